/*
 * Lists the privileges of the guard tier given at construction, one row each with an icon, a name
 * and a description. No child click ids are registered, so rows report no child clicks.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.GuardRuleInfo;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 开通守护弹窗里当前档位的特权：图标、名称、说明
 */
public class GuardFeaturesAdapter extends BaseQuickAdapter<GuardRuleInfo.DataBean.PrivilegesBean, BaseViewHolder> {

    public GuardFeaturesAdapter(@Nullable List<GuardRuleInfo.DataBean.PrivilegesBean> data) {
        super(R.layout.item_guard_features, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardRuleInfo.DataBean.PrivilegesBean item) {
        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_feature_icon));
        // BaseViewHolder's setters return the holder, which lets both texts be set in one chain.
        helper.setText(R.id.tv_feature_name, item.getName())
                .setText(R.id.tv_feature_desc, item.getDesc());
    }
}
