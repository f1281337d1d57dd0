/*
 * Binds a list of HotLiveListBean live entries into a vlayout DelegateAdapter section placed by a
 * StaggeredGridLayoutHelper. getItemViewType picks one of two row types from the helper's column
 * count, onCreateViewHolder inflates the matching layout, and ViewContentHolder looks up only the
 * views that layout holds. onBindViewHolder fills the shared fields (city, nickname, frame, live
 * or PK badge) and then the type-specific ones, and routes row taps to the onLiveClickListener.
 * The list is held by reference, so callers change it and then notify this adapter.
 */
package com.dallalio.live.ui.adapter;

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
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.FontsUtils;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

public class LiveRecentlyAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private StaggeredGridLayoutHelper mLayoutHelper;

    /**
     * Optional; every row tap checks it for null, so taps before it is set do nothing.
     */
    private onLiveClickListener monLiveClickListener;

    public void setMonLiveClickListener(onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    /**
     * The list is stored as given, not copied; a null list yields zero items through getItemCount.
     */
    public LiveRecentlyAdapter(Context context, StaggeredGridLayoutHelper layoutHelper, List<HotLiveListBean> list) {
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
        View itemView = null;
        // 134 comes from getItemViewType when the helper has one column and gets the linear item
        // layout; any other value gets the grid layout. The type is passed to the holder so it
        // looks up views from the matching layout.
        if (viewType == 134) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, parent, false);
        }
        return new ViewContentHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Only ViewContentHolder instances are bound; any other MainViewHolder is left untouched.
        if (holder instanceof ViewContentHolder) {
            ViewContentHolder mainViewHolder = (ViewContentHolder) holder;
            HotLiveListBean bean = list.get(position);

            // An empty or null city shows placeholder text rather than leaving a previous row's
            // city in a recycled view.
            if (TextUtils.isEmpty(bean.getCity())) {
                mainViewHolder.mTvLiveCity.setText("未知");
            } else {
                mainViewHolder.mTvLiveCity.setText(bean.getCity());
            }

            if (!TextUtils.isEmpty(bean.getNickname())) {
                mainViewHolder.mTvLiveNick.setText(bean.getNickname());
            } else {
                mainViewHolder.mTvLiveNick.setText("");
            }
            // Both frame views are toggled together, and each branch sets visibility explicitly
            // because holders are reused across beans.
            if (!TextUtils.isEmpty(bean.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), mainViewHolder.ivPkQueen);
                mainViewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                mainViewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.ivPkQueen.setVisibility(View.GONE);
                mainViewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // The PK flag wins over the living flag: with is_pk "1" the PK icon loads whatever
            // is_living holds, with only is_living "1" the animated living icon loads, and with
            // neither the rest image shows instead of the status icon.
            if (TextUtils.equals(bean.getIs_living(), "1") || TextUtils.equals(bean.getIs_pk(), "1")) {
                if (TextUtils.equals(bean.getIs_pk(), "1")) {
                    GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_pking, mainViewHolder.mIvLivingStatus);
                } else {
                    GlideUtil.getInstance().loadGif(mContext, R.mipmap.icon_living, mainViewHolder.mIvLivingStatus);
                }
                mainViewHolder.ivRest.setVisibility(View.GONE);
                mainViewHolder.mIvLivingStatus.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.ivRest.setVisibility(View.VISIBLE);
                mainViewHolder.mIvLivingStatus.setVisibility(View.GONE);
            }
            // The views used below exist only in one layout and are null in a holder built for the
            // other type, so these branches must stay matched to the lookups in ViewContentHolder.
            if (getItemViewType(position) == 134) {
                mainViewHolder.mTvLiveTime.setText(bean.getCreate_time());
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), mainViewHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), mainViewHolder.mIvAvatar);
                mainViewHolder.mTvLiveNum.setText("" + bean.getAudience());

                if (TextUtils.isEmpty(bean.getTitle())) {
                    mainViewHolder.mLiveTitle.setVisibility(View.GONE);
                } else {
                    mainViewHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    mainViewHolder.mLiveTitle.setText(bean.getTitle());
                }

                // Avatar and nickname taps open HomePageActivity with the bean's user_id extra,
                // apart from the row tap handled below.
                mainViewHolder.mIvAvatar.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                mainViewHolder.mTvLiveNick.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                // The bean is captured at bind time, while the position is read from the holder
                // only when the tap happens.
                mainViewHolder.itemView.setOnClickListener(view -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(mainViewHolder.getLayoutPosition(), bean);
                    }
                });
            } else if (getItemViewType(position) == 124) {
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), mainViewHolder.iv_cover);
                // A zero audience shows an empty label rather than "0".
                if (bean.getAudience() != 0) {
                    mainViewHolder.watch_num.setText("" + bean.getAudience());
                } else {
                    mainViewHolder.watch_num.setText("");
                }
                FontsUtils.getInstance().setOcticons("medium", mainViewHolder.watch_num);

                mainViewHolder.itemView.setOnClickListener(view -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(mainViewHolder.getLayoutPosition(), bean);
                    }
                });
                // Each grid card is set to half the screen width less a margin; for example a 1080
                // px screen where dp2px(14) is 42 px gives (1080 - 42) / 2 = 519 px. The cast
                // requires the card's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainViewHolder.cons.getLayoutParams();
                int midle = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
                layoutParams.width = midle;
                mainViewHolder.cons.setLayoutParams(layoutParams);
            }
        }
    }

    private List<HotLiveListBean> list;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the section shows nothing until a list is supplied.
        return list == null ? 0 : list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since only the helper's column length is checked: one
        // column gives 134, any other count gives 124.
        if (mLayoutHelper.getColLength() == 1) {
            return 134;
        } else {
            return 124;
        }
    }

    /**
     * Inner, not static, so the constructor can read the adapter's mContext for the screen width.
     * Only the fields looked up for the holder's type are set; the rest stay null.
     */
    class ViewContentHolder extends MainViewHolder {
        ImageView mIvAvatar;
        ImageView mIvLiveUserPic;
        TextView mLiveTitle;
        TextView mTvLiveTime;
        TextView mTvLiveCity;
        TextView mTvLiveNum;
        TextView mTvLiveNick;
        ImageView ivRest;
        ImageView iv_cover;
        ImageView mIvLivingStatus;
        TextView watch_num;
        ConstraintLayout cons;
        ImageView ivPkQueen;
        ImageView ivPkQueenBg;

        public ViewContentHolder(View itemView, int type) {
            super(itemView);
            if (type == 134) {
                ivRest = itemView.findViewById(R.id.iv_rest);
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.live_title);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                mIvLivingStatus = itemView.findViewById(R.id.iv_livingStatus);

                // Sizes the cover as a square spanning the screen width less dp2px(10); for
                // example 1080 px minus 30 px at density 3 gives 1050 x 1050. The same params
                // object then goes to the frame background so both match.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int widthPixels = DimensUtil.getInsatance().getwidthPixels(mContext);
                layoutParams.width = widthPixels - SizeUtils.dp2px(10);
                layoutParams.height = widthPixels - SizeUtils.dp2px(10);
                mIvLiveUserPic.setLayoutParams(layoutParams);
                ivPkQueenBg.setLayoutParams(layoutParams);

            } else {
                ivRest = itemView.findViewById(R.id.iv_rest);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                watch_num = itemView.findViewById(R.id.watch_num);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                mTvLiveNick = itemView.findViewById(R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                cons = itemView.findViewById(R.id.cons);
                mIvLivingStatus = itemView.findViewById(R.id.iv_livingStatus);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
            }
        }
    }

    /**
     * Receives the holder's layout position at tap time together with the bean bound to that row.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int pos, HotLiveListBean bean);
    }

}
