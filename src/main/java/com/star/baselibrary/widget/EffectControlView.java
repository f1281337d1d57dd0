/*
 * Hosts a five-column grid RecyclerView whose adapter shows the effect list fetched from the
 * server. Loading starts when the view is attached to a window and repeats on each attach until
 * one response carries data. Detaching disposes the pending request. The listener set here goes
 * straight to the adapter.
 */
package com.star.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.OnFUControlListener;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.ui.adapter.EffectHotAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 美颜道具面板：网格列出服务端的道具（Resources.getList），点选后通过 OnFUControlListener 应用到 FaceUnity。
 */
public class EffectControlView extends FrameLayout {

    private static final int SPAN_COUNT = 5;

    private final EffectHotAdapter mEffectAdapter;
    private Disposable mDisposable;
    /**
     * Set only by a response whose data is non-null, so an error or a null-data reply leaves it
     * false and the next attach tries again.
     */
    private boolean mLoaded;

    public EffectControlView(Context context) {
        this(context, null);
    }

    public EffectControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        mEffectAdapter = new EffectHotAdapter(context);
        recyclerView.setAdapter(mEffectAdapter);
        // The grid wraps its height, so the panel grows with the number of rows.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mEffectAdapter.setOnFUControlListener(onFUControlListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mLoaded) {
            loadEffects();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the stored subscription and leaves mLoaded as it was, so a load cut short here
        // runs again on the next attach.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /** 拉取道具列表，成功一次后不再重复拉取 */
    private void loadEffects() {
        // Sends an empty parameter map; disposable() hands over the subscription so that detaching
        // can dispose it.
        AppApiService.getInstance().resourcesgetList(new HashMap<>(),
                new NetObserver<BaseResponse<List<ResourceListResponse>>>(getContext(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResourceListResponse>> response) {
                        if (response.getData() != null) {
                            mLoaded = true;
                            mEffectAdapter.setNotify(response.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
