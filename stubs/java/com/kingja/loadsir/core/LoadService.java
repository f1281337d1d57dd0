/* Stand-in for LoadSir 1.3.x core.LoadService (not served): the container that replaced the target.
   showCallback() lays a state page over the (hidden) content, showSuccess() shows the content again.
   Calls from other threads are posted to the main thread. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final Context mContext;
    private final FrameLayout mLoadLayout;
    private final View mSuccessView;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private Callback mCurrentCallback;

    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        mContext = target.getContext();
        mSuccessView = target;
        mOnReloadListener = onReloadListener;
        mLoadLayout = new FrameLayout(mContext);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(mLoadLayout, index, lp);
        }
        mLoadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 每个注册对象用自己的 Callback 实例（各自的页面 View）
        for (Callback callback : callbacks) {
            mCallbacks.put(callback.getClass(), newInstance(callback));
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    private static Callback newInstance(Callback callback) {
        try {
            Constructor<? extends Callback> constructor = callback.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(callback.getClass().getName() + " needs a no-argument constructor", e);
        }
    }

    public void showSuccess() {
        runOnMain(() -> {
            detachCurrent();
            mSuccessView.setVisibility(View.VISIBLE);
        });
    }

    public void showCallback(final Class<? extends Callback> callback) {
        final Callback target = mCallbacks.get(callback);
        if (target == null) {
            throw new IllegalArgumentException(callback.getName() + " was not added to LoadSir");
        }
        runOnMain(() -> {
            if (mCurrentCallback == target) {
                return;
            }
            detachCurrent();
            View view = target.getRootView(mContext, mLoadLayout, mOnReloadListener);
            mLoadLayout.addView(view);
            mSuccessView.setVisibility(View.INVISIBLE);
            mCurrentCallback = target;
            target.onAttach(mContext, view);
        });
    }

    /** The container that now stands where the target was. */
    public FrameLayout getLoadLayout() {
        return mLoadLayout;
    }

    private void detachCurrent() {
        if (mCurrentCallback != null) {
            mLoadLayout.removeView(mCurrentCallback.getRootView(mContext, mLoadLayout, mOnReloadListener));
            mCurrentCallback.onDetach();
            mCurrentCallback = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
