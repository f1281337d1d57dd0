package com.dallalio.live.listener;

/**
 *
 * @describe 下载回调
 */
public interface DownloadListener {
    /**
     * 成功回调
     * @param path
     */
    void onFinish(String path);

    /**
     * 进度回调
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 异常回调
     * @param e
     */
    void onFailure(String e);

    /**
     * Start callback. Note that onFailure passes a message string, not the exception.
     */
    void onStart();
}
