/*
 * Provides the same disposable bookkeeping for plain RecyclerView adapters. addCompositeDisposable
 * collects subscriptions, and onDestroyDisposable disposes and forgets them, after which the next
 * add starts a new container.
 */
package com.dallalio.live.ui.adapter.base;

import android.support.v7.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {

        // Lazy creation also recreates the container after a cancel.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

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
