/*
 * Supplies a vlayout delegate adapter that shows one row for each banner response in the given
 * list, with a ViewFlipper holding one page per article. onCreateLayoutHelper returns the helper
 * passed to the constructor. Every position reports one constant view type and gets a
 * ViewTopHolder. Each bind rebuilds the flipper's pages from scratch, loading cover images through
 * GlideUtil, and hides the row when its article list is null or empty. Tapping the flipper opens
 * LiveLeadNewsActivity with no extras.
 */
package com.dallalio.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.HotLiveBannerResponse;
import com.dallalio.live.ui.activity.LiveLeadNewsActivity;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

public class LiveHotFlipperAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;

    /**
     * Stored by reference as passed in; when it is null, getItemCount reports zero rows.
     */
    private List<HotLiveBannerResponse> data;

    public LiveHotFlipperAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveBannerResponse> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root's layout size from XML is not applied; the
        // explicit RecyclerView.LayoutParams set at the end of onBindViewHolder supply it instead.
        View v = inflater.inflate(R.layout.layout_hot_flipper, null);
        return new ViewTopHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewHolder = (ViewTopHolder) holder;
            // Position must be inside data; each position maps to one banner response whose
            // articles become the flipper pages.
            List<HotLiveBannerResponse.ArticleListBean> articleList = data.get(position).getArticleList();
            if (articleList != null && articleList.size() > 0) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
                // Holders are recycled, so without clearing, pages from an earlier bind would stay
                // and the new articles would be appended after them.
                viewHolder.mViewFlipper.removeAllViews();
                for (int i = 0; i < articleList.size(); i++) {
                    HotLiveBannerResponse.ArticleListBean articleListBean = articleList.get(i);
                    View viewFlipper = LayoutInflater.from(mContext).inflate(R.layout.viewflipper_item, null);
                    TextView tvTitle = viewFlipper.findViewById(R.id.tv_title);
                    TextView tvAuthor = viewFlipper.findViewById(R.id.tv_author);
                    ImageView ivCover = viewFlipper.findViewById(R.id.iv_cover);
                    tvTitle.setText(articleListBean.getTitle());
                    tvAuthor.setText(articleListBean.getSubtitle());
                    // A null or empty image URL hides the cover so only the title and subtitle
                    // show on that page.
                    if (TextUtils.isEmpty(articleListBean.getImage())) {
                        ivCover.setVisibility(View.GONE);
                    } else {
                        ivCover.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, articleListBean.getImage(), ivCover, 2);
                    }

                    viewHolder.mViewFlipper.addView(viewFlipper);
                }
                // The listener sits on the flipper as a whole, so tapping any page opens the same
                // activity.
                viewHolder.mViewFlipper.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LiveLeadNewsActivity.class)));
            } else {
                // The row still counts in getItemCount; only its view is hidden.
                viewHolder.itemView.setVisibility(View.GONE);
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and
            // takes its content's height.
            viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, and onCreateViewHolder ignores viewType and
        // always builds a ViewTopHolder.
        return 510;
    }

    class ViewTopHolder extends MainViewHolder {


        @BindView(R.id.viewflipper)
        ViewFlipper mViewFlipper;

        public ViewTopHolder(View itemView) {
            super(itemView);
            // Fills mViewFlipper through the generated binding; onBindViewHolder depends on it
            // being set here.
            ButterKnife.bind(this, itemView);
        }
    }
}
