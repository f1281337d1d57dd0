/*
 * Shows a bottom sheet with two tabs, a paged grid of gifts and a paged grid of the user's package
 * items, and lets the user pick one and send it. The gift list comes from a JSON cache kept in
 * SPUtils under "gift_info", or from the network when that cache is empty. When the cache is used,
 * a background request refreshes the cache only, so new server data shows on a later opening.
 * Sending never calls an API here: it posts EventBus MessageEvents ("giftLive" or "propsLive").
 * Items of type "1" switch to a corner combo button with a five-second countdown driven by one
 * shared Handler and counter. sendType decides which tab's selection the shared send and layout
 * methods act on.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.ui.adapter.GridViewAdapter;
import com.dallalio.live.ui.adapter.ViewPageGridViewAdapter;
import com.dallalio.live.utils.BraetheInterpolator;
import com.dallalio.live.widget.PageGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
* 直播礼物对话框
 */
public class GiftDialogFragment extends BaseDialogFragment {
    /**
     * Countdown digits inside the corner combo button; recoverySendGiftBtnLayout blanks them.
     */
    private TextView tvCountDown;

    /**
     * Seconds left before the combo button falls back. It is reset to 5 by each combo press and by
     * recoverySendGiftBtnLayout, and lowered by one on each tick of the posted runnable.
     */
    private int mShowGiftSendOutTime = 5;

    /**
     * Corner combo button container. It is made visible by doSendGift for type "1" items and
     * hidden again by recoverySendGiftBtnLayout.
     */
    private RelativeLayout mSendGiftBtn_Con;
    private ViewPager vpGiftPage;
    private PageGridView<LiveGiftBean> vPackagePage;
    private TextView tvGoldNum;
    private TextView tv_gift;
    private TextView tv_pack;
    private TextView iv_nodata;
    private Button btnSendGift;
    private Button btnSendPack;
    private TextView tvGiftRecharge;
    private RelativeLayout rlGiftBottom;
    private LinearLayout ll_giftpanel;
    private LinearLayout ll_giftpanelpack;
    private RelativeLayout rl_giftpanel_content;
    private RelativeLayout rl_packpanel_content;
    private LinearLayout ll_charge;

    /**
     * Built once by fillGift; while it is non-null, fillGift only re-sets it on the ViewPager and
     * builds no pages.
     */
    private ViewPageGridViewAdapter mVpGiftAdapter;

    /**
     * Runs the countdown ticks. removeCallbacksAndMessages(null) drops every pending tick,
     * whichever tab posted it.
     */
    private Handler mHandler = new Handler();

    /**
     * Current gift-tab selection, or null when none. giftItemClick compares it by reference to
     * toggle the selection.
     */
    private LiveGiftBean mSelectedGiftItem;

    private LiveGiftBean mSelectedPackGiftItem;

    /**
     * Position in mPackageList of mSelectedPackGiftItem, or -1 when nothing is selected;
     * doSendGift range-checks it before use.
     */
    private int mSelectPackIndex = -1;

    /**
     * Flat gift list backing every page. The per-page sublists hold these same objects, so
     * in-place edits made on "unlockGift" reach them.
     */
    private List<LiveGiftBean> mGiftList = new ArrayList<>();

    /**
     * One GridView per page, in page order; giftItemClick walks all of them to clear highlights.
     */
    protected List<GridView> mGiftViews = new ArrayList<>();

    /**
     * The user's package items. Each item's num is its remaining count, which doSendGift lowers
     * locally for combo items.
     */
    private List<LiveGiftBean> mPackageList = new ArrayList<>();

    private String coin = "";
    private String room_id;

    /**
     * 0 means the gift tab. It is set by the tab headers and by both send buttons before
     * doSendGift runs.
     */
    private int  sendType = 0; //1 送包裹的礼物

    /**
     * Told "gift.sendRedPacket" when a gift with id "0" is tapped.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the dialog window itself rather than a fragment view. initView must run after
     * setContentView, because it looks its views up on the dialog.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.dialog_gift);
        mDialog.setContentView(R.layout.fragment_dialog_gift);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim); //设置动画
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the screen width at the
        // bottom and is as tall as its content.
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        initView(mDialog);
        return mDialog;
    }

    /**
     * Binds the views, wires the listeners, reads the "coin" and "room_id" arguments and shows the
     * gift grid, from cache or network. It then always requests the package list, so both tabs are
     * filled before the user switches.
     */
    private void initView(Dialog dialog) {
        tvCountDown = dialog.findViewById(R.id.tv_countDown);
        mSendGiftBtn_Con = dialog.findViewById(R.id.iv_sendBtn);
        vpGiftPage = dialog.findViewById(R.id.vp_giftPage);
        vPackagePage = dialog.findViewById(R.id.vp_pagegridview);
        tvGoldNum = dialog.findViewById(R.id.tv_goldNum);
        tvGiftRecharge = dialog.findViewById(R.id.tv_giftRecharge);
        btnSendGift = dialog.findViewById(R.id.btn_sendGift);
        rlGiftBottom = dialog.findViewById(R.id.rl_giftBottom);
        ll_giftpanel = dialog.findViewById(R.id.ll_giftpanel);
        ll_giftpanelpack = dialog.findViewById(R.id.ll_giftpanelpack);
        rl_giftpanel_content = dialog.findViewById(R.id.rl_giftpanel_content);
        rl_packpanel_content = dialog.findViewById(R.id.rl_packpanel_content);
        ll_charge = dialog.findViewById(R.id.ll_charge);
        tv_gift = dialog.findViewById(R.id.tv_gift);
        tv_pack = dialog.findViewById(R.id.tv_pack);
        btnSendPack = dialog.findViewById(R.id.btn_sendpack);
        iv_nodata = dialog.findViewById(R.id.iv_nodata);

        tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.giftselect,0,0,0);
        tv_pack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.beibao_unselect,0,0,0);

        // Raises the tab header and the combo button above overlapping siblings so they stay
        // visible and receive taps.
        ll_giftpanel.bringToFront();
        mSendGiftBtn_Con.bringToFront();

        // sendType changes before recoverySendGiftBtnLayout, so that method restores the gift
        // tab's send button rather than the package one. The hidden tab content is set INVISIBLE,
        // not GONE, so it keeps its space.
        ll_giftpanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 sendType = 0;
                 recoverySendGiftBtnLayout();

                tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.giftselect,0,0,0);
                tv_pack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.beibao_unselect,0,0,0);
                ll_giftpanel.setAlpha(1);
                ll_giftpanelpack.setAlpha((float) 0.4);
                rl_giftpanel_content.setVisibility(View.VISIBLE);
                rl_packpanel_content.setVisibility(View.INVISIBLE);
            }
        });

        // Mirror of the gift tab header. Setting sendType to 1 first makes
        // recoverySendGiftBtnLayout show the package send button, but only if the package list has
        // items.
        ll_giftpanelpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendType = 1;
                recoverySendGiftBtnLayout();

                tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.liwu_unselect,0,0,0);
                tv_pack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.packselect,0,0,0);
                ll_giftpanel.setAlpha((float) 0.4);
                ll_giftpanelpack.setAlpha(1);
                rl_giftpanel_content.setVisibility(View.INVISIBLE);
                rl_packpanel_content.setVisibility(View.VISIBLE);
            }
        });

        // Posts "fromGift" for whatever handles recharging, then closes the dialog.
        ll_charge.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent("fromGift"));
            GiftDialogFragment.this.dismiss();
        });

        // Sends again for the current sendType and puts the counter back to 5. The already-running
        // tick keeps reading the field, so each press delays the fall-back: pressed at 2, the next
        // tick shows 4.
        mSendGiftBtn_Con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendGift();
                mShowGiftSendOutTime = 5;
                tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
            }
        });

        btnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSendGift(view);
            }
        });

        btnSendPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSendpackGift(view);
            }
        });

        // Gives the bottom send button its active background when a gift is already selected at
        // build time.
        if (mSelectedGiftItem != null)
            btnSendGift.setBackground(getResources().getDrawable((R.drawable.background_blue_gradual)));
//底部的赠送按钮背景颜色

        coin = getArguments().getString("coin", "0");
//礼物中的金币数量
        room_id = getArguments().getString("room_id", "0");

        // The balance label uses the "coin" argument (default "0") until a "coin" event replaces
        // it.
        tvGoldNum.setText("余额: " + coin);

        // An absent key yields an empty string, which selects the network path below.
        String gift_info = SPUtils.getInstance().getString("gift_info");

        // Cache miss: fetch the gifts, store them as JSON and draw them. On error nothing is drawn
        // and the gift tab stays empty.
        if ( TextUtils.isEmpty(gift_info) ) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id",room_id);

            // The subscription is handed to addCompositeDisposable so the base fragment tracks it.
            AppApiService.getInstance().getLiveGift(map, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<LiveGiftBean>> data) {
                    List<LiveGiftBean> tmpList = data.getData();
                    Gson gson = new Gson();
                    String json = gson.toJson(tmpList);
                    SPUtils.getInstance().put("gift_info", json);
                    fillGift(tmpList);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        } else {
            // Cache hit: each array element is read as a string and mapped to a LiveGiftBean. On a
            // JSONException the items parsed so far are still shown; updateGift then refreshes the
            // cache only.
            List<LiveGiftBean> tmpList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(gift_info);
                String v;
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        v = jsonArray.getString(i);
                        Gson gson = new Gson();
                        LiveGiftBean tmpGiftData = gson.fromJson(v, LiveGiftBean.class);
                        tmpList.add(tmpGiftData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fillGift(tmpList);
            updateGift();
        }

        getUserPackage();
    }

    /**
     * Refreshes the "gift_info" cache from the server without touching the visible grid. The new
     * list is used the next time initView reads the cache.
     */
    private void updateGift() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id",room_id);

        AppApiService.getInstance().getLiveGift(map, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> data) {

                List<LiveGiftBean> tmpList = data.getData();

                Gson gson = new Gson();
                String json = gson.toJson(tmpList);
                SPUtils.getInstance().put("gift_info", json);

            }
            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Splits the gifts into pages of 8, each a GridView with its own adapter over a sublist. The
     * page count is a ceiling: 17 gifts give 17 / 8 + 1 = 3 pages of 8, 8 and 1; 16 give 2; 0 give
     * none. Once the adapter exists, tmpList is not read and only the adapter is re-set.
     */
    private void fillGift(List<LiveGiftBean> tmpList) {
        if (mVpGiftAdapter == null) {
            List<View> pageViews = new ArrayList<>();
            if (mGiftList.size() == 0)
                mGiftList.addAll(tmpList);
            else {
                // Empties the list before it is refilled.
                mGiftList.removeAll(mGiftList);
                mGiftList.addAll(tmpList);
            }

            int pageCount = mGiftList.size() % 8 == 0 ? mGiftList.size() / 8 : mGiftList.size() / 8 + 1;
            int itemPos = 0;

            for (int i = 0; i < pageCount; i++) {
                View pageView = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
                pageViews.add(pageView);

                List<LiveGiftBean> itemlist = new ArrayList<>();

                int j = 0;
                // Takes up to 8 items for this page; itemPos carries over, so page i starts at
                // item 8 × i.
                while (j < 8 && itemPos < mGiftList.size()) {
                    itemlist.add(mGiftList.get(itemPos));
                    itemPos++;
                    j++;
                }

                // The index i matches the page only because this block builds every page in one
                // pass while mGiftViews starts empty.
                mGiftViews.add((GridView) pageView.findViewById(R.id.gv_gift_list));
                mGiftViews.get(i).setAdapter(new GridViewAdapter(getActivity(), itemlist, 0));

                mGiftViews.get(i).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        giftItemClick(parent, view, position);
                    }
                });
            }
            mVpGiftAdapter = new ViewPageGridViewAdapter(pageViews);
        }
        vpGiftPage.setAdapter(mVpGiftAdapter);
    }

    /**
     * Taps compare objects by reference: a different gift becomes the selection and the selected
     * one is deselected. A gift with id "0" is handed to the listener as a red packet and closes
     * the dialog, but only when a listener is set; without one it is selected like any other. A
     * gift whose enable_lock is "1" is ignored and changes nothing.
     */
    private void giftItemClick(AdapterView<?> parent, View view, int position) {
        if (  ((LiveGiftBean) parent.getItemAtPosition(position)) != mSelectedGiftItem ) {

            if (  ( (LiveGiftBean) parent.getItemAtPosition(position))  != null && TextUtils.equals( ((LiveGiftBean)parent.getItemAtPosition(position)).getId(),"0")) {
                if (listener != null) {
                    listener.onComplete("gift.sendRedPacket");
                    dismiss();
                    return;
                }
            }

            if (  ( (LiveGiftBean) parent.getItemAtPosition(position))  != null && TextUtils.equals( ((LiveGiftBean)parent.getItemAtPosition(position)).getEnable_lock(),"1")) {

                return;
            }

            // Ends any combo layout from the previous selection before switching.
            recoverySendGiftBtnLayout();

            mSelectedGiftItem = (LiveGiftBean) parent.getItemAtPosition(position);
            changeSendGiftBtnStatue(true);

            // Clears the highlight on every child cell of every page, so only the tapped cell is
            // marked afterwards.
            for (int i = 0; i < mGiftViews.size(); i++) {
                for (int j = 0; j < mGiftViews.get(i).getChildCount(); j++) {
                    View v = mGiftViews.get(i).getChildAt(j);
                    RelativeLayout rl = v.findViewById(R.id.rel_gift_item);
                    rl.setBackgroundResource(0);
                }
            }

            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.drawable.bc_gift_item_choose);
            startScaleBreathAnimation((ImageView) view.findViewById(R.id.iv_show_gift_img));
        } else {
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.color.transparent);
            // Stops the pulsing of the deselected gift's image.
            if (breathAnimatorSet != null) {
                if (breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();
                }
            }
            mSelectedGiftItem = null;
            changeSendGiftBtnStatue(false);
        }
    }

    /**
     * Pulse animations: the first is for gift cells, the second is driven by
     * startScaleBreathAnimation_pack.
     */
    AnimatorSet breathAnimatorSet;
    AnimatorSet breathAnimatorSet02;
    /**
     * Pulses the image by scaling X and Y together between 1 and 0.5, with a 3000 ms duration,
     * repeating forever and timed by BraetheInterpolator. Any running set is stopped and replaced
     * by a new one, so only one gift image pulses at a time.
     */
    private void startScaleBreathAnimation(ImageView v) {
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f);
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet.playTogether(anim1, anim2);
        breathAnimatorSet.setDuration(3000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Same pulse as startScaleBreathAnimation, kept in its own field so a package pulse and a gift
     * pulse do not stop each other.
     */
    private void startScaleBreathAnimation_pack(ImageView v) {
        if (breathAnimatorSet02 == null) {
            breathAnimatorSet02 = new AnimatorSet();
        } else {
            if (breathAnimatorSet02.isStarted()) {
                breathAnimatorSet02.end();
                breathAnimatorSet02.cancel();
            }
            breathAnimatorSet02 = new AnimatorSet();
        }

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f);
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet02.playTogether(anim1, anim2);
        breathAnimatorSet02.setDuration(3000);
        breathAnimatorSet02.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet02.start();
    }

    private void onClickSendGift(View v) {
        // Forces the gift tab so doSendGift reads mSelectedGiftItem.
        sendType = 0;
        // Type "1" gifts are combo gifts. The bottom button is hidden and the corner button shows
        // a countdown until it falls back. Any pending countdown is cleared first, so only one
        // countdown runs at a time.
        if (mSelectedGiftItem != null && mSelectedGiftItem.getType().equals("1")) {
            v.setVisibility(View.GONE);
            if (mHandler == null)
                return;
            mHandler.removeCallbacksAndMessages(null);
            // Ticks every 1000 ms starting from 5: the label shows 4, 3, 2 and 1 at 1 to 4 s. At 5
            // s the counter equals 1, so the layout is recovered and no new tick is posted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 1000);
                        mShowGiftSendOutTime--;
                        tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                    }
                }
            }, 1000);
            // Sent after the countdown is scheduled; doSendGift is what shows the corner button
            // for this combo gift.
            doSendGift();
        } else {
            doSendGift();
        }
    }

    /**
     * Restores the send button of the current tab, hides the combo button and resets the counter
     * to 5. Pending ticks are not removed here: a countdown already running keeps ticking from 5
     * and calls this method again when it reaches 1.
     */
    private void recoverySendGiftBtnLayout() {
        tvCountDown.setText("");
        if(sendType == 0)
            btnSendGift.setVisibility(View.VISIBLE);
        else {
            if(mPackageList.size() > 0)
                btnSendPack.setVisibility(View.VISIBLE);
            else
                btnSendPack.setVisibility(View.GONE);
        }
        mSendGiftBtn_Con.setVisibility(View.GONE);
        mShowGiftSendOutTime = 5;
    }

    /**
     * Posts the send event for the current tab. For combo items it shows the corner button;
     * otherwise it keeps the bottom button enabled. On the gift tab the event is posted even with
     * no selection, so its object may be null.
     */
    private void doSendGift() {

        if(sendType == 0) {
            if (mSelectedGiftItem != null) {
                if (mSelectedGiftItem.getType().equals("1")) {
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
// 右下角的连点按钮
                } else {
                    changeSendGiftBtnStatue(true);
                }
            }

            MessageEvent messageEvent = new MessageEvent("giftLive", mSelectedGiftItem);
            EventBus.getDefault().post(messageEvent);
        }else {
            if (mSelectedPackGiftItem != null) {
                if (mSelectedPackGiftItem.getType().equals("1")) {
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
// 右下角的连点按钮
                } else {
                    changeSendPackageGiftBtnStatue(true);
                }

                // Package items are posted as "propsLive" and only when one is selected.
                MessageEvent messageEvent = new MessageEvent("propsLive", mSelectedPackGiftItem);
                EventBus.getDefault().post(messageEvent);

                // Only combo items lower the local count. For example, num 3 becomes 2 and the
                // grid is redrawn. With num 1, 1 - 1 is not above 0, so the item is removed, the
                // selection cleared and the index set back to -1.
                if(mSelectPackIndex >= 0 && mSelectPackIndex  < mPackageList.size() && mSelectedPackGiftItem.getType().equals("1")) {
                    if(mPackageList.get(mSelectPackIndex).getNum() - 1 > 0) {
                        mPackageList.get(mSelectPackIndex).setNum(mPackageList.get(mSelectPackIndex).getNum() - 1);
                        vPackagePage.setData(mPackageList, 1);
                    }
                    else {
                        changeSendPackageGiftBtnStatue(false);
                        recoverySendGiftBtnLayout();
                        mSelectedPackGiftItem = null;
                        mPackageList.remove(mSelectPackIndex);
                        vPackagePage.setData(mPackageList, 1);
                        mSelectPackIndex = -1;
                    }
                }
            }
        }

    }

    /**
     * true gives an active background and enables the bottom gift button; false greys it out and
     * disables it.
     */
    private void changeSendGiftBtnStatue(boolean b) {
        if (b) {
            btnSendGift.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendGift.setEnabled(true);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendGift.setEnabled(false);
//底部赠送不可点击
        }
    }

    /**
     * Runs on the main thread. "coin" replaces the balance text. "unlockGift" copies every listed
     * field from the event's LiveGiftBean onto the gift with the same id, redraws through fillGift
     * and rewrites the cache so the unlock persists to later openings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case "coin":
                tvGoldNum.setText("余额: " + messageEvent.data);
                break;

            case "unlockGift":
                LiveGiftBean object = (LiveGiftBean) messageEvent.object;

                for(LiveGiftBean item: mGiftList) {

                    if ( TextUtils.equals(item.getId(), object.getId()) ) {

                        item.setId(object.getId());
                        item.setName(object.getName());
                        item.setType(object.getType());
                        item.setTips(object.getTips());
                        item.setPicture_url(object.getPicture_url());
                        item.setPrice(object.getPrice());
                        item.setBadge(object.getBadge());
                        item.setEnable_lock(object.getEnable_lock());
                    }
                }

                List<LiveGiftBean> tmpList = new ArrayList<>();
                // A copy is passed, though fillGift only re-sets the existing adapter at this
                // point; the edited beans are shared with the page sublists.
                tmpList.addAll(mGiftList);
                fillGift(tmpList);

                Gson gson = new Gson();
                String json = gson.toJson(tmpList);
                SPUtils.getInstance().put("gift_info", json);
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes only while started, so events reach the dialog only between onStart and onStop.
     * The isRegistered guard avoids EventBus's exception on registering twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unsubscribes when stopped; the guard keeps this balanced with onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Loads the package list with no parameters. An empty result shows the no-data label, hides
     * the package send button and clears the list, but does not redraw the grid. A non-empty
     * result replaces the list and redraws it through fillPackage.
     */
    private void getUserPackage() {
        AppApiService.getInstance().getUserPackage(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> data) {

                List<LiveGiftBean> tmpList = data.getData();
                if(tmpList.size() == 0) {
                    iv_nodata.setVisibility(View.VISIBLE);
                    btnSendPack.setVisibility(View.GONE);
                    if(mPackageList.size() > 0)
                        mPackageList.removeAll(mPackageList);
                }
                else {
                    iv_nodata.setVisibility(View.GONE);
                    btnSendPack.setVisibility(View.VISIBLE);
                    if (mPackageList.size() == 0)
                        mPackageList.addAll(tmpList);
                    else {
                        mPackageList.removeAll(mPackageList);
                        mPackageList.addAll(tmpList);
                    }
                    fillPackage();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

        });
    }

    /**
     * Restores a previous package selection by matching picture_url, because the list holds new
     * objects after a reload; the first match wins. It then redraws the grid and sets its click
     * listener.
     */
    private void fillPackage() {
        if(mSelectedPackGiftItem != null) {
            for(int i = 0; i < mPackageList.size(); i++) {
                if(mPackageList.get(i).getPicture_url().equals(mSelectedPackGiftItem.getPicture_url())) {
                    mPackageList.get(i).setSelected(true);
                    mSelectPackIndex = i;
                    changeSendPackageGiftBtnStatue(true);
                    break;
                }
            }
        }

        vPackagePage.setData(mPackageList, 1);

        // 监听点击事件
        vPackagePage.setOnItemClickListener(new PageGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                packageItemClick(position);
            }
        });
    }

    /**
     * Toggles the package selection by reference and keeps each item's selected flag in step:
     * exactly one item is flagged while something is selected, none otherwise. Unlike gift taps,
     * there is no lock check, red-packet case or pulse here.
     */
    private void packageItemClick(int position) {

        if (mPackageList.get(position) != mSelectedPackGiftItem ) {

            recoverySendGiftBtnLayout();

            mSelectedPackGiftItem = mPackageList.get(position);
            mSelectPackIndex = position;

            for(int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            mPackageList.get(position).setSelected(true);
            vPackagePage.setData(mPackageList, 1);
            changeSendPackageGiftBtnStatue(true);
        } else {
            mSelectedPackGiftItem = null;
            mSelectPackIndex = -1;
            changeSendPackageGiftBtnStatue(false);
            for(int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            vPackagePage.setData(mPackageList, 1);
        }

    }

    /**
     * Same as changeSendGiftBtnStatue, but for the package send button.
     */
    private void changeSendPackageGiftBtnStatue(boolean b) {
        if (b) {
            btnSendPack.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendPack.setEnabled(true);
        } else {
            btnSendPack.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendPack.setEnabled(false);
//底部赠送不可点击
        }
    }


    /**
     * Package counterpart of onClickSendGift. It shares the Handler and mShowGiftSendOutTime, so
     * starting this countdown cancels any pending gift countdown, and the reverse.
     */
    private void onClickSendpackGift(View v) {
        sendType = 1;

        if (mSelectedPackGiftItem != null && mSelectedPackGiftItem.getType().equals("1")) {
            v.setVisibility(View.GONE);
            if (mHandler == null)
                return;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 1000);
                        mShowGiftSendOutTime--;
                        tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                    }
                }
            }, 1000);
            doSendGift();
        } else {
            doSendGift();
        }
    }
}
