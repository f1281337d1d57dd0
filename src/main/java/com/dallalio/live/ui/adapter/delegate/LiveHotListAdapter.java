/*
 * Supplies a vlayout delegate adapter for a list of live-stream entries, shown either one per row
 * or as a grid depending on the GridLayoutHelper's span count. getItemViewType derives the type
 * from that span count alone, so every position shares one type. onCreateViewHolder picks the
 * linear or grid layout from that type, and ViewContentHolder looks up a different set of views
 * for each. onBindViewHolder first fills the parts both layouts have (city, live or PK badge,
 * nickname, frame image) and then the type-specific parts. Item taps go to an optional listener,
 * and in the single-column layout the avatar opens HomePageActivity.
 */
package com.dallalio.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.FontsUtils;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

public class LiveHotListAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    /**
     * Used both as the vlayout helper and, through getSpanCount, to choose the view type, so it
     * must not be null.
     */
    private GridLayoutHelper mLayoutHelper;

    private List<HotLiveListBean> list;

    /**
     * Stays null until setMonLiveClickListener is called. The click lambdas read it at tap time,
     * so a listener set later still reaches rows that are already bound.
     */
    private onLiveClickListener monLiveClickListener;

    public void setMonLiveClickListener(onLiveClickListener onLiveClickListener) {
        this.monLiveClickListener = onLiveClickListener;
    }


    /**
     * Receives the adapter position at the moment of the tap and the bean captured when the row
     * was bound.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, HotLiveListBean bean);
    }

    public LiveHotListAdapter(Context context, GridLayoutHelper layoutHelper, List<HotLiveListBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == 134) {
            // Inflated without a parent, as in the grid branch, so root layout params from XML are
            // not applied.
            view = inflater.inflate(R.layout.adapter_livefilm_linear_item, null);
        } else {
            view = inflater.inflate(R.layout.adapter_livefilm_grid_item, null);
        }


        return new ViewContentHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewContentHolder) {
            ViewContentHolder viewHolder = (ViewContentHolder) holder;

            // Position must be inside list.
            HotLiveListBean bean = list.get(position);
            // A null or empty city shows a fixed placeholder text instead.
            if (TextUtils.isEmpty(bean.getCity())) {
                viewHolder.mTvLiveCity.setText("未知");
            } else {
                viewHolder.mTvLiveCity.setText(bean.getCity());
            }
            // Only the exact string "1" counts; any other value, null included, shows the rest
            // icon and hides the status badge.
            if (TextUtils.equals(bean.getIs_living(), "1") || TextUtils.equals(bean.getIs_pk(), "1")) {
                if (TextUtils.equals(bean.getIs_pk(), "1")) {
                    //只要有pk 就认为是pk
                    GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_pking, viewHolder.mIvLivingStatus);
                } else {
                    GlideUtil.getInstance().loadGif(mContext, R.mipmap.icon_living, viewHolder.mIvLivingStatus);
                }
                viewHolder.ivRest.setVisibility(View.GONE);
                viewHolder.mIvLivingStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivRest.setVisibility(View.VISIBLE);
                viewHolder.mIvLivingStatus.setVisibility(View.GONE);
            }
            // An empty nickname clears whatever text the view already shows.
            if (!TextUtils.isEmpty(bean.getNickname())) {
                viewHolder.mTvLiveNick.setText(bean.getNickname());
            } else {
                viewHolder.mTvLiveNick.setText("");
            }
            // A frame image URL turns both frame views on together; without one, both are hidden.
            if (!TextUtils.isEmpty(bean.getPhoto_frame())) {
                //PK女王
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // Re-derived from the span count, which matches the type used when this holder was
            // created as long as the span count has not changed.
            if (getItemViewType(position) == 134) {

                viewHolder.mTvLiveTime.setText(bean.getCreate_time());
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCover_url(), viewHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.mIvAvatar);
                // Zero audience shows "0" here, whereas the grid branch shows empty text for zero.
                viewHolder.mTvLiveNum.setText(bean.getAudience() + "");
                if (TextUtils.isEmpty(bean.getTitle())) {
                    viewHolder.mLiveTitle.setVisibility(View.GONE);
                } else {
                    viewHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    viewHolder.mLiveTitle.setText(bean.getTitle());
                }
                // The lambda captures this bind's bean, so the user_id extra follows the row's
                // current data after each rebind.
                viewHolder.mIvAvatar.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                viewHolder.itemView.setOnClickListener(view -> {
                    if (monLiveClickListener != null) {
                        // getAdapterPosition is read at click time, so it reflects later moves; it
                        // can be RecyclerView.NO_POSITION (-1) if the row has been removed.
                        monLiveClickListener.onLiveClickListener(viewHolder.getAdapterPosition(), bean);
                    }
                });
            } else if (getItemViewType(position) == 124) {
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCover_url(), viewHolder.iv_cover);
                // A zero count leaves the text empty rather than showing 0.
                if (bean.getAudience() != 0) {
                    viewHolder.watch_num.setText(bean.getAudience() + "");
                } else {
                    viewHolder.watch_num.setText("");
                }
                FontsUtils.getInstance().setOcticons("medium", viewHolder.watch_num);
                viewHolder.itemView.setOnClickListener(view -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(viewHolder.getAdapterPosition(), bean);
                    }
                });
                // The cast requires cons to sit inside a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.cons.getLayoutParams();
                // Two columns share the screen width less 14dp, for example (1080 - 42) / 2 = 519
                // px on a 1080 px screen at density 3.
                int mLiveUserPicWidth = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
                layoutParams.width = mLiveUserPicWidth;
                viewHolder.cons.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Only the fields for the holder's own layout are looked up; the rest stay null. Linear rows
     * have no cons, watch_num or iv_cover, and grid rows have no avatar, time, count, title or
     * user picture.
     */
    class ViewContentHolder extends MainViewHolder {

        ImageView mIvLiveUserPic;
        ImageView mIvAvatar;
        ImageView mIvLivingStatus;
        TextView mTvLiveNick;
        TextView mTvLiveTime;
        TextView mTvLiveCity;
        TextView mTvLiveNum;
        TextView mLiveTitle;
        ImageView ivRest;
        ConstraintLayout cons;
        TextView watch_num;
        ImageView iv_cover;
        ImageView ivPkQueen;
        ImageView ivPkQueenBg;

        /**
         * viewType must be the value from getItemViewType, since it decides which ids are looked
         * up.
         */
        public ViewContentHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 134) {
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                ivRest = itemView.findViewById(R.id.iv_rest);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.live_title);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                mIvLivingStatus = itemView.findViewById(R.id.iv_livingStatus);
                // The cast requires the picture's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                // Makes the picture a square of screen width less 10dp, for example 1080 - 30 =
                // 1050 px at density 3. mContext is the enclosing adapter's field.
                int mLiveUserPicWidth = DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(10);
                layoutParams.width = mLiveUserPicWidth;
                layoutParams.height = mLiveUserPicWidth;
                mIvLiveUserPic.setLayoutParams(layoutParams);
                // Both views receive the same LayoutParams object, so they share one size
                // instance.
                ivPkQueenBg.setLayoutParams(layoutParams);
            } else {
                iv_cover = itemView.findViewById(R.id.iv_cover);
                ivRest = itemView.findViewById(R.id.iv_rest);
                watch_num = itemView.findViewById(R.id.watch_num);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                // The grid's title view is stored as mTvLiveNick so the shared nickname code in
                // onBindViewHolder fills it.
                mTvLiveNick = itemView.findViewById(R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                cons = itemView.findViewById(R.id.cons);
                mIvLivingStatus = itemView.findViewById(R.id.iv_livingStatus);
            }

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A span count of 1 gives 134 and any other count gives 124, the same value for every
        // position.
        if (mLayoutHelper.getSpanCount() == 1) {
            return 134;
        } else {
            return 124;
        }
    }
}
