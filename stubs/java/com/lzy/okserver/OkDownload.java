/* Stand-in for OkServer 2.x OkDownload (not served): the shared download manager. Tasks are kept by
   tag in memory (there is no database here); each takes the folder set at the time it is requested
   and runs on the shared XExecutor. */
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private String folder;
    private final XExecutor threadPool = new XExecutor(3);
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task with this tag; a new one (in the current folder) if there is none. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request.getUrl(), INSTANCE.folder);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /** The task of this progress (same tag); rebuilt from the progress if it is gone. */
    public static DownloadTask restore(Progress progress) {
        DownloadTask task = INSTANCE.taskMap.get(progress.tag);
        if (task == null) {
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(progress.tag, task);
        }
        return task;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** Stops and drops every task; downloaded files stay. */
    public void removeAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) {
            task.remove();
        }
    }

    /** Used by DownloadTask.remove: drops the entry only if it still belongs to that task. */
    public void removeTask(String tag, DownloadTask task) {
        taskMap.remove(tag, task);
    }
}
