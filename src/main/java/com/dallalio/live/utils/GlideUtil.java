/*
 * Loads images into ImageViews through Glide with shared placeholders and transformations: circle
 * crops, a bordered circle, rounded rectangles, plain loads and a downscaled box blur. Each public
 * loader first passes canLoad or delegates to one that does, so a null context or a finishing or
 * destroyed Activity ends the call without a request. Corner sizes arrive in dp and go through
 * cornerPx before reaching RoundedCorners. The two nested BitmapTransformation classes derive
 * equals, hashCode and updateDiskCacheKey from their parameters, so Glide's caches keep
 * differently configured results apart.
 */
package com.dallalio.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.dallalio.live.R;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 图片加载的统一入口。model 可以是网址、Uri、File 或资源 id。
 * 圆角的单位是 dp；"DefaultCorner" 用 DEFAULT_CORNER。
 */
public class GlideUtil {

    /**
     * 默认圆角（dp）
     */
    private static final float DEFAULT_CORNER = 5f;
    /**
     * 默认头像边框宽度（dp）
     */
    private static final float DEFAULT_BORDER = 2f;

    private GlideUtil() {
    }

    /**
     * The holder is loaded only on the first getInstance call, giving lazy creation that class
     * initialization makes thread-safe.
     */
    private static class SingletonHolder {
        private static final GlideUtil instance = new GlideUtil();
    }

    public static GlideUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 圆形头像
     */
    public void loadRound(Context context, Object url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.glide_default_avatar)
                        .error(R.drawable.glide_default_avatar))
                .into(imageView);
    }

    /**
     * 圆形头像，外加默认宽度的白色描边
     */
    public void loadRoundDefaultBorder(Context context, Object url, ImageView imageView) {
        if (!canLoad(context)) return;
        // DimensUtil.dp2px turns DEFAULT_BORDER into the pixel width that CircleBorder strokes in
        // white around the circle crop.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleBorder(DimensUtil.dp2px(context, DEFAULT_BORDER), Color.WHITE))
                        .placeholder(R.drawable.glide_default_avatar)
                        .error(R.drawable.glide_default_avatar))
                .into(imageView);
    }

    /**
     * 矩形圆角图，完整显示图片（按图片的高宽比缩放），圆角自定
     */
    public void loadRectangleHWCustomCorner(Context context, Object url, ImageView imageView, float corner) {
        if (!canLoad(context)) return;
        // Glide applies the transforms in order: FitCenter first scales the whole image to fit
        // inside the view, and the corners are then rounded on that scaled bitmap.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transforms(new FitCenter(), new RoundedCorners(cornerPx(context, corner)))
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image))
                .into(imageView);
    }

    public void loadRectangleHWDefaultCorner(Context context, Object url, ImageView imageView) {
        loadRectangleHWCustomCorner(context, url, imageView, DEFAULT_CORNER);
    }

    /**
     * 矩形圆角图，按控件的宽高裁剪铺满，圆角自定
     */
    public void loadRectangleWHCustomCorner(Context context, Object url, ImageView imageView, float corner) {
        if (!canLoad(context)) return;
        // CenterCrop fills the view and cuts off the overflow before rounding, so the corners fall
        // on the view's edges rather than on a letterboxed image.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(cornerPx(context, corner)))
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image))
                .into(imageView);
    }

    public void loadRectangleWHDefaultCorner(Context context, Object url, ImageView imageView) {
        loadRectangleWHCustomCorner(context, url, imageView, DEFAULT_CORNER);
    }

    /**
     * 方形封面：居中裁剪再切圆角
     */
    public void loadSquareCustomCorner(Context context, Object url, ImageView imageView, float corner) {
        if (!canLoad(context)) return;
        // Uses the same chain as loadRectangleWHCustomCorner; the square shape comes only from the
        // view's own bounds, which CenterCrop fills.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(cornerPx(context, corner)))
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image))
                .into(imageView);
    }

    public void loadSquareDefaultCorner(Context context, Object url, ImageView imageView) {
        loadSquareCustomCorner(context, url, imageView, DEFAULT_CORNER);
    }

    /**
     * 直接加载，不设占位图
     */
    public void loadUrlNoDefaultImg(Context context, Object url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * webp（含动图）封面，默认圆角
     */
    public void loadWebpDefaultCorner(Context context, Object url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Unlike the other cover loaders, no error drawable is set here.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(cornerPx(context, DEFAULT_CORNER)))
                        .placeholder(R.drawable.glide_default_image))
                .into(imageView);
    }

    /**
     * 本地图片（相册 Uri / 文件），corner 为圆角 dp，0 表示不切圆角
     */
    public void loadLocalImage(Context context, Object uri, ImageView imageView, int corner) {
        if (!canLoad(context)) return;
        // A corner of 0 or below takes the plain center-crop path, so the 1 px floor in cornerPx
        // does not apply; a corner of 8 is passed to cornerPx and rounded after CenterCrop.
        RequestOptions options = corner > 0
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerPx(context, corner)))
                : RequestOptions.centerCropTransform();
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    /**
     * 加载本地资源图
     */
    public void loadNativeResource(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载资源里的 gif，Glide 识别到 gif 会自动播放
     */
    public void loadGif(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        // Sends the same request as loadNativeResource; nothing here forces GIF decoding.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 高斯模糊背景
     *
     * @param radius   模糊半径
     * @param sampling 先缩小的倍数，越大越模糊也越快
     */
    public void loadBlurry(Context context, Object url, int radius, int sampling, ImageView imageView) {
        if (!canLoad(context)) return;
        // radius and sampling feed both the pixel work in Blur and its cache key, so each pair is
        // cached separately.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new Blur(radius, sampling)))
                .into(imageView);
    }

    private static int cornerPx(Context context, float corner) {
        // Keeps the pixel radius at 1 or more, e.g. a 0 dp corner gives 1 px, so RoundedCorners
        // always receives a positive value.
        return Math.max(1, DimensUtil.dp2px(context, corner));
    }

    /**
     * 页面已销毁时 Glide 会抛异常，这种回调直接跳过
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Only Activity contexts are checked for teardown; an application context or any other
        // non-Activity context is let through.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 圆形裁剪并描边
     */
    private static class CircleBorder extends BitmapTransformation {
        private static final String ID = "com.dallalio.live.utils.GlideUtil.CircleBorder";
        private final int borderWidth;
        private final int borderColor;

        CircleBorder(int borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // circleCrop leaves the pixels outside the circle transparent, and the border is then
            // stroked on top of that result.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            float size = Math.min(circle.getWidth(), circle.getHeight());
            // A stroke is centred on its path, so the radius is reduced by half the width to keep
            // the stroke inside the bitmap: size 100 with border 6 gives radius 47, and the stroke
            // covers 44 to 50 from the centre.
            canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
            return circle;
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations when it builds memory cache keys, so two instances
            // with the same width and color must be equal and must hash alike.
            return o instanceof CircleBorder && ((CircleBorder) o).borderWidth == borderWidth
                    && ((CircleBorder) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + borderWidth * 31 + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
            // Eight bytes hold the two ints, so the disk key changes with either the width or the
            // color; the ID prefix keeps it apart from other transformations.
            messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
        }
    }

    /**
     * 先缩小再做三次盒式模糊（近似高斯模糊）
     */
    private static class Blur extends BitmapTransformation {
        private static final String ID = "com.dallalio.live.utils.GlideUtil.Blur";
        private final int radius;
        private final int sampling;

        Blur(int radius, int sampling) {
            // Both values are clamped to at least 1, so the division by sampling is never by zero
            // and every window spans at least one neighbour on each side.
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Downscaling cuts the work and strengthens the blur, e.g. a 1080x720 input with
            // sampling 4 is blurred at 270x180; the floor of 1 keeps tiny inputs from reaching
            // zero size.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            // The radius is capped at the longer side, because beyond that boxBlur's clipped
            // window already covers the whole line.
            int r = Math.min(radius, Math.max(width, height));
            // Three horizontal-then-vertical passes of the box approximate a Gaussian, and each
            // pass reads the output of the one before it.
            for (int i = 0; i < 3; i++) {
                boxBlur(pixels, width, height, r, true);
                boxBlur(pixels, width, height, r, false);
            }
            // The result keeps the reduced size; outWidth and outHeight are not used to scale it
            // back.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // The check keeps the caller's input bitmap from being recycled when scaling returned
            // that same object.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * 单方向的滑动窗口均值
         */
        private static void boxBlur(int[] pixels, int width, int height, int r, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            // Each row or column is copied out before any write, so the averages within one line
            // read only values from before this pass, not values just written.
            int[] line = new int[length];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < length; i++) {
                    line[i] = pixels[horizontal ? l * width + i : i * width + l];
                }
                for (int i = 0; i < length; i++) {
                    int a = 0, red = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the ends of the line, so n shrinks there: with r 2,
                    // the first pixel averages indices 0 to 2 (n is 3), while an interior pixel
                    // averages 5 values.
                    for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                        int c = line[k];
                        // The unsigned shift keeps alpha in 0 to 255; a signed shift would make
                        // the alpha of an opaque pixel negative.
                        a += c >>> 24;
                        red += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // Each channel average stays within 0 to 255, so shifting the averages back
                    // into place rebuilds a valid ARGB int.
                    pixels[horizontal ? l * width + i : i * width + l] =
                            ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses the clamped values, so Blur(0, 0) and Blur(1, 1) match and share cache
            // entries.
            return o instanceof Blur && ((Blur) o).radius == radius && ((Blur) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
            messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampling).array());
        }
    }
}
