/*
 * Lists articles through BaseListActivity, which calls request with its paging map. Each row shows
 * the title and subtitle, plus a cover image when one is present. A tap is debounced by
 * FastClickUtil and then hands the article's jump string to JsToJumpUtil.
 */
package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.LiveNewLeadResponse;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GlideUtil;

import java.util.Map;

/**
 * 直播头条（直播页轮播文章条进入）：Article.getArticleList 的第一页，点文章按它的 jump 打开。
 */
public class LiveLeadNewsActivity extends BaseListActivity<LiveNewLeadResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_lead_news;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_lead_news;
    }

    @Override
    protected String getTitleText() {
        return "直播头条";
    }

    @Override
    protected BaseQuickAdapter<LiveNewLeadResponse, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<LiveNewLeadResponse, BaseViewHolder>(R.layout.item_live_lead_news) {
            @Override
            protected void convert(BaseViewHolder helper, LiveNewLeadResponse item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_subtitle, item.getSubtitle());
                ImageView ivCover = helper.getView(R.id.iv_cover);
                // 没有封面时只显示标题和副标题
                if (TextUtils.isEmpty(item.getImage())) {
                    // Visibility is set in both branches because RecyclerView reuses holders. A
                    // cover-less row drawn into a holder that last showed a cover would otherwise
                    // keep the old image visible.
                    ivCover.setVisibility(View.GONE);
                } else {
                    ivCover.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, item.getImage(), ivCover, 2);
                }
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops a tap that FastClickUtil counts as too close to the previous one, so a quick
            // double tap does not open the target twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            LiveNewLeadResponse item = mAdapter.getItem(position);
            // A null item or an empty jump string makes the tap do nothing.
            if (item != null && !TextUtils.isEmpty(item.getJump())) {
                JsToJumpUtil.getInstance().JsTo(item.getJump(), mthis, "", false);
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        // Passes the paging map unchanged to getArticleList.
        AppApiService.getInstance().getArticleList(map, listObserver());
    }
}
