/*
 * Binds video entries to fixed-ratio cover tiles in a three-column layout. Each tile loads an
 * animated cover, shows the play count and is sized from the screen width.
 */
package com.dallalio.live.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.utils.GlideUtil;

public class ProductionAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public ProductionAdapter() {
        super(R.layout.adapter_search_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {

        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadWebpDefaultCorner(mContext, item.getAnimate_url(), imageView);

        // Shows the play sum followed by 次播放 ("plays").
        helper.setText(R.id.play_nums, item.getPlay_sum() + "次播放");

        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        // The cast assumes the tile's root is a direct child of a RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cl_content.getLayoutParams();
        // Width is the screen width minus 16dp, split three ways, and height is that width times
        // 1.5856353. Example: a 1080px screen at density 3 gives (1080 - 48) / 3 = 344px wide, and
        // 344 × 1.5856353 ≈ 545.46, cast down to 545px high.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 3;
        float height = width * 1.5856353f;
        params.width = width;
        params.height = (int) height;
        cl_content.setLayoutParams(params);

    }
}
