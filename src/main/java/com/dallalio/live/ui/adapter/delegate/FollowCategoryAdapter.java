/*
 * Renders a single section header row inside a vlayout list, configured by the type string given
 * at construction. Type "1" shows a header with a swap action whose text and icon both report to
 * the OnExchangeClickListener, and it collapses when isemty is false. Type "2" shows a header
 * whose layout-switch icon reflects the "switchmode" value stored in SPUtils and reports taps to
 * the onChangeLayoutClickListener. Type "4" shows a plain title. Any other type leaves the
 * inflated layout as it is, and listeners are read only when a tap happens, so they may be set
 * after binding.
 */
package com.dallalio.live.ui.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;

public class FollowCategoryAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    private String type;
    /**
     * Defaults to true, so a type "1" header stays visible until setIsEmty(false) is followed by a
     * rebind.
     */
    private boolean isemty = true;
    protected OnExchangeClickListener onExchangeClickListener;
    private onChangeLayoutClickListener onChangeLayoutClickListener;
    /**
     * Holds the last inflated row view; each onCreateViewHolder overwrites it.
     */
    private View view;

    public FollowCategoryAdapter(Activity context, LayoutHelper layoutHelper, String type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    public void setOnChangeLayoutClickListener(FollowCategoryAdapter.onChangeLayoutClickListener onChangeLayoutClickListener) {
        this.onChangeLayoutClickListener = onChangeLayoutClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    @NonNull
    public com.dallalio.live.ui.adapter.holder.MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every holder uses the same layout; the branches in onBindViewHolder decide what it
        // shows.
        view = LayoutInflater.from(mContext).inflate(R.layout.commonmore_recommend_live, viewGroup, false);
        return new ViewItemHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

        if (holder instanceof ViewItemHeadHolder) {
            ViewItemHeadHolder viewItemHeadHolder = (ViewItemHeadHolder) holder;

            if (TextUtils.equals("1", type)) {
                viewItemHeadHolder.mSpace.setVisibility(View.GONE);
                viewItemHeadHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                viewItemHeadHolder. mTvPk.setText("推荐关注");
                viewItemHeadHolder.mTvPkMore.setText("换一换");
                viewItemHeadHolder.mIvRightIcon.setVisibility(View.VISIBLE);
                viewItemHeadHolder.mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);

                // mPkIv sits in a RelativeLayout, so its params are cast to
                // RelativeLayout.LayoutParams. The margin is given in dp and converted, e.g. 10 dp
                // becomes 30 px on a screen with density 3.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewItemHeadHolder.mPkIv.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dp2px(10);
                viewItemHeadHolder.mPkIv.setLayoutParams(layoutParams);

                if (isemty) {
                    viewItemHeadHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    viewItemHeadHolder.itemView.setVisibility(View.VISIBLE);
                } else {
                    viewItemHeadHolder.itemView.setVisibility(View.GONE);
                    // A hidden header keeps a height of 1 px rather than zero.
                    viewItemHeadHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }

                // The swap text and the swap icon send the same callback. It passes the icon view
                // and the holder's layout position, which is its position in the whole
                // RecyclerView rather than within this one-row adapter.
                viewItemHeadHolder.mTvPkMore.setOnClickListener((view) -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(viewItemHeadHolder.mIvRightIcon, viewItemHeadHolder.getLayoutPosition());
                    }
                });


                viewItemHeadHolder.mIvRightIcon.setOnClickListener((view) -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(viewItemHeadHolder.mIvRightIcon, viewItemHeadHolder.getLayoutPosition());
                    }
                });
            } else if (TextUtils.equals("2", type)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewItemHeadHolder.mPkIv.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dp2px(10);
                viewItemHeadHolder.mPkIv.setLayoutParams(layoutParams);

                viewItemHeadHolder.mSpace.setVisibility(View.VISIBLE);
                viewItemHeadHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                viewItemHeadHolder. mTvPk.setText("正在热播");

                // INVISIBLE keeps the space of the swap text and icon, unlike the GONE used for
                // type "4".
                viewItemHeadHolder.mTvPkMore.setVisibility(View.INVISIBLE);
                viewItemHeadHolder.mIvRightIcon.setVisibility(View.INVISIBLE);

                viewItemHeadHolder.iv_change.setVisibility(View.VISIBLE);

                // A missing or empty switchmode and "GRIDLAYOUT" both show more_layout_icon, and
                // any other stored value shows single_layout_icon. For example, "" and
                // "GRIDLAYOUT" give the same icon, while "LINEAR" gives the single one.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))) {
                    viewItemHeadHolder.iv_change.setImageResource(R.mipmap.more_layout_icon);

                } else {

                    if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")) {
                        viewItemHeadHolder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                    } else {
                        viewItemHeadHolder.iv_change.setImageResource(R.mipmap.single_layout_icon);
                    }

                }
                // The listener receives the icon view. This adapter never writes switchmode
                // itself, so the icon only changes on a later bind after the stored value changes.
                viewItemHeadHolder.iv_change.setOnClickListener((view) -> {
                    if (onChangeLayoutClickListener != null) {
                        onChangeLayoutClickListener.onChangeLayoutClick(viewItemHeadHolder.iv_change);
                    }
                });


            } else if (TextUtils.equals("4", type)) {
                viewItemHeadHolder.mSpace.setVisibility(View.GONE);
                viewItemHeadHolder.mPkIv.setImageResource(R.mipmap.icon_tuijianguanzhu);
                viewItemHeadHolder. mTvPk.setText("发现精彩");
                viewItemHeadHolder.mTvPkMore.setVisibility(View.GONE);
                viewItemHeadHolder.mIvRightIcon.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewItemHeadHolder.mPkIv.getLayoutParams();
                // Type "4" uses a 13 dp margin instead of 10 dp, i.e. 39 px at density 3.
                layoutParams.leftMargin = SizeUtils.dp2px(13);
                viewItemHeadHolder.mPkIv.setLayoutParams(layoutParams);
            }

        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every header reports view type 6, whatever its position or type string.
        return 6;
    }

    /**
     * The generated ViewItemHeadHolder_ViewBinding fills these fields when ButterKnife.bind runs
     * in the constructor, so they are usable as soon as the holder exists.
     */
    class ViewItemHeadHolder extends com.dallalio.live.ui.adapter.holder.MainViewHolder {

        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.iv_change)
        ImageView iv_change;

        public ViewItemHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Called from both swap controls with the swap icon and the header's layout position.
     */
    public interface OnExchangeClickListener {
        public void onExchangeClickListener(ImageView imageView, int position);
    }

    public interface onChangeLayoutClickListener {
        public void onChangeLayoutClick(ImageView imageView);
    }
}
