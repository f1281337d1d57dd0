/* Stand-in for FaceUnity's FURenderer (the beauty SDK's OpenGL renderer, a device here): it keeps the
   parameters the panels give it (beauty levels, filter, effect, camera) and hands each frame's texture back
   unchanged, drawing nothing. */
package com.faceunity;

import android.content.Context;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

import java.util.HashMap;
import java.util.Map;

public class FURenderer implements OnFUControlListener {

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    /** Beauty levels by name (red, blur, color, cheek_thinning, eye_enlarge, nose, forehead, chin), 0~1. */
    public final Map<String, Float> levels = new HashMap<>();
    public Filter filter;
    public Effect effect;
    public long musicTime;
    public int cameraFacing = 1;
    public boolean surfaceCreated;

    private FURenderer(Effect effect) {
        this.effect = effect;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    /** Hands the frame back as it came: the stand-in renders no beauty. */
    public int onDrawFrame(int textureId, int width, int height, boolean mirror) {
        return textureId;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public void onCameraChange(int cameraFacing, int orientation) {
        this.cameraFacing = cameraFacing;
    }

    public void destroyItems() {
        effect = null;
        filter = null;
    }

    @Override
    public void onEffectSelected(Effect effect) {
        this.effect = effect;
    }

    @Override
    public void onMusicFilterTime(long time) {
        musicTime = time;
    }

    @Override
    public void onFilterNameSelected(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void onRedLevelSelected(float level) {
        levels.put("red", level);
    }

    @Override
    public void onBlurLevelSelected(float level) {
        levels.put("blur", level);
    }

    @Override
    public void onColorLevelSelected(float level) {
        levels.put("color", level);
    }

    @Override
    public void onCheekThinningSelected(float level) {
        levels.put("cheek_thinning", level);
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        levels.put("eye_enlarge", level);
    }

    @Override
    public void onIntensityNoseSelected(float level) {
        levels.put("nose", level);
    }

    @Override
    public void onIntensityForeheadSelected(float level) {
        levels.put("forehead", level);
    }

    @Override
    public void onIntensityChinSelected(float level) {
        levels.put("chin", level);
    }

    public static class Builder {
        private Effect effect;

        public Builder(Context context) {
        }

        public Builder inputTextureType(int type) {
            return this;
        }

        public Builder createEGLContext(boolean create) {
            return this;
        }

        public Builder needReadBackImage(boolean need) {
            return this;
        }

        public Builder setNeedFaceBeauty(boolean need) {
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            return this;
        }

        public Builder defaultEffect(Effect effect) {
            this.effect = effect;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(effect);
        }
    }
}
