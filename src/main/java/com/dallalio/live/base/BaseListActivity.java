/*
 * Single-list screen built on BaseActivity. initView installs the back toolbar, layout manager and
 * adapter, and LoadSir covers only the RecyclerView. initData calls loadData, which the retry page
 * also calls. loadData always asks for offset 0 and hands the map to the subclass's request, whose
 * ListObserver fills the adapter and picks the success, empty or error page.
 */
package com.dallalio.live.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个列表页的基类：标题 + RecyclerView，LoadSir 页面状态盖在列表上，打开时请求第一页（offset=0）。
 * 子类给出布局、列表 id、标题、adapter，并在 request 里发起自己的那一个接口请求，回调用 listObserver()。
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    /** 布局里 RecyclerView 的 id */
    protected abstract int getRecyclerViewId();

    /** 标题 */
    protected abstract String getTitleText();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** 发起请求，map 里已有 offset=0 */
    protected abstract void request(Map<String, Object> map);

    /** 默认竖向列表 */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected boolean isInitLoadService() {
        // Forced to true, so loadService is never null when ListObserver uses it.
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // This lookup works because BaseActivity registers LoadSir after setContentView, when the
        // RecyclerView can already be found.
        return findViewById(getRecyclerViewId());
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getTitleText());
        RecyclerView recyclerView = findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(createLayoutManager());
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // Offset is always 0, so the first load and every retry fetch only the first page.
        map.put("offset", 0);
        request(map);
    }

    /** 返回 BaseResponse<List<T>> 的接口用的回调 */
    protected NetObserver<BaseResponse<List<T>>> listObserver() {
        // For responses whose data field is the list itself; other response shapes need a
        // ListObserver subclass with its own getList.
        return new ListObserver<BaseResponse<List<T>>>() {
            @Override
            protected List<T> getList(BaseResponse<List<T>> response) {
                return response.getData();
            }
        };
    }

    /** 列表请求的回调：成功时显示数据（空列表显示空页），失败显示错误页 */
    protected abstract class ListObserver<R> extends NetObserver<R> {

        public ListObserver() {
            super(mthis, false);
        }

        /** 从返回里取出列表 */
        protected abstract List<T> getList(R response);

        @Override
        public void disposable(Disposable d) {
            addCompositeDisposable(d);
        }

        @Override
        public void onSuccess(R response) {
            List<T> list = getList(response);
            // The adapter gets the list before the page is chosen, so a null or empty result still
            // replaces the old rows before the empty page shows.
            mAdapter.setNewData(list);
            if (list == null || list.isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Any error code shows the error page, and its retry goes back through loadData.
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
