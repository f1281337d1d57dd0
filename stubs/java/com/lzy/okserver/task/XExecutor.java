/* Stand-in for OkServer 2.x task.XExecutor (not served): the download thread pool. It counts the tasks
   handed to it and tells the OnAllTaskEndListeners, on the main thread, each time none is left. */
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class XExecutor extends ThreadPoolExecutor {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnAllTaskEndListener> mAllTaskEndListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger mTaskCount = new AtomicInteger();

    public XExecutor(int corePoolSize) {
        // The queue is unbounded, so at most corePoolSize tasks run at once.
        super(corePoolSize, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void execute(Runnable command) {
        mTaskCount.incrementAndGet();
        super.execute(command);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (mTaskCount.decrementAndGet() == 0) {
            mMainHandler.post(() -> {
                for (OnAllTaskEndListener listener : mAllTaskEndListeners) {
                    listener.onAllTaskEnd();
                }
            });
        }
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        mAllTaskEndListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        mAllTaskEndListeners.remove(listener);
    }

    public interface OnTaskEndListener {
        void onTaskEnd(Runnable r);
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
