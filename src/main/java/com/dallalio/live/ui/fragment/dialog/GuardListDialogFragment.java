/*
 * Shows a bottom-anchored dialog listing an anchor's guard members, loaded from the server page by
 * page with pull-to-refresh and load-more. onCreateDialog inflates and binds the layout, then
 * calls initData. initData reads the anchor's id, avatar and name from the arguments and makes the
 * first request. getData sends anchor_uid and offset, and offset decides whether a response
 * replaces or extends the data list that the adapter shares. Row avatar or name taps and both
 * guard buttons report through singleCallback and close the dialog. A row's follow button calls
 * getFollow, which updates only that row.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.GuardListInfo;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.listener.MultipleCallback;
import com.dallalio.live.ui.adapter.GuardNewListAdapter;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Note : 守护列表
 */
public class GuardListDialogFragment extends BaseDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_gotoGuard)
    TextView textGotoGuard;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tv_guardTeamNum)
    TextView tvGuardTeamNum;

    /**
     * Set in onCreateDialog and used later for the layout manager, image loading and the list
     * request.
     */
    private Context mContext;
    private GuardNewListAdapter listAdapter;
    /**
     * The adapter shows this same list. getData and getFollow change it in place and then notify
     * the adapter, so the reference must never be replaced.
     */
    private List<GuardListInfo.DataBean> data;
    /**
     * Receives events as (action, value, extra): "lookAtUser" with a user id, or "openGuard" with
     * the loaded count and a "0"/"1" guard flag. It may be null.
     */
    private MultipleCallback<String, String, String> singleCallback;
    /**
     * Count of rows to skip in the next request. When it is 0, the response replaces the list
     * instead of being appended.
     */
    private int offset = 0;
    private String anchor_uid;

    public void setSingleCallback(MultipleCallback<String, String, String> singleCallback) {
        this.singleCallback = singleCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_list, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Full width and two thirds of the screen height; for example, a 1920-pixel-tall screen
        // gives 1280 pixels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 2) / 3);
        // Must come before initData, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData() {
        data = new ArrayList<>();
        listAdapter = new GuardNewListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(listAdapter);
        // The fragment must be created with an arguments Bundle. Without it getArguments returns
        // null and this line throws.
        anchor_uid = getArguments().getString("anchor_uid");
        String anchor_avatar = getArguments().getString("anchor_avatar");
        String anchor_name = getArguments().getString("anchor_name");
        GlideUtil.getInstance().loadRound(mContext, anchor_avatar, avatar);
        username.setText(anchor_name);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The follow button triggers a follow request for that row. A tap on the name or
                // avatar reports the row's user id and closes the dialog.
                switch (view.getId()){
                    case R.id.tv_masterFollow:
                        getFollow(position);
                        break;
                    case R.id.username:
                    case R.id.avatar:
                        if (singleCallback != null) {
                            singleCallback.onSingleCallback("lookAtUser",data.get(position).getUser_id(),"");
                        }
                        // The dialog closes even when no callback has been set.
                        dismiss();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues after the rows already shown. For example, with 20 rows
                // loaded the next request uses offset 20.
                offset = data.size();
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from the first page. The old rows are cleared only if the new response
                // has rows.
                offset = 0;
                getData();
            }
        });

        getData();
    }

    @OnClick({R.id.text_openGuard, R.id.text_gotoGuard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_gotoGuard:
            case R.id.text_openGuard:
                // With no callback, these buttons do nothing and the dialog stays open.
                if (singleCallback != null){
                    String isGuard = "0";
                    for (GuardListInfo.DataBean guardTeamBean : data) {
                        // Marks the current user as a guard if their stored user_id matches any
                        // loaded member. Rows on pages not yet loaded are not checked.
                        if (TextUtils.equals(guardTeamBean.getUser_id(), SPUtils.getInstance().getString("user_id"))) {
                            isGuard = "1";
                            break;
                        }
                    }
                    // Sends the number of loaded rows, not a server-side total, and the guard
                    // flag.
                    singleCallback.onSingleCallback("openGuard", ""+data.size(),isGuard);
                    dismiss();
                }
                break;
        }
    }


    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("anchor_uid", anchor_uid);
        map.put("offset", offset);
        AppApiService.getInstance().getGuardList(map, new NetObserver<GuardListInfo>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(GuardListInfo baseResponse) {
                // A non-empty page either replaces the list (offset 0) or is appended to it.
                if (baseResponse.getData().size() > 0 ) {
                    if (offset == 0){
                        data.clear();
                        refreshLayout.finishRefresh();
                        // Clears an earlier no-more-data state, so load-more works again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(baseResponse.getData());
                    listAdapter.notifyDataSetChanged();
                    // The header counts loaded rows only. For example, pages of 20 and 5 rows show
                    // 守护团 25 人.
                    tvGuardTeamNum.setText("守护团 "+data.size()+" 人");
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }else {
                    // An empty first page switches to the empty view. An empty later page means
                    // the list is complete: existing rows stay and load-more is disabled.
                    if (offset == 0){
                        refreshLayout.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Stops whichever animation is running (refresh or load-more) and marks it failed.
                // The list and offset are left unchanged.
                if (offset == 0) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

        });
    }



    /**
     * 关注
     */
    protected void getFollow(int position) {
        // The request names the user of the tapped row. The callback uses the same position to
        // update that row.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", data.get(position).getUser_id());
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> baseResponse) {
                // Stores the returned status as text in is_follow and redraws only that row.
                data.get(position).setIs_follow(baseResponse.getData().getStatus() + "");
                listAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server's message is shown and the row is left unchanged.
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

}
