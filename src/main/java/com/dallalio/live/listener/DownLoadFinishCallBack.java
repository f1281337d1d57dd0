/*
 * Callback that receives a url, a local path and a type string together.
 */
package com.dallalio.live.listener;

/**
 * 监听下载地址回调
 */

public interface DownLoadFinishCallBack {

    void onDownLoadFinish(String url, String path, String type);
}
