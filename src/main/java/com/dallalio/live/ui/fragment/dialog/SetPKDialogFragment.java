/*
 * Shows a bottom sheet of PK modes built from the "pkconf" argument list. For each entry it adds
 * an image row, full screen width minus 30 dp wide, whose height keeps the entry's width-to-height
 * ratio. A tap reports a "select." action plus the entry through PKDialogListener.onCompleteTwo.
 * The rule and record labels report with no entry. The screen width is measured in onCreateDialog
 * before initView builds the rows, because the row sizes depend on it.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.listener.PKDialogListener;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pk设置
 * */
public class SetPKDialogFragment extends BaseDialogFragment {
    private AppConfig instance;
    private PKDialogListener<CreateRoomBean.PkConf> listener;
    Unbinder unbinder;
    @BindView(R.id.tv_info_rule)
    TextView tvInfoRule;
    @BindView(R.id.tv_pk_record)
    TextView tvPkRecord;
    @BindView(R.id.ll_pkselect)
    LinearLayout ll_pkselect;
    /**
     * Stays 0 until onCreateDialog measures the screen; addView sizes every row from it.
     */
    int screen_width=0;
    List<CreateRoomBean.PkConf> pkConfList=new ArrayList<>();
    public void setListener(PKDialogListener<CreateRoomBean.PkConf> l){
        listener = l;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_setpk, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Must run before initView, since addView divides this width among the rows.
        screen_width= DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Arguments must hold the "pkconf" parcelable list; it replaces the empty default and is
        // what row clicks index into.
        pkConfList=getArguments().getParcelableArrayList("pkconf");
        addView();

    }

    private void addView() {
        for (int i = 0; i < pkConfList.size(); i++) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_pkselect, null);
            // Height is the usable width divided by width/height; for example, 990 px usable and a
            // 2:1 entry give 495 px.
            int  imageheight = (int) ((screen_width - DimensUtil.dp2px(getActivity(), 30)) / (pkConfList.get(i).getWidth() / pkConfList.get(i).getHeight()));
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(screen_width - DimensUtil.dp2px(getActivity(), 30),imageheight);
            ImageView iv_pk_allpeople=inflate.findViewById(R.id.iv_pk_allpeople);
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(getActivity(),pkConfList.get(i).getImage(),iv_pk_allpeople);
            iv_pk_allpeople.setLayoutParams(linearParams);
            // A per-iteration copy of i, so each click handler reads its own entry.
            int position=i;
            iv_pk_allpeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "rand" reports "select.pk_allpeople", "friend" reports "select.pk_friend"
                    // and "pk_rank" reports "select.pk_rank". Any other type does nothing, and the
                    // dialog stays open either way.
                    if(pkConfList.get(position).getPk_type().equals("rand")){
                        if(listener!=null) {
                            listener.onCompleteTwo("select.pk_allpeople",pkConfList.get(position));
                        }
                    }else if(pkConfList.get(position).getPk_type().equals("friend")){
                        if(listener!=null){
                            listener.onCompleteTwo("select.pk_friend",pkConfList.get(position));

                        }
                    }else if(pkConfList.get(position).getPk_type().equals("pk_rank")){
                        if(listener!=null){
                            listener.onCompleteTwo("select.pk_rank",pkConfList.get(position));
                        }

                    }

                }
            });
            // Rows are appended in list order below any children already in the layout.
            ll_pkselect.addView(inflate);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_info_rule, R.id.tv_pk_record})
    public void onViewClicked(View view) {
        // Both labels report a null entry and leave the dialog open.
        switch (view.getId()) {
            case R.id.tv_info_rule:
                if(listener!=null){
                    listener.onCompleteTwo("select.info_rule",null);
                }
                break;
            case R.id.tv_pk_record:
                if(listener!=null){
                    listener.onCompleteTwo("select.pk_record",null);
                }
                break;
        }
    }


}
