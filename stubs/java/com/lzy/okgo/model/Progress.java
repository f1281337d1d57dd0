/* Stand-in for OkGo 3.x model.Progress (not served): the state of one download, read by the
   listeners. status is one of NONE..FINISH (FINISH = 5). */
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** 0..1 */
    public float fraction;
    /** -1 when the server sends no length */
    public long totalSize;
    public long currentSize;
    /** bytes per second */
    public long speed;
    public int status = NONE;
    public Throwable exception;
}
