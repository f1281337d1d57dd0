/*
 * Shows contributor avatars with first, second and third place rings and crown icons, using one of
 * two placement schemes chosen by a PK flag. Outside PK, the top three adapter positions get
 * first, second and third styling in order, and later rows are cleared. In PK mode the order is
 * mirrored according to the list size, so the highest shown rank sits at the end of the row. The
 * flag is plain state set from outside and read on each bind, and the size is read from the same
 * list handed to the base adapter.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.socket.ContributorBean;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

public class PK_GuardList extends BaseQuickAdapter<ContributorBean, BaseViewHolder> {

    /**
     * These view fields are reassigned at the start of every convert call. They only point at the
     * row currently being bound and should not be read from other methods.
     */
    FrameLayout fl_head;
    private boolean pk_active = false;
    ImageView iv_audienceHead;
    ImageView iv_audienceFlag;
    ImageView iv_king;
    /**
     * The same list object passed to the base adapter, kept so PK mode can read its current size.
     */
    private List<ContributorBean> list;

    public PK_GuardList(@Nullable List<ContributorBean> data) {
        super(R.layout.item_menber_img, data);
        this.list = data;
    }

    /**
     * Only stores the flag. Rows already on screen keep their old styling until the caller
     * triggers a refresh such as notifyDataSetChanged.
     */
    public void setPK_state(boolean pk_active) {
        this.pk_active = pk_active;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributorBean item) {
        iv_audienceHead = helper.getView(R.id.iv_audienceHead);
        fl_head = helper.getView(R.id.fl_head);
        iv_king = helper.getView(R.id.iv_king);
        iv_audienceFlag = helper.getView(R.id.iv_audienceFlag);
        if(!pk_active) {
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), iv_audienceHead);
            // Normal mode: position 0 is first place, 1 is second and 2 is third. Position 3 and
            // beyond have the ring removed and the crown hidden, which also resets a recycled row
            // that earlier showed a rank.
            if (helper.getAdapterPosition() == 0) {
                fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                iv_king.setVisibility(View.VISIBLE);
                iv_king.setImageResource(R.mipmap.ic_king_first);
            } else if (helper.getAdapterPosition() == 1) {
                fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                iv_king.setVisibility(View.VISIBLE);
                iv_king.setImageResource(R.mipmap.ic_king_second);
            } else if (helper.getAdapterPosition() == 2) {
                fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                iv_king.setVisibility(View.VISIBLE);
                iv_king.setImageResource(R.mipmap.ic_king_third);
            } else {
                fl_head.setBackground(null);
                iv_king.setVisibility(View.GONE);
            }
        }else{
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), iv_audienceHead);
            // PK mode mirrors the ranking by list size. With 3 items, position 2 gets first, 1
            // second and 0 third; with 2 items, position 1 gets second and 0 third; with 1 item it
            // gets third. Lists of any other size set neither ring nor crown here.
            if(list.size() == 3){
                if (helper.getAdapterPosition() == 2){
                    fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                    iv_king.setVisibility(View.VISIBLE);
                    iv_king.setImageResource(R.mipmap.ic_king_first);
                }else if(helper.getAdapterPosition()==1){
                    fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                    iv_king.setVisibility(View.VISIBLE);
                    iv_king.setImageResource(R.mipmap.ic_king_second);
                }else if(helper.getAdapterPosition() == 0){
                    fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    iv_king.setVisibility(View.VISIBLE);
                    iv_king.setImageResource(R.mipmap.ic_king_third);
                }

            }else if(list.size() == 2){
                if(helper.getAdapterPosition()==1){
                    fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                    iv_king.setVisibility(View.VISIBLE);
                    iv_king.setImageResource(R.mipmap.ic_king_second);
                }else if(helper.getAdapterPosition() == 0){
                    fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    iv_king.setVisibility(View.VISIBLE);
                    iv_king.setImageResource(R.mipmap.ic_king_third);
                }
            }else if(list.size() == 1){
                fl_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                iv_king.setVisibility(View.VISIBLE);
                iv_king.setImageResource(R.mipmap.ic_king_third);
            }

        }
        // The flag view is hidden for every row in both modes.
        iv_audienceFlag.setVisibility(View.GONE);
    }


}
