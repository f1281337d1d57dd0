/*
 * Shows a bottom dialog that lists a video's reward ranking page by page and can be dragged down
 * to close. onCreateDialog builds and sizes the window, binds the views, and sets up the list and
 * the pull-to-dismiss handling. initView then places a LoadSir state page over the refresh layout
 * and starts the first load. Refresh and load-more both call getData with the shared offset field.
 * getData's callbacks read that same offset to decide whether to replace or append rows, and which
 * state page or spinner to finish.
 */
package com.dallalio.live.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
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
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.callback.LottieLoadingCallback;
import com.dallalio.live.entity.response.RewardRankResponse;
import com.dallalio.live.ui.adapter.RewardRankAdapter;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.view.PullDismissLayout;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReWardRankDialogFragment extends BaseDialogFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout customRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.pulldisslayout)
    PullDismissLayout pulldisslayout;
    private int screen_height;
    private View view, decorView;
    private RewardRankAdapter rewardRankAdapter;
    private LoadService loadService;
    /**
     * Row index the next request starts from: 0 for a refresh, or the current item count for load
     * more. onSuccess also branches on it to choose between replacing and appending rows.
     */
    private int offset = 0;
    /**
     * Taken from the "video_id" argument, or "0" when that argument is absent, and sent with every
     * request.
     */
    private String videoId;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        final Window dialogWindow = dialog.getWindow();
        decorView = dialogWindow.getDecorView();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_rewardrank, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs before the multiply. A 1920-pixel screen gives 1920 / 5 * 4 =
        // 1536, and a 1921-pixel screen gives the same 1536.
        attributes.height = screen_height / 5 * 4;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come before the list setup below, which dereferences the bound views.
        ButterKnife.bind(this, view);

        rewardRankAdapter = new RewardRankAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(rewardRankAdapter);
        pulldisslayout.setRecyclerView(mRecyclerView);
        pulldisslayout.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float distance) {
                // A settle animation still running from an earlier release is cleared so it does
                // not fight the finger-driven translation.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.setTranslationY(distance);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // A release that is not far enough slides the window back to its resting position
                // over 150 ms instead of closing it.
                if (dismiss) {
                    ReWardRankDialogFragment.this.dismiss();
                } else {
                    decorView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(150)
                            .translationY(0);
                }
            }
        });
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // The loading page is the default, so the list area shows it until getData reports
        // success, empty or error.
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new EmptyCallback())//空回调
                .addCallback(new LottieLoadingCallback())//加载回调
                .addCallback(new ErrorCallback())//失败回调
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)//设置默认加载状态页
                .build();
        if (customRefreshLayout != null) {
            customRefreshLayout.autoRefresh();
        }
        // The state page wraps the refresh layout. Reload shows loading again and refetches with
        // whatever offset is current.
        loadService = loadSir.register(customRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LottieLoadingCallback.class);
                getData();
            }
        });
        // getData reads videoId, so it must be set in this same call, before any refresh callback
        // can run; getArguments must be non-null here.
        videoId = getArguments().getString("video_id", "0");
        customRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 rows listed, the next request asks from offset 20.
                offset = rewardRankAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getData();
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("offset", offset);
        AppApiService.getInstance().getRewardRank(map, new NetObserver<BaseResponse<List<RewardRankResponse>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to the base class's composite disposable so the
                // request belongs to this dialog.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardRankResponse>> response) {
                List<RewardRankResponse> data = response.getData();
                // A non-empty page replaces the rows when offset is 0 and appends when offset is
                // above 0. Each branch ends only the spinner that its own request started.
                if (data.size() > 0) {
                    if (offset > 0) {
                        rewardRankAdapter.addData(data);
                        customRefreshLayout.finishLoadMore();
                    } else {
                        rewardRankAdapter.setNewData(data);
                        loadService.showSuccess();
                        customRefreshLayout.finishRefresh();
                    }
                    // Re-enables load more after an earlier no-more-data state, for example when a
                    // refresh follows the last page.
                    customRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty state page. An empty later page only
                    // marks the list as complete.
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        customRefreshLayout.finishRefresh();
                    } else {
                        customRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                // Both spinners are stopped because it is not known which one started the request;
                // the error page is shown only when no rows are listed.
                if (customRefreshLayout != null) {
                    customRefreshLayout.finishRefresh();
                    customRefreshLayout.finishLoadMore();
                }
                if (loadService != null && rewardRankAdapter.getItemCount() == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @OnClick(R.id.view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view:
                if (isShowing()) {
                    if (rewardRankAdapter != null) {
                        // Disposes the adapter's own subscriptions before the dialog goes away.
                        rewardRankAdapter.onDestroyDisposable();
                    }
                    dismiss();
                }
                break;
        }
    }

}
