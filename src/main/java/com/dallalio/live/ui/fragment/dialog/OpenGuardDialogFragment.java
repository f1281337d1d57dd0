/*
 * Shows a bottom sheet where the user picks a guard plan for an anchor and confirms opening,
 * renewing, upgrading or downgrading it. onCreateDialog sizes the window and binds views. initData
 * then fills the header from the fragment arguments and requests the anchor's plans. The response
 * fills the horizontal plan list and shows the first plan's privileges and button label. Tapping a
 * plan toggles the adapter's selected index and the open button's selected state, and the two
 * together decide whether onViewClicked offers the confirmation. Outcomes reach the host only
 * through singleCallback as "showGuard", "topUp" or "buy"; if it is unset, those clicks just
 * dismiss.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.decoration.SpaceVItemDecoration;
import com.dallalio.live.dialog.CommonDialog;
import com.dallalio.live.entity.response.GuardRuleInfo;
import com.dallalio.live.listener.SingleCallback;
import com.dallalio.live.ui.adapter.GuardFeaturesAdapter;
import com.dallalio.live.ui.adapter.OpenGuardAdapter;
import com.dallalio.live.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通守护弹窗
 */
public class OpenGuardDialogFragment extends BaseDialogFragment {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tv_guardTeamNum)
    TextView tvGuardTeamNum;
    @BindView(R.id.rlv_open)
    RecyclerView rlvOpen;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.rlv_features)
    RecyclerView rlvFeatures;
    @BindView(R.id.text_open)
    TextView textOpen;

    private OpenGuardAdapter openGuardAdapter;
    private GuardFeaturesAdapter featuresAdapter;

    /**
     * Backing lists handed to the adapters once in initData; they are cleared and refilled in
     * place before notifyDataSetChanged, so assigning new list objects would detach them from the
     * adapters.
     */
    private List<GuardRuleInfo.DataBean> guardLists;
    private List<GuardRuleInfo.DataBean.PrivilegesBean> featureLists;
    /**
     * Receives the outcome as (key, value); only "buy" carries a value, the chosen plan's id,
     * while the other keys send an empty string.
     */
    private SingleCallback<String, String> singleCallback;
    private Context mContext;

    public void setSingleCallback(SingleCallback<String, String> singleCallback) {
        this.singleCallback = singleCallback;
    }


    /**
     * The integer height math multiplies before dividing, so a 1920 px screen gives 1920*4/5 =
     * 1536 px and a 2001 px screen gives 8004/5 = 1600 px, truncated.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        mContext = getContext();
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Colour 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Inflated without a parent, so the root's own width and height are dropped and the
        // setLayout call decides the sheet's size.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_open_guard, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // 高度为屏幕高度的 4/5
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 4 / 5);
        // Must run before initData, which uses every bound view.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData() {

        guardLists = new ArrayList<>();
        featureLists = new ArrayList<>();
        openGuardAdapter = new OpenGuardAdapter(guardLists);
        rlvOpen.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rlvOpen.addItemDecoration(new SpaceVItemDecoration(SizeUtils.dp2px(12)));
        rlvOpen.setAdapter(openGuardAdapter);

        featuresAdapter = new GuardFeaturesAdapter(featureLists);
        rlvFeatures.setLayoutManager(new LinearLayoutManager(mContext));
        rlvFeatures.setAdapter(featuresAdapter);

        // getArguments() must be non-null and hold these keys as strings; a missing key yields
        // null, which String.format prints literally, e.g. "守护团 null 人".
        String anchor_uid = getArguments().getString("anchor_uid");
        String anchor_avatar = getArguments().getString("anchor_avatar");
        String anchor_name = getArguments().getString("anchor_name");
        String guardNum = getArguments().getString("guardNum");
        String coin = getArguments().getString("coin");
        GlideUtil.getInstance().loadRound(mContext, anchor_avatar, avatar);
        username.setText(anchor_name);
        tvGuardTeamNum.setText(String.format("守护团 %s 人", guardNum));
        textBalance.setText(String.format("我的%s: %s", SPUtils.getInstance().getString("app_recharge_unit"), coin));

        // Starts selected so confirmation is possible before any tap; the response may still turn
        // it off for a status-3 first plan.
        textOpen.setSelected(true);
        openGuardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected plan clears the index to -1 and turns the button off, while
                // any other plan becomes selected. E.g. selected 1: tap 1 gives -1 and off; tap 2
                // gives 2 and on.
                int isSelected = openGuardAdapter.getIsSelected();
                if (isSelected == position) {
                    openGuardAdapter.setIsSelected(-1);
                    textOpen.setSelected(false);
                }else {
                    openGuardAdapter.setIsSelected(position);
                    textOpen.setSelected(true);
                }

                // Features are replaced only when the tapped plan has privileges, so a plan with
                // none keeps showing the previous plan's list.
                List<GuardRuleInfo.DataBean.PrivilegesBean> privileges = guardLists.get(position).getPrivileges();
                if (privileges.size() > 0){
                    featureLists.clear();
                    featureLists.addAll(privileges);
                    featuresAdapter.notifyDataSetChanged();
                }

                // Status 0 opens, 1 renews, 2 upgrades and 3 downgrades; 3 also turns the button
                // off, which blocks confirmation for that plan. Any other value keeps the old
                // label.
                switch (guardLists.get(position).getGuard_status()){
                    case "0":
                        textOpen.setText("开通");
                        break;
                    case "1":
                        textOpen.setText("续费");
                        break;
                    case "2":
                        textOpen.setText("升级");
                        break;
                    case "3":
                        textOpen.setText("降级");
                        textOpen.setSelected(false);
                        break;
                }

            }
        });

        // onError is empty, so a failed request leaves guardLists empty and the open button does
        // nothing.
        Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("anchor_uid", anchor_uid);
        AppApiService.getInstance().getGuardRule(keyMap, new NetObserver<GuardRuleInfo>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(GuardRuleInfo guardRuleInfo) {

                // Clearing first stops a repeated response from duplicating plans.
                guardLists.clear();
                List<GuardRuleInfo.DataBean> data = guardRuleInfo.getData();
                if (data.size() > 0) {
                    guardLists.addAll(data);

                    // Features and label come from the first plan, but the adapter's selected
                    // index is left as is; confirmation reads whatever index the adapter reports.
                    List<GuardRuleInfo.DataBean.PrivilegesBean> privileges = data.get(0).getPrivileges();
                    if (privileges.size() > 0) {
                        featureLists.clear();
                        featureLists.addAll(privileges);
                        featuresAdapter.notifyDataSetChanged();
                    }

                    switch (data.get(0).getGuard_status()) {
                        case "0":
                            textOpen.setText("开通");
                            break;
                        case "1":
                            textOpen.setText("续费");
                            break;
                        case "2":
                            textOpen.setText("升级");
                            break;
                        case "3":
                            textOpen.setText("降级");
                            textOpen.setSelected(false);
                            break;
                    }

                }
                // Called outside the size check so the plan list redraws even for an empty
                // response.
                openGuardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.text_recharge, R.id.text_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (singleCallback != null) {
                    singleCallback.onSingleCallback("showGuard", "");
                }
                dismiss();
                break;
            case R.id.iv_right:
                // The page comes from the stored "guard_desc" preference; the sheet stays open.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance().getString("guard_desc"), mContext, "", false);
                break;
            case R.id.text_recharge:
                if (singleCallback != null) {
                    singleCallback.onSingleCallback("topUp", "");
                }
                dismiss();
                break;
            case R.id.text_open:

                // Needs the button selected and at least one loaded plan. The plan named and
                // bought is the adapter's current selected index.
                if (textOpen.isSelected() && !guardLists.isEmpty()) {

                    new CommonDialog.Builder(getActivity())
                            .setTitle("开通守护")
                            .setContent("即将" + textOpen.getText().toString() + "[" + guardLists.get(openGuardAdapter.getIsSelected()).getName() + "]")
                            .setSingleCallback(new SingleCallback<String, String>() {
                                @Override
                                public void onSingleCallback(String s, String s2) {
                                    // "close" leaves this sheet open, while "sure" reports the
                                    // selected id as "buy" and dismisses.
                                    switch (s) {
                                        case "close":

                                            break;
                                        case "sure":
                                            if (singleCallback != null) {
                                                singleCallback.onSingleCallback("buy", guardLists.get(openGuardAdapter.getIsSelected()).getId());
                                            }
                                            dismiss();
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();

                }
                break;
        }
    }


}
