package com.dallalio.videoupload.uploadmodule;

/**
 * 当前上传的状态：正在上传的那条的 sign、进度（0~100），以及它在列表里的位置
 */
public class VideoUploadController {

    private String uploadsign;
    private double uploadpro;
    /** 列表绑定到正在上传的那一行时记下的位置，进度变化时只刷新这一行 */
    private int uploadPosition;

    private VideoUploadController() {
    }

    private static class SingletonHolder {
        private static final VideoUploadController instance = new VideoUploadController();
    }

    public static VideoUploadController getInsatance() {
        return SingletonHolder.instance;
    }

    public String getUploadsign() {
        return uploadsign;
    }

    public void setUploadsign(String uploadsign) {
        this.uploadsign = uploadsign;
    }

    public double getUploadpro() {
        return uploadpro;
    }

    public void setUploadpro(double uploadpro) {
        this.uploadpro = uploadpro;
    }

    public int getUploadPosition() {
        return uploadPosition;
    }

    public void setUploadPosition(int uploadPosition) {
        this.uploadPosition = uploadPosition;
    }
}
