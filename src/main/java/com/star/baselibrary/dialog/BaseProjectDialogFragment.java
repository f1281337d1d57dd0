/*
 * Project-level subclass of the dialog builder with no members of its own; it passes B and the
 * activity through, so the project's dialog builders share one base.
 */
package com.star.baselibrary.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * 项目里的对话框（CommonDialog、CloseRoomDialog、MessageDialog ...）都从这里的 Builder 派生。
 */
public class BaseProjectDialogFragment extends BaseDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
