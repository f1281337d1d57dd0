package com.dallalio.videoupload.uploadmodule;

/**
 * 上传队列里的一条视频：sign 唯一标识这一条，本地视频和封面路径，封面上传后的地址，描述，上传状态，其余发布参数
 */
public class VideoUpload {

    /** 等待上传 */
    public static final int STATE_WAIT = 2;
    /** 上传中 */
    public static final int STATE_UPLOADING = 3;
    /** 上传失败 */
    public static final int STATE_FAILED = 4;

    private String sign;
    private String videoPath;
    private String coverPath;
    private String cover_url;
    private String describe;
    private int mState;
    /** 发布时另带的参数（话题、频道、位置、谁可以看等），json 对象 */
    private String params;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getMState() {
        return mState;
    }

    public void setMState(int mState) {
        this.mState = mState;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "VideoUpload{sign=" + sign + ", videoPath=" + videoPath + ", coverPath=" + coverPath
                + ", cover_url=" + cover_url + ", describe=" + describe + ", mState=" + mState + ", params=" + params + "}";
    }
}
