/*
 * Base dialog fragment that adds a show variant tolerating saved state, a visibility check, a
 * bottom-aligned Dialog builder, and a CompositeDisposable disposed in onDestroy. Subclasses build
 * their own Dialog in onCreateDialog, optionally through bottomDialog, and register request
 * subscriptions with addCompositeDisposable.
 */
package com.dallalio.live.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dallalio.live.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * DialogFragment 基类：子类在 onCreateDialog 里自己建 Dialog。
 * 这里提供显示状态判断、允许状态丢失的 show，以及随 Fragment 销毁而取消的网络订阅。
 */
public class BaseDialogFragment extends DialogFragment {

    private CompositeDisposable mCompositeDisposable;

    /**
     * @param isAllowingStateLoss 为 true 时用 commitAllowingStateLoss 提交，Activity 保存状态后也能显示
     */
    public void show(FragmentManager manager, String tag, boolean isAllowingStateLoss) {
        // The hand-built transaction does what show does, but commits with
        // commitAllowingStateLoss, so calling it after onSaveInstanceState does not throw; the
        // dialog may then be missing after a restore.
        if (isAllowingStateLoss) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

    /** 对话框是否正在显示 */
    public boolean isShowing() {
        // getDialog() is null before onCreateDialog runs and after the dialog is torn down; both
        // count as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    /** 贴底、铺满宽度的对话框，内容为 content，点外面关闭 */
    protected Dialog bottomDialog(View content) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        // The attributes are changed after setContentView and written back with setAttributes, so
        // the window sits at the bottom and spans the full width.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wlp);
        return dialog;
    }

    /** 网络请求的订阅，销毁时统一取消 */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
