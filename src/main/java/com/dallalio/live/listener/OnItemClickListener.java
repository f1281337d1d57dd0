/*
 * Generic callback that receives a View and an item of type T.
 */
package com.dallalio.live.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClickListener(View view, T t);
}
