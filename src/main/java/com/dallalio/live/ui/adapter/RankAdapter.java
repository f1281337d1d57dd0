/*
 * Renders rows of a heroes ranking that starts at third place, each with avatar, nickname, level,
 * gender, verification mark, a follow toggle and an amount. Rows whose is_show flag is "1" show
 * the full profile and a follow button. That button calls the masterFollow API and updates both
 * the item and the row from the response. Other rows hide the profile and show a fixed avatar
 * image. Network subscriptions go to the base adapter's addCompositeDisposable, and the adapter's
 * context must be an Activity because it is cast for the network observer.
 */
package com.dallalio.live.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.entity.response.bean.HeroesRankBean;
import com.dallalio.live.ui.adapter.base.BaseAppQuickAdapter;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.LiveUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RankAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankAdapter(@Nullable List<HeroesRankBean.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroesRankBean.ListBean item) {
        // Profile rows show the container and hide iv_nick_masaike; the other branch reverses
        // both.
        View show = helper.getView(R.id.show_layout);
        if (TextUtils.equals(item.getIs_show(), "1")) {
            show.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(),
                    item.getAvatar(),
                    (ImageView) helper.getView(R.id.ri_head));
            // The rank number is the layout position plus 3, zero-padded below ten: position 0
            // shows "03", 6 shows "09" and 7 shows "10".
            helper.setText(R.id.tv_nick_name, item.getNickname())
                    .setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3))
                    .setImageResource(R.id.tv_item_ulevel,LiveUtils.getLevelRes(item.getLevel() + ""))
                    .setImageResource(R.id.iv_sex,LiveUtils.getSexRes( item.getGender()));
            // is_follow "0" means not followed, so the button is selected and reads 关注 (follow).
            // Any other value shows 已关注 (followed), unselected.
            if (item.getIs_follow().equals("0")) {
                helper.getView(R.id.tv_contribution_att).setSelected(true);
                helper.setText(R.id.tv_contribution_att, "关注");
            } else {
                helper.getView(R.id.tv_contribution_att).setSelected(false);
                helper.setText(R.id.tv_contribution_att, "已关注");
            }
            // The verify icon is hidden only when verified is exactly "0".
            if (item.getVerified().equals("0")) {
                helper.setGone(R.id.verify_iv,false);
            } else {
                helper.setGone(R.id.verify_iv,true);
            }
            helper.setGone(R.id.tv_contribution_att,true);
            // A new listener is set on every bind, replacing the one tied to the row's previous
            // item.
            helper.getView(R.id.tv_contribution_att).setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", item.getUser_id());
                // The request sends only user_id. Whether this follows or unfollows is left to the
                // server, and the returned status drives the button.
                AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                                // Status 1 means the user is now followed, and any other status is
                                // treated as not followed. The item's flag is updated too, so
                                // later rebinds show the same state.
                                if (response.getData().getStatus() == 1) {
                                    item.setIs_follow("1");
                                    helper.getView(R.id.tv_contribution_att).setSelected(false);
                                    helper.setText(R.id.tv_contribution_att, "已关注");
                                } else {
                                    helper.getView(R.id.tv_contribution_att).setSelected(true);
                                    helper.setText(R.id.tv_contribution_att, "关注");
                                    item.setIs_follow("0");
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });

            });
        } else {
            show.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            // Hidden rows still show their rank number but no follow button.
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3));
            helper.setGone(R.id.tv_contribution_att,false);
            GlideUtil.getInstance().loadNativeResource(mContext,R.mipmap.private_avatar,(ImageView) helper.getView(R.id.ri_head));
        }
        // Every row, shown or hidden, ends with 收获 (gained), the "app_balance_unit" preference
        // string and the millet amount.
        helper.setText(R.id.tv_contribution_mini, "收获" + SPUtils.getInstance().getString("app_balance_unit") + item.getMillet());


    }
}
