/*
 * Generic callback that carries three values of independent types in one call.
 */
package com.dallalio.live.listener;

public interface MultipleCallback<V ,T, E> {
    void onSingleCallback(V v, T t, E e);
}
