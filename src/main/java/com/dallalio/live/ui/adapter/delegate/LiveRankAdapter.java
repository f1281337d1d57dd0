package com.dallalio.live.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.entity.response.HotLiveAllList;
import com.dallalio.live.entity.response.NavTreeResponse;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 直播列表顶部的榜单条：每行是一个 HotLiveAllList，行里每个 NavTreeResponse 占一格，
 * 显示榜单名和前几名的头像，点击按它的 jump 跳转。
 */
public class LiveRankAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    /** 每格最多显示的头像数，对应布局里的 3 个头像 */
    private static final int[] AVATAR_IDS = {R.id.iv_rank_avatar_1, R.id.iv_rank_avatar_2, R.id.iv_rank_avatar_3};

    private Context mContext;
    private LayoutHelper mLayoutHelper;

    private List<HotLiveAllList> data;

    public LiveRankAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveAllList> data) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_rank, parent, false);
        return new ViewRankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewRankHolder) {
            ViewRankHolder viewHolder = (ViewRankHolder) holder;
            // 复用的 holder 先清掉上次的格子
            viewHolder.mLlRank.removeAllViews();
            List<NavTreeResponse> navList = data.get(position).getItemNav();
            if (navList == null) {
                return;
            }
            for (NavTreeResponse nav : navList) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_live_rank_entry, viewHolder.mLlRank, false);
                TextView tvTitle = item.findViewById(R.id.tv_rank_title);
                tvTitle.setText(nav.getTitle());
                List<String> avatars = nav.getAvatars();
                for (int i = 0; i < AVATAR_IDS.length; i++) {
                    ImageView ivAvatar = item.findViewById(AVATAR_IDS[i]);
                    if (avatars != null && i < avatars.size()) {
                        ivAvatar.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadRound(mContext, avatars.get(i), ivAvatar);
                    } else {
                        ivAvatar.setVisibility(View.GONE);
                    }
                }
                String jump = nav.getJump();
                item.setOnClickListener(v -> {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(jump)) {
                        JsToJumpUtil.getInstance().JsTo(jump, mContext, "", false);
                    }
                });
                viewHolder.mLlRank.addView(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 520;
    }

    class ViewRankHolder extends MainViewHolder {

        LinearLayout mLlRank;

        public ViewRankHolder(View itemView) {
            super(itemView);
            mLlRank = itemView.findViewById(R.id.ll_rank);
        }
    }
}
