/*
 * Movie-mode live room screen built on MovieLiveActivityBase. It adds a title and two panels on
 * top of the inherited player views. It routes taps on seven controls to the chat and gift
 * dialogs, sharing, following, closing and an orientation toggle. In landscape it hides everything
 * except the video. initView and onConfigurationChanged both pass the current orientation to
 * showForOrientation, so the panels are correct at start and after each rotation.
 */
package com.dallalio.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallalio.live.R;
import com.dallalio.live.ui.fragment.dialog.GiftDialogFragment;
import com.dallalio.live.ui.fragment.dialog.MovieLiveDialogFragment;

/**
 * 电影模式直播间（房间 mode 为 "2" 时由 UmengLiveActivity 打开）：片名、主播、播放画面、
 * 横竖屏切换、聊天和付费弹幕（MovieLiveDialogFragment）、礼物、分享、关注、退出
 */
public class MoviePlayerActivity extends MovieLiveActivityBase {

    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.fl_bottom_menu)
    FrameLayout flBottomMenu;
    @BindView(R.id.tv_videoTitle)
    TextView tvVideoTitle;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_movie_player;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without room info from the base class, the title and the orientation layout are skipped,
        // and the panels keep their layout's default visibility.
        if (roomInfo == null) {
            return;
        }
        tvVideoTitle.setText(roomInfo.getTitle());
        showForOrientation(getResources().getConfiguration().orientation);
    }

    /**
     * One handler serves all seven ids; a view whose id is not one of these cases does nothing.
     */
    @OnClick({R.id.iv_live_chat, R.id.iv_live_share, R.id.iv_live_gift, R.id.iv_live_zoom, R.id.iv_live_close,
            R.id.bt_send_chat, R.id.tv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_chat:
                MovieLiveDialogFragment chat = new MovieLiveDialogFragment();
                Bundle chatArgs = new Bundle();
                // The room's barrage fee from roomInfo goes to the chat dialog under the key
                // barrageFee.
                chatArgs.putString("barrageFee", roomInfo.getBarrage());
                chat.setArguments(chatArgs);
                chat.show(getSupportFragmentManager(), "MovieLiveDialogFragment");
                break;
            case R.id.bt_send_chat:
                sendChat();
                break;
            case R.id.tv_attention:
                getFollow(anchorUid);
                break;
            // Requests the opposite of the current orientation: landscape becomes portrait, and
            // anything else becomes landscape. The panels are then laid out again, either by
            // onConfigurationChanged or by initView if the activity is recreated.
            case R.id.iv_live_zoom:
                // 全屏：横竖屏切换
                setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_live_close:
                finish();
                break;
            case R.id.iv_live_gift:
                GiftDialogFragment gifts = new GiftDialogFragment();
                Bundle giftArgs = new Bundle();
                // The gift dialog is opened in the Consumer role, with the inherited coin value
                // and this room's id.
                giftArgs.putString("userType", "Consumer");
                giftArgs.putString("coin", coin);
                giftArgs.putString("room_id", roomId);
                gifts.setArguments(giftArgs);
                gifts.show(getSupportFragmentManager(), "GiftListDialogFragment");
                break;
            case R.id.iv_live_share:
                share();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The framework requires the super call here.
        super.onConfigurationChanged(newConfig);
        showForOrientation(newConfig.orientation);
    }

    /**
     * 横屏只留播放画面
     */
    private void showForOrientation(int orientation) {
        // Landscape gives GONE, so the hidden views also free their layout space for the video;
        // every other orientation value gives VISIBLE.
        int visibility = orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE;
        llRoomInfo.setVisibility(visibility);
        flBottomMenu.setVisibility(visibility);
        tvVideoTitle.setVisibility(visibility);
    }
}
