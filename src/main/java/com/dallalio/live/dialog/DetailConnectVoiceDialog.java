/*
 * Dialog fragment for the anchor's link-mic panel. onCreateView reads roomId and linkMicData from
 * the arguments, sets the applicant count in the title, and pages two child fragments, applicants
 * first and active users second, under tabs whose titles come from a string array. onStart makes
 * the window transparent, full width and half the screen tall, pinned to the bottom. Callers can
 * use refreshManagerTitle later to update the count.
 */
package com.dallalio.live.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dallalio.live.ui.adapter.TitlePagerAdapter;
import com.dallalio.live.ui.fragment.ApplyConnectVoiceFragment;
import com.dallalio.live.ui.fragment.RecentlyActiveFragment;

import java.util.Arrays;

/**
 * 主播的连麦面板：连麦申请（接受）和活跃用户（邀请）两页，标题显示申请人数。
 * 参数 roomId，linkMicData 为房间最近一次收到的申请列表（可为空）。
 */
public class DetailConnectVoiceDialog extends DialogFragment {

    private TextView mTvTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_connect_voice, container, false);
        mTvTitle = view.findViewById(R.id.tv_title);
        // This runs after mTvTitle is found, so the count shows at once; the arguments bundle must
        // be present.
        refreshManagerTitle((RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData) getArguments().getSerializable("linkMicData"));
        String roomId = getArguments().getString("roomId");
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Tab titles come from tab_connect_voice in order, so its entries must follow the two
        // fragments as listed here.
        viewPager.setAdapter(new TitlePagerAdapter(getChildFragmentManager(),
                Arrays.asList(ApplyConnectVoiceFragment.newInstance(roomId), RecentlyActiveFragment.newInstance(roomId)),
                getResources().getStringArray(R.array.tab_connect_voice)));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 1920-pixel-tall screen gives a 960-pixel panel; integer division drops
        // the extra pixel of an odd height.
        wlp.height = ScreenUtils.getScreenHeight() / 2;
        window.setAttributes(wlp);
    }

    /** 标题显示申请人数；没有申请时为 0 */
    public void refreshManagerTitle(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        // mTvTitle is null until onCreateView runs, so earlier calls do nothing.
        if (mTvTitle != null) {
            mTvTitle.setText("连麦申请（" + (linkMicData == null ? 0 : linkMicData.getReply_total()) + "）");
        }
    }
}
