/*
 * FlycoDialog alert that shows one AppUpdate at 80% of the screen width. Skip stores the version
 * code in SPUtils. Update dismisses the dialog and opens the download url with ACTION_VIEW.
 * destroy closes the dialog if it is still showing.
 */
package com.dallalio.live.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.AppUpdateBean;

/**
 * 版本更新弹窗：显示新版本号和更新说明。“立即更新”用浏览器打开下载地址；
 * “跳过此版本”把这个版本号记到 noUpVersionCode，MainActivity 启动检查时不再提示它。
 */
public class UpdateDialog extends BaseAlertDialog<UpdateDialog> {

    private final AppUpdateBean.AppUpdate mUpdate;

    public UpdateDialog(Context context, AppUpdateBean.AppUpdate update) {
        super(context);
        mUpdate = update;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_update, null);
        widthScale(0.8f);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Falls back to the code when name is empty. For example, name 2.4.0 shows V2.4.0, and no
        // name with code 25 shows V25.
        tvVersion.setText("V" + (TextUtils.isEmpty(mUpdate.getName()) ? mUpdate.getCode() : mUpdate.getName()));
        tvContent.setText(mUpdate.getContent());
        view.findViewById(R.id.tv_skip).setOnClickListener(v -> {
            SPUtils.getInstance().put("noUpVersionCode", mUpdate.getCode());
            dismiss();
        });
        view.findViewById(R.id.tv_update).setOnClickListener(v -> {
            // Dismissing first means the dialog closes even when the url is empty and nothing
            // launches.
            dismiss();
            if (!TextUtils.isEmpty(mUpdate.getUrl())) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUpdate.getUrl())));
            }
        });
        return view;
    }

    /**
     * 页面销毁时调用，关掉还在显示的弹窗
     */
    public void destroy() {
        // The isShowing check keeps dismiss from running on a dialog that is already closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
