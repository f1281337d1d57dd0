/*
 * Gives vlayout delegate adapters with MainViewHolder rows a lazily created CompositeDisposable:
 * subclasses add subscriptions, and onDestroyDisposable disposes all of them at once.
 */
package com.dallalio.live.ui.adapter.base;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {

        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    /**
     * A second call does nothing, since the field is null after the first.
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
