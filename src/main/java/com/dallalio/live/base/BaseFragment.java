/*
 * Base fragment that spreads setup over the fragment lifecycle: arguments and EventBus
 * registration in onCreate, then inflation, ButterKnife and optional LoadSir wrapping in
 * onCreateView, then the init hooks in onViewCreated. Unlike BaseActivity, the status bar handling
 * is off by default. The view binding is released only in onDestroy, together with subscriptions,
 * EventBus and ImmersionBar. Request subscriptions go into one lazily created CompositeDisposable.
 */
package com.dallalio.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.callback.LottieLoadingCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类。
 * onCreate：有参数时 managerArguments(bundle)，实现 IEventBus 时注册 EventBus。
 * onCreateView：加载 getLayoutId()，ButterKnife 绑定；isInitLoadService() 为 true 时整个页面交给 LoadSir。
 * onViewCreated：initImmersionBar()（isImmersionBarEnabled() 为 true 时）→ initView() → initClickListener() → initData()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, captured in onAttach so it is already set from onCreate onward.
     */
    protected FragmentActivity mthis;
    /**
     * Stays null unless isImmersionBarEnabled returns true.
     */
    protected ImmersionBar mImmersionBar;
    /** 页面状态（加载中/空/错误），只有 isInitLoadService() 返回 true 时才有 */
    protected LoadService loadService;

    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mthis = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            managerArguments(getArguments());
        }
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        if (isInitLoadService()) {
            // The reload listener reads loadService, which is assigned once this statement
            // completes, before any retry click can happen.
            loadService = LoadSir.getDefault().register(rootView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
                }
            });
            // The LoadSir wrapper replaces the inflated view as the fragment's root, so
            // onViewCreated receives the wrapper rather than rootView.
            return loadService.getLoadLayout();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // These hooks run after onCreateView, so ButterKnife fields and loadService are already
        // set when they run.
        initView();
        initClickListener();
        initData();
    }

    /** 页面布局 */
    protected abstract int getLayoutId();

    /** 读取 newInstance 放进来的参数 */
    protected void managerArguments(Bundle bundle) {
    }

    protected void initView() {
    }

    protected void initClickListener() {
    }

    protected void initData() {
    }

    /** 请求数据；LoadSir 的错误页点击重试时也会调用 */
    protected void loadData() {
    }

    /** 是否使用 LoadSir 页面状态 */
    protected boolean isInitLoadService() {
        return false;
    }

    /** 是否由本 Fragment 设置状态栏 */
    protected boolean isImmersionBarEnabled() {
        // Off by default, leaving the status bar to the host activity unless a fragment opts in.
        return false;
    }

    /** 子类先调用 super，再在 mImmersionBar 上继续设置 */
    protected void initImmersionBar() {
        // with(this) is the fragment form of ImmersionBar, tied to this fragment rather than to
        // its activity.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle) {
        // getActivity() is used as the Context, so the fragment must be attached when this is
        // called.
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish is skipped when the fragment is no longer attached to an activity.
        if (isCloseCurrentActivity && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** 网络请求的订阅，Fragment 销毁时统一取消 */
    protected void addCompositeDisposable(Disposable disposable) {
        // Created on first use; onDestroy disposes it and clears the field.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 视图绑定到 Fragment 销毁时才解除：标签页切走只销毁视图，MainActivity 切回时还会用到这些字段
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
