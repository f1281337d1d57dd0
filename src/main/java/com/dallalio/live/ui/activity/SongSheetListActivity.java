/*
 * Shows a list of song sheets loaded with categoryList and returns the tapped one to the screen
 * that started this one. The overridden hooks supply the layout, the list id, the row adapter, and
 * a request that receives a paging map. The tap handler then ends the screen with RESULT_OK, so a
 * caller only sees the choice if it started this screen for a result.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.CategoryListBean;
import com.dallalio.live.ui.adapter.SongSheetListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 点歌的歌单列表（Music.categoryList）。选中的歌单（category_id、title）交回点歌页。
 */
public class SongSheetListActivity extends BaseListActivity<CategoryListBean.ItemBean> {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView titleTxt;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_song_sheet_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    @Override
    protected String getTitleText() {
        return "歌单";
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_song_sheet).setVisibility(View.GONE);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryListBean.ItemBean item = mAdapter.getItem(position);
            // The choice goes back as the extras category_id and title; finish delivers them to
            // the caller's onActivityResult.
            setResult(RESULT_OK, new Intent().putExtra("category_id", item.getId()).putExtra("title", item.getTitle()));
            finish();
        });
    }

    @Override
    protected BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> createAdapter() {
        return new SongSheetListAdapter();
    }

    @Override
    protected void request(Map<String, Object> map) {
        // The map comes in already built and is passed through unchanged, so this list asks for
        // nothing beyond what the caller put in it.
        AppApiService.getInstance().categoryList(map, new ListObserver<BaseResponse<CategoryListBean>>() {
            @Override
            protected List<CategoryListBean.ItemBean> getList(BaseResponse<CategoryListBean> response) {
                // Only the item list inside the response data goes back to the list observer, not
                // the wrapper.
                return response.getData().getList();
            }
        });
    }
}
