/*
 * Download listener for OkServer archive tasks that only logs progress, then unzips each finished
 * file into the gift/livegift folder under Constants' inner file path for this package. A
 * GiftResources row, looked up by file name, is marked 2 after a successful unzip and 1 after a
 * failed or throwing one, then saved. Each finish that ends in success, failure or IOException
 * posts a "downloadFinish" MessageEvent on EventBus. The Context passed in is kept for those
 * database calls.
 */
package com.dallalio.live.listener;

import android.content.Context;

import com.lzy.okgo.model.Progress;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.db.GiftResources;
import com.dallalio.db.GiftResourcesManager;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.config.Constants;
import com.dallalio.live.utils.FileUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ListDownloadListener extends com.lzy.okserver.download.DownloadListener {
    private Context context;

    public ListDownloadListener(Context context, Object tag) {
        super(tag);
        this.context = context;
    }



    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void onProgress(Progress progress) {
        TLog.error("progress.currentSize==>"+progress.currentSize+",progress.name==>"+progress.fileName+"\n speed");
        String speed = "";
        // Formats speed in bytes per second with integer division: 51200 gives 51200/1024 = 50,
        // shown as "50kb/s"; 3145728 gives 3145728/1024/1024 = 3, shown as "3m/s".
        if(progress.speed<1000){
            speed = progress.speed+"b/s";
        }else if(progress.speed>1000&& progress.speed<1024000){
            speed = progress.speed/1024 + "kb/s";
        }else if(progress.speed>1024000){
            speed = progress.speed/1024/1024 + "m/s";
        }
        TLog.error("speed===>"+speed);
    }

    @Override
    public void onError(Progress progress) {
        // Only logs the file name and the stack trace; on error no status is written and no event
        // is posted.
        Throwable throwable = progress.exception;
        TLog.error("progress.fileName==>"+progress.fileName);
        if (throwable != null) throwable.printStackTrace();
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // Looks up the resource row by file name before unzipping; its status is set below. Only
        // GiftService's downloads have one: the anchor centre's update names its files itself.
        GiftResources giftResources = GiftResourcesManager.getInstance().unique(context, progress.fileName);
        try {
            // unzipFile returns false when extraction fails and can also throw IOException; in
            // both cases the archive at filePath is kept, and it is deleted only after success.
            if (ZipUtils.getInstance().unzipFile(progress.filePath, Constants.getInstance().innerFilePath(MyApplication.getInstance().getPackageName()) + File.separator + "gift" + File.separator +
                    "livegift")
            ) {
                FileUtils.deleteFile(progress.filePath);
                TLog.error("解压成功：" + progress.filePath);
                if (giftResources != null) giftResources.setStatus(2);
            } else {
                if (giftResources != null) giftResources.setStatus(1);
                TLog.error("解压失败：" + progress.filePath);
            }
            // Saves the new status only when a row was found; downloads without a row still reach
            // the event below.
            if (giftResources != null) GiftResourcesManager.getInstance().updateGiftResources(context, giftResources);
            EventBus.getDefault().post(new MessageEvent("downloadFinish"));
        } catch (IOException e) {
            e.printStackTrace();
            if (giftResources != null) giftResources.setStatus(1);
            if (giftResources != null) GiftResourcesManager.getInstance().updateGiftResources(context, giftResources);
            EventBus.getDefault().post(new MessageEvent("downloadFinish"));
        }
    }

    @Override
    public void onRemove(Progress progress) {
    }
}
