/*
 * Generic callback that receives a String along with a value of type T.
 */
package com.dallalio.live.listener;

public interface PKDialogListener<T> {
    void onCompleteTwo(String s, T t);
}
