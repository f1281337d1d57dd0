/*
 * A process-wide helper created once through a lazy holder class. appExit hands shutdown to the
 * application object. showMissingPermissionDialog offers a route to the system settings page where
 * the user can grant denied permissions.
 */
package com.dallalio.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dallalio.live.application.MyApplication;

/**
 * 应用管理：退出应用、缺少权限时的提示
 */
public class AppManager {

    private AppManager() {
    }

    private static class SingletonHolder {
        private static final AppManager instance = new AppManager();
    }

    public static AppManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 退出应用：关闭所有已打开的 Activity
     */
    public void appExit() {
        MyApplication.getInstance().exitApp();
    }

    /**
     * 权限被拒绝后提示用户到系统设置里打开，"设置" 打开本应用的详情页
     */
    public void showMissingPermissionDialog(final Activity activity) {
        // A missing or finishing activity gets no dialog, since a dialog cannot attach to a window
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it and the user
        // must pick a button. The positive button opens this package's app-details screen.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
