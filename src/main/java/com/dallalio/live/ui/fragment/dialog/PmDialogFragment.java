/*
 * Builds a bottom dialog 300 dp tall that is meant to list private messages. onCreateDialog sizes
 * the window, finds the list and its empty-state view, and then starts the data step. initData
 * calls initMessageList and then schedules a message request on the list view. setMsg stores an
 * UnreadMag callback that reports unread changes as an int action.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.utils.DimensUtil;

public class PmDialogFragment extends BaseDialogFragment {

    /**
     * Assigned in initView. requestMessages posts through it, so it must be found before initData
     * runs.
     */
    private RecyclerView recyclerView;
    private View emptyBg;//没有消息时空布局

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        // The layout is inflated without a parent because the dialog takes ownership through
        // setContentView.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pm, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        DimensUtil.getInsatance();
        // The fixed height is converted from 300 dp to pixels for the current display, so the
        // sheet is the same physical size on every screen density.
        wl.height = DimensUtil.dp2px(getActivity(), 300f);
        window.setAttributes(wl);
        // initView must run first, because initData ends up calling recyclerView.postDelayed.
        initView(dialog);
        initData();
        return dialog;

    }

    private void initView(final Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.srv_pm);
        emptyBg = dialog.findViewById(R.id.emptyBg);
    }

    private void initData() {
        initMessageList();//初始化消息列表
        // Passing true makes the post wait 250 ms instead of 0.
        requestMessages(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ****************************** 聊天 ***************************************
     */

    private void requestMessages(boolean isDelay) {
        // postDelayed runs the Runnable on the view's UI thread, either after 250 ms or on the
        // next loop pass when isDelay is false.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, isDelay ? 250L : 0L);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    public static final long RECENT_TAG_STICKY = 1;
    /**
     * The callback supplied through setMsg. It stays null until setMsg is called.
     */
    private UnreadMag msg;

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setMsg(UnreadMag msg) {
        this.msg = msg;
    }

    private void initCallBack() {
    }

    private void notifyDataSetChanged() {
    }

    private void initMessageList() {
    }

    private void onRecentContactsLoaded() {

    }

    private void refreshMessages(boolean b) {
    }

    /**
     * 回调消息
     */
    public interface UnreadMag {
        /**
         * action is an int code chosen by the caller of the callback.
         */
        void onUnreadUnm(int action);
    }
}
