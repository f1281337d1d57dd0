/*
 * Displays one image full screen and closes on any tap of it. The source string comes from the
 * extra keyed by the text of R.string.id_image_uri, and GlideUtil loads it without a placeholder.
 */
package com.dallalio.live.ui.activity;

import android.widget.ImageView;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.utils.GlideUtil;

/**
 * 看大图（选图时点缩略图打开）：extra R.string.id_image_uri 是图片的 uri（"sourceImage" 为 "loc" 时是本地图片）
 * 或网络地址，点一下关闭。
 */
public class ImageDetailsActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView image = findViewById(R.id.iv_image);
        GlideUtil.getInstance().loadUrlNoDefaultImg(this, getIntent().getStringExtra(getString(R.string.id_image_uri)), image);
        image.setOnClickListener(v -> finish());
    }
}
