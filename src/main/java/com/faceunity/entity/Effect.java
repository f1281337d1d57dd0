package com.faceunity.entity;

/**
 * One face effect (prop bundle). path is a local file once the bundle is downloaded (local true),
 * otherwise the remote URL. effectType 11 marks an effect that plays music.
 */
public class Effect {
    private String bundleName;
    private int resId;
    private String imgUrl;
    private String path;
    private int maxFace;
    private int effectType;
    private int description;
    private boolean local;

    /**
     * An effect shown by a local icon resource.
     */
    public Effect(String bundleName, int resId, String path, int maxFace, int effectType, int description) {
        this.bundleName = bundleName;
        this.resId = resId;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
    }

    /**
     * An effect shown by a remote image.
     */
    public Effect(String bundleName, String imgUrl, String path, int maxFace, int effectType, int description, boolean local) {
        this.bundleName = bundleName;
        this.imgUrl = imgUrl;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
        this.local = local;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public int getResId() {
        return resId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public void setMaxFace(int maxFace) {
        this.maxFace = maxFace;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    /**
     * String resource of the hint shown when the effect is chosen; 0 for none.
     */
    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public String toString() {
        return "Effect{bundleName='" + bundleName + "', path='" + path + "', local=" + local
                + ", effectType=" + effectType + ", maxFace=" + maxFace + "}";
    }
}
