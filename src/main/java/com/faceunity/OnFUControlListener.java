package com.faceunity;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

/**
 * 美颜控制：面板（美颜滑杆、滤镜、道具）把选择交给渲染器。强度取值 0~1。
 */
public interface OnFUControlListener {
    void onEffectSelected(Effect effect);

    void onMusicFilterTime(long time);

    void onFilterNameSelected(Filter filter);

    void onRedLevelSelected(float level);

    void onBlurLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onCheekThinningSelected(float level);

    void onEyeEnlargeSelected(float level);

    void onIntensityNoseSelected(float level);

    void onIntensityForeheadSelected(float level);

    void onIntensityChinSelected(float level);
}
