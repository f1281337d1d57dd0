/* Stand-in for LoadSir 1.3.x callback.Callback (not served): one state page (loading, empty, error
   ...). A subclass names its layout in onCreateView() and needs a no-argument constructor, because
   every registered target gets its own instance. Tapping the page calls the OnReloadListener unless
   onReloadEvent() returns true. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    private View rootView;

    public Callback() {
    }

    /** Layout resource of this page. */
    protected abstract int onCreateView();

    /** Return true to handle a tap on the page here; the reload listener is then not called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once, right after the page view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Called each time the page is shown. */
    public void onAttach(Context context, View view) {
    }

    /** Called when the page is replaced by another page or by the content. */
    public void onDetach() {
    }

    /** The page view, inflated into parent on first use (used by LoadService). */
    public View getRootView(final Context context, ViewGroup parent, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
