/*
 * Generic callback that carries two values of independent types in one call.
 */
package com.dallalio.live.listener;

public interface SingleCallback<T, V> {
    void onSingleCallback(T t, V v);
}
