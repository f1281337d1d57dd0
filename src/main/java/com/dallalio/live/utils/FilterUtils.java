/*
 * Builds beauty-filter colour lookup tables on demand. For every cell of the 512×512 grid, the
 * input colour is derived from the pixel position, passed through the chosen filter's formula and
 * stored as the output colour. The singleton keeps each table it builds for later requests.
 */
package com.dallalio.live.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * 推流美颜滤镜的颜色查找表（LUT）。
 * 查找表是标准的 512×512 图：8×8 个 64×64 的格子，格子序号为蓝色，格内横向为红色、纵向为绿色。
 * 查找表按各滤镜的调色公式现算（不占资源文件），算过的会缓存。
 * 序号与美颜面板的滤镜顺序一致：0 原图（无滤镜）、1 自然、2 粉嫩、3 清新、4 红润、5 白亮。
 */
public class FilterUtils {

    private static final int LUT_SIZE = 512;
    private static final int FILTER_COUNT = 6;

    /**
     * Indexed by filter number. Slot 0 stays empty because the plain image has no table.
     */
    private final Bitmap[] mCache = new Bitmap[FILTER_COUNT];

    private FilterUtils() {
    }

    private static class SingletonHolder {
        private static final FilterUtils instance = new FilterUtils();
    }

    public static FilterUtils getFilterUtilsManager() {
        return SingletonHolder.instance;
    }

    /**
     * 第 index 个滤镜的查找表；0（原图）和超出范围的序号返回 null，即不加滤镜
     *
     * @param resources 调用方的资源（查找表是现算的，不从资源里读）
     */
    public synchronized Bitmap getFilterBitmap(Resources resources, int index) {
        if (index <= 0 || index >= FILTER_COUNT) {
            return null;
        }
        if (mCache[index] == null) {
            mCache[index] = createLut(index);
        }
        return mCache[index];
    }

    private static Bitmap createLut(int index) {
        int[] pixels = new int[LUT_SIZE * LUT_SIZE];
        float[] rgb = new float[3];
        for (int y = 0; y < LUT_SIZE; y++) {
            for (int x = 0; x < LUT_SIZE; x++) {
                // Pixel (130, 70) lies in tile row 1, column 2, so blue = 10. Red is 130 % 64 = 2
                // and green is 70 % 64 = 6, each divided by 63 to span 0–1.
                int blue = (y / 64) * 8 + x / 64;
                rgb[0] = (x % 64) / 63f;
                rgb[1] = (y % 64) / 63f;
                rgb[2] = blue / 63f;
                apply(index, rgb);
                pixels[y * LUT_SIZE + x] = 0xff000000 | (clamp(rgb[0]) << 16) | (clamp(rgb[1]) << 8) | clamp(rgb[2]);
            }
        }
        return Bitmap.createBitmap(pixels, LUT_SIZE, LUT_SIZE, Bitmap.Config.ARGB_8888);
    }

    /**
     * 各滤镜的调色，rgb 取值 0–1
     */
    private static void apply(int index, float[] rgb) {
        float r = rgb[0], g = rgb[1], b = rgb[2];
        switch (index) {
            case 1: // 自然：饱和度略增
                // The luma weights keep grey fixed while stretching each channel's distance from
                // it; pure red becomes about (1.08, -0.04, -0.04) before clamping.
                float gray = 0.299f * r + 0.587f * g + 0.114f * b;
                r = gray + (r - gray) * 1.12f;
                g = gray + (g - gray) * 1.12f;
                b = gray + (b - gray) * 1.12f;
                break;
            case 2: // 粉嫩：偏粉并提亮
                r = r * 1.04f + 0.04f;
                g = g * 0.97f + 0.02f;
                b = b * 1.02f + 0.04f;
                break;
            case 3: // 清新：偏青、提亮
                r = r * 0.95f + 0.02f;
                g = g * 1.01f + 0.03f;
                b = b * 1.05f + 0.05f;
                break;
            case 4: // 红润：偏暖
                r = r * 1.08f + 0.02f;
                g = g * 0.99f;
                b = b * 0.94f;
                break;
            case 5: // 白亮：整体提亮
                r = r + (1 - r) * 0.15f;
                g = g + (1 - g) * 0.15f;
                b = b + (1 - b) * 0.15f;
                break;
            default:
                break;
        }
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;
    }

    private static int clamp(float v) {
        // Values outside 0–1 are clipped: white passed through case 4 gives red 1.10, which scales
        // to 281 and is held at 255.
        int i = Math.round(v * 255);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }
}
