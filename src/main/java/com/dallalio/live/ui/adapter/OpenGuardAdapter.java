/*
 * Renders guard rule options as selectable cards, with one card highlighted at a time. The
 * highlighted row is tracked as an adapter position in a single int. Changing it through the
 * setter redraws every row, and convert compares each row's position against it to choose between
 * the highlighted and plain styles. Each card also shows the rule's name, description, an optional
 * recommend label and an amount formatted by StringUtils, with a unit taken from shared
 * preferences.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.GuardRuleInfo;
import com.dallalio.live.utils.StringUtils;

import java.util.List;

public class OpenGuardAdapter extends BaseQuickAdapter<GuardRuleInfo.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted card. It starts at 0, so the first rule is highlighted
     * until the setter is called, and a value outside the list range highlights nothing.
     */
    private int isSelected = 0;
    public OpenGuardAdapter(@Nullable List<GuardRuleInfo.DataBean> data) {
        super(R.layout.adapter_open_guard_type,data);
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
        // A full refresh is used so that the previously highlighted row is redrawn in the plain
        // style as well as the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardRuleInfo.DataBean item) {

        // Selected style: background image, all four texts white and the badge shown. In this
        // library, setGone with true makes the view visible and false makes it GONE.
        if(helper.getAdapterPosition()==isSelected){
            helper.setBackgroundRes(R.id.fl_bg,R.mipmap.icon_open_guard_bg);
            helper.setTextColor(R.id.text_name, mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.text_desc, mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.text_num,mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.text_unit,mContext.getResources().getColor(R.color.white));
            helper.setGone(R.id.iv_badge,true);
        }else{
            helper.setBackgroundRes(R.id.fl_bg,R.drawable.shape_border_gray_r8);
            helper.setTextColor(R.id.text_name, mContext.getResources().getColor(R.color.textColor9))
                    .setTextColor(R.id.text_desc, mContext.getResources().getColor(R.color.textColor3))
                    .setTextColor(R.id.text_num,mContext.getResources().getColor(R.color.main_color))
                    .setTextColor(R.id.text_unit,mContext.getResources().getColor(R.color.main_color));
            helper.setGone(R.id.iv_badge,false);
        }

        // The recommend label is visible only when is_recommend equals "1". TextUtils.equals
        // returns false for null without throwing.
        helper.setGone(R.id.text_recommend, TextUtils.equals(item.getIs_recommend(),"1"));

        // The number and its unit both come from the same bean value via calculate and
        // calculateUnit. The unit text then gets the "app_recharge_unit" preference string
        // appended.
        helper.setText(R.id.text_name,item.getName())
                .setText(R.id.text_desc,item.getDescribe())
                .setText(R.id.text_name,item.getName())
                .setText(R.id.text_num,""+StringUtils.getInsatance().calculate(item.getBean()))
                .setText(R.id.text_unit,StringUtils.getInsatance().calculateUnit(item.getBean())+ SPUtils.getInstance().getString("app_recharge_unit"));
    }
}
