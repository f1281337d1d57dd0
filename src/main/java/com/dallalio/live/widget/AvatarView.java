/*
 * An AppCompatImageView with no added behavior; both constructors only forward to the superclass,
 * so it draws whatever image is set on it.
 */
package com.dallalio.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 头像 ImageView（圆形头像由 GlideUtil.loadRound 加载进来）
 */
public class AvatarView extends AppCompatImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
