/*
 * Supplies the PK section of a vlayout DelegateAdapter, laid out by the LinearLayoutHelper passed
 * in. Each row binds one LiveHotPkBean, with the initiator on the left and the opponent on the
 * right. bindSide fills each side and wires that cover's click to the matching side listener. The
 * list is held by reference, so callers change it and notify the adapter themselves.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.LiveHotPkBean;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * PK 中的直播间：每行一场 PK，左边发起方、右边对手方的封面和昵称。
 * 点左/右封面把那一方的 jump 交给 setOnLeftClickImg / setOnRightClickImg 设的回调。
 */
public class LivePKAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    /**
     * onCreateLayoutHelper returns this helper unchanged, so the DelegateAdapter lays this section
     * out with the caller's helper.
     */
    private LinearLayoutHelper mLayoutHelper;

    private List<LiveHotPkBean> list;

    private OnClickImgListener onLeftClickImg;
    private OnClickImgListener onRightClickImg;

    public interface OnClickImgListener {
        void onClickImg(String jumpUrl);
    }

    public LivePKAdapter(Context context, LinearLayoutHelper layoutHelper, List<LiveHotPkBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    /**
     * bindSide captures the listener when a row is bound. Rows bound before this call keep the old
     * listener until they are bound again.
     */
    public void setOnLeftClickImg(OnClickImgListener onLeftClickImg) {
        this.onLeftClickImg = onLeftClickImg;
    }

    public void setOnRightClickImg(OnClickImgListener onRightClickImg) {
        this.onRightClickImg = onRightClickImg;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_pk, parent, false);
        return new ViewPkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewPkHolder) {
            ViewPkHolder viewHolder = (ViewPkHolder) holder;
            LiveHotPkBean bean = list.get(position);
            // Both sides go through the same method; they differ only in the views and the
            // listener passed in.
            bindSide(bean.getActive_info(), viewHolder.mIvLeft, viewHolder.mTvLeftName, onLeftClickImg);
            bindSide(bean.getTarget_info(), viewHolder.mIvRight, viewHolder.mTvRightName, onRightClickImg);
        }
    }

    /**
     * 一方的封面和昵称；没有这一方的数据时清空，点击也不回调。
     */
    private void bindSide(LiveHotPkBean.PkAnchorBean anchor, ImageView ivCover, TextView tvName, OnClickImgListener listener) {
        // Clearing the image, the text and the listener matters because holders are recycled.
        // Without it, a row missing one side would show the previous PK's anchor and open that
        // anchor's jump.
        if (anchor == null) {
            ivCover.setImageDrawable(null);
            tvName.setText("");
            ivCover.setOnClickListener(null);
            return;
        }
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, anchor.getCover_url(), ivCover);
        tvName.setText(anchor.getNickname());
        // The jump is read into a local at bind time, so a click opens the link for the row as
        // shown. A null or empty jump makes the click do nothing.
        String jump = anchor.getJump();
        ivCover.setOnClickListener(v -> {
            if (listener != null && !TextUtils.isEmpty(jump)) {
                listener.onClickImg(jump);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one type, so onCreateViewHolder never branches. onBindViewHolder's
        // instanceof check always passes for holders this adapter created.
        return 530;
    }

    class ViewPkHolder extends MainViewHolder {

        ImageView mIvLeft;
        ImageView mIvRight;
        TextView mTvLeftName;
        TextView mTvRightName;

        /**
         * Looks up the four views once per holder, so each bind only sets data.
         */
        public ViewPkHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvLeftName = itemView.findViewById(R.id.tv_left_name);
            mTvRightName = itemView.findViewById(R.id.tv_right_name);
        }
    }
}
