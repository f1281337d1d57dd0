/*
 * Keeps local gift resource files in line with the server's list. Each start command fetches the
 * list; dealWith inserts new entries in the database, deletes entries the server no longer lists,
 * and starts downloads for every entry whose status is not 2. When the download pool reports that
 * all tasks ended, onAllTaskEnd repeats that check, restarting tasks not in an error state and
 * adding missing ones. Once every entry has status 2 it sets the "isBigGiftDownFinish" preference
 * to "1" and posts an "allDownloadFinish" event.
 */
package com.dallalio.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.db.GiftResources;
import com.dallalio.db.GiftResourcesManager;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.config.Constants;
import com.dallalio.live.entity.response.GiftResourcesBean;
import com.dallalio.live.listener.ListDownloadListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftService extends Service implements XExecutor.OnAllTaskEndListener, XExecutor.OnTaskEndListener {

    private GiftResourcesManager manager;
    private String ver = "";
    private OkDownload okDownload;
    private int downCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so this works only as a started service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = GiftResourcesManager.getInstance();
        okDownload = OkDownload.getInstance();
        // Downloads go to an "ungift" folder under Constants' inner file path for this package,
        // and the pool's core size is set to 2.
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator
                + "ungift");
        okDownload.getThreadPool().setCorePoolSize(2);
        // This registration makes onAllTaskEnd run whenever the shared OkDownload pool drains,
        // which drives the retry pass.
        okDownload.addOnAllTaskEndListener(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command refetches the list, so starting the service again re-runs the whole
        // sync.
        loadGift();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadGift() {
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(GiftResourcesBean result) {
                dealWith(result.getData());
            }

            // A failed fetch does nothing: no download starts and the finish flag is left as it
            // was.
            @Override
            public void onError(int error, String msg) {
            }
        });
    }

    /**
     * Example: the server lists ids 1, 2 and 97 while the database holds 1 and 3. temp becomes [1,
     * 2], 2 is inserted with status 0, 3 is deleted as absent from temp, and then 1 and 2 are
     * downloaded if their status is not 2.
     */
    private void dealWith(List<GiftResourcesBean.DataBean> data) {
        // 获取已经存在的礼物资源
        List<GiftResources> resourcesList;
        // 新获取到的礼物资源
        List<GiftResources> temp = new ArrayList<>();

        for (GiftResourcesBean.DataBean dataBean : data) {
            // Id "97" never enters temp, so an existing database row with that id is deleted in
            // the pass below.
            if (!dataBean.getId().equals("97")) {
                GiftResources giftResources = new GiftResources(null, dataBean.getId(), dataBean.getFile(),
                        dataBean.getSize(), 0);
                temp.add(giftResources);
                // 查询资源在数据库是否存在,不存在则添加
                GiftResources unique = manager.unique(this, dataBean.getId());
                // Existing rows are left as they are, so their stored status and file are not
                // replaced by the server's values.
                if (unique == null) {
                    manager.addGiftResources(this, giftResources);
                }
            }
        }
        // This query includes the rows just inserted, so the stale check covers the full table.
        resourcesList = manager.queryGiftResourcesAll(this);
        if (resourcesList.size() > 0) {
            // 数据库已经存在的【gift_id】
            for (GiftResources gift : resourcesList) {
                String gift_id1 = gift.getGift_id();
                boolean isFind = false;
                for (GiftResources temp1 : temp) {
                    String id = temp1.getGift_id();
                    if (id.equals(gift_id1)) {
                        isFind = true;
                    }
                }
                if (!isFind) {
                    // 数据库有多，礼物无此资源则去掉
                    manager.deleteGiftResources(this, gift);
                }
            }
        }
        List<GiftResources> resources = manager.queryGiftResourcesAll(this);
        // isFinish turns true as soon as any row's status is not 2, so the flag below is written
        // only when every row has status 2, including when the table is empty.
        boolean isFinish = false;
        for (GiftResources resource : resources) {
            if (resource.getStatus() != 2) {
                isFinish = true;
                String url = resource.getFile();
                if (okDownload.hasTask(url)) { // 判断任务是否存在
                    DownloadTask task = okDownload.getTask(url);
                    // A task that already reached FINISH is restarted from the beginning, while
                    // any other existing task is resumed with start.
                    if (task.progress.status == Progress.FINISH) task.restart(); else task.start(); // 继续下载
                } else {
                    // 任务不在的情况下重新添加
                    OkDownload.request(url, OkGo.get(url))
                            .fileName(resource.getGift_id())
                            .save()
                            .register(new ListDownloadListener(this, url))
                            .start();
                }
            }
        }
        if (!isFinish) {
            // No event is posted here; only onAllTaskEnd posts "allDownloadFinish".
            SPUtils.getInstance().put("isBigGiftDownFinish", "1");
        }

    }

    @Override
    public void onTaskEnd(Runnable runnable) {

    }

    @Override
    public void onAllTaskEnd() {
        System.out.println("=====================>礼物再次下载下载完");
        List<GiftResources> resources = manager.queryGiftResourcesAll(this);
        boolean isFinish = false;
        for (GiftResources resource : resources) {
            if (resource.getStatus() != 2) {
                isFinish = true;

                String url = resource.getFile();
                if (okDownload.hasTask(url)) { // 判断任务是否存在
                    // A task in ERROR state is not restarted in this pass; its row still sets
                    // isFinish, so the flag is not written.
                    if (okDownload.getTask(url).progress.status != Progress.ERROR) {
                        okDownload.getTask(url).restart(); // 继续下载
                    }
                } else {
                    // 任务不在的情况下重新添加
                    OkDownload.request(url, OkGo.get(url))
                            .fileName(resource.getGift_id())
                            .save()
                            .register(new ListDownloadListener(this, url))
                            .start();
                }
            }
        }
        if (!isFinish) {
            SPUtils.getInstance().put("isBigGiftDownFinish", "1");
            EventBus.getDefault().post(new MessageEvent("allDownloadFinish"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        okDownload.removeOnAllTaskEndListener(this);
        // Each task's listener is unregistered by its progress tag so callbacks stop reaching this
        // service; this loop pauses or removes no task.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(task.progress.tag);
        }
        // Disposes any request still in flight so its observer does not call dealWith after the
        // service is destroyed.
        cancelCompositeDisposable();
    }

    /**
     * ----------- 添加到CompositeDisposable统一管理
     */
    private CompositeDisposable mDisposables;

    /**
     * The composite is created on first use, so a service that made no request has nothing to
     * dispose.
     */
    protected void addCompositeDisposable(Disposable subscription) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(subscription);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Nulling the field after dispose makes a later add build a new composite; adding to a
            // disposed one would dispose the new subscription at once.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

}
