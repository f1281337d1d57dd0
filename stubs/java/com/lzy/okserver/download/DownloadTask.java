/* Stand-in for OkServer 2.x download.DownloadTask (not served): downloads one URL over OkHttp into
   folder/fileName on the OkDownload pool, keeping progress up to date and calling its listeners on
   the main thread (onStart when queued, onProgress about every 300 ms, then onFinish or onError). */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long REFRESH_MS = 300;

    public Progress progress;

    /** Touched on the main thread only. */
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** Each start gets a new run id; a run whose id is no longer current stops. */
    private volatile int mRunId;
    private volatile Call mCall;

    public DownloadTask(String tag, String url, String folder) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = url;
        progress.folder = folder;
        progress.totalSize = -1;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Kept for the chained calls; tasks live in memory only. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues the download; a finished task whose file is still there reports onFinish again. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            final File file = new File(progress.filePath);
            MAIN.post(() -> {
                for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                    listener.onFinish(file, progress);
                }
            });
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        final int runId = ++mRunId;
        post(Progress.WAITING);
        OkDownload.getInstance().getThreadPool().execute(() -> download(runId));
    }

    /** Drops what was downloaded and starts again from the beginning. */
    public void restart() {
        cancel();
        deleteFile();
        progress.status = Progress.NONE;
        start();
    }

    public void remove() {
        remove(false);
    }

    /** Stops the task, takes it out of OkDownload and tells the listeners (onRemove), then forgets them. */
    public void remove(boolean isDeleteFile) {
        cancel();
        OkDownload.getInstance().removeTask(progress.tag, this);
        if (isDeleteFile) {
            deleteFile();
        }
        progress.status = Progress.NONE;
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                listener.onRemove(progress);
            }
            listeners.clear();
        });
    }

    private void cancel() {
        mRunId++;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void deleteFile() {
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
    }

    private void download(int runId) {
        if (runId != mRunId) {
            return;
        }
        progress.status = Progress.LOADING;
        Call call = null;
        try {
            File folder = new File(progress.folder);
            folder.mkdirs();
            if (progress.fileName == null) {
                // The file name comes only from the last segment of the URL path, so a/b.apk?x=1
                // gives b.apk; OkGo also checks the Content-Disposition header.
                String path = progress.url.split("\\?")[0];
                progress.fileName = path.substring(path.lastIndexOf('/') + 1);
            }
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            // Each run restarts at byte 0 and overwrites the file, whereas OkServer resumes a
            // paused download from currentSize with a Range request.
            progress.currentSize = 0;
            progress.fraction = 0;

            call = OkGo.<File>get(progress.url).getRawCall();
            mCall = call;
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                ResponseBody body = response.body();
                progress.totalSize = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long lastTime = System.currentTimeMillis();
                    long lastSize = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (runId != mRunId) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        progress.currentSize += len;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= REFRESH_MS) {
                            progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                            progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                            lastTime = now;
                            lastSize = progress.currentSize;
                            post(Progress.LOADING);
                        }
                    }
                }
            }
            if (runId != mRunId) {
                return;
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(Progress.FINISH);
        } catch (Exception e) {
            if (runId != mRunId) {
                return;
            }
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(Progress.ERROR);
        } finally {
            if (mCall == call) {
                mCall = null;
            }
        }
    }

    /** Calls the listeners for this state on the main thread. */
    private void post(final int status) {
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                switch (status) {
                    case Progress.WAITING:
                        listener.onStart(progress);
                        break;
                    case Progress.LOADING:
                        listener.onProgress(progress);
                        break;
                    case Progress.ERROR:
                        listener.onError(progress);
                        break;
                    case Progress.FINISH:
                        listener.onFinish(new File(progress.filePath), progress);
                        break;
                }
            }
        });
    }
}
