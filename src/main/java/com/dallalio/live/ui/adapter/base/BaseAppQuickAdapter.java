/*
 * Adds an RxJava CompositeDisposable to the BaseQuickAdapter base, so subclasses and callers can
 * register subscriptions and dispose of them all together through onDestroyDisposable when the
 * screen goes away.
 */
package com.dallalio.live.ui.adapter.base;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseAppQuickAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private CompositeDisposable mDisposables;

    public BaseAppQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAppQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseAppQuickAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * 将 {@link Disposable} 添加到 {@link CompositeDisposable}中统一管理
     * 可在 {@link #onDestroyDisposable} 中取消订阅来避免内存泄漏
     *
     * @param disposable for dispose
     */
    public void addCompositeDisposable(Disposable disposable) {

        // Created on first add, so adapters that never subscribe allocate nothing.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    /**
     * The container is dropped after disposal because a disposed CompositeDisposable disposes
     * anything added to it later; the next add then builds a fresh one.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void onDestroyDisposable() {
        cancelCompositeDisposable();
    }
}
