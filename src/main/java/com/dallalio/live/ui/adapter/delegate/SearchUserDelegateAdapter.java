package com.dallalio.live.ui.adapter.delegate;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.entity.response.UserSearchResponse;
import com.dallalio.live.event.UserAttentionAction;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.ui.adapter.base.BaseDelegateAdapter;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜到的用户：头像、昵称和关注按钮。点一行进他的主页；关注按钮（未登录先去登录）调 Follow.follow，
 * 结果改在这一行上，并广播 UserAttentionAction，别的列表里的同一个人跟着改。
 */
public class SearchUserDelegateAdapter extends BaseDelegateAdapter {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    private List<UserSearchResponse> mList;

    public SearchUserDelegateAdapter(Activity context, LayoutHelper layoutHelper, List<UserSearchResponse> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        UserSearchResponse item = mList.get(position);
        View view = holder.itemView;
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), view.findViewById(R.id.iv_avatar));
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(item.getNickname());
        TextView tvFollow = view.findViewById(R.id.tv_follow);
        tvFollow.setText(item.getIs_follow() == 1 ? "已关注" : "关注");
        tvFollow.setOnClickListener(v -> follow(item));
        view.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, HomePageActivity.class).putExtra("user_id", item.getUser_id())));
    }

    private void follow(UserSearchResponse item) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", item.getUser_id());
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                int status = response.getData().getStatus();
                item.setIs_follow(status);
                notifyDataSetChanged();
                Toasty.info(mContext, response.getMsg()).show();
                EventBus.getDefault().post(new UserAttentionAction(item.getUser_id(), status));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mContext, msg).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
