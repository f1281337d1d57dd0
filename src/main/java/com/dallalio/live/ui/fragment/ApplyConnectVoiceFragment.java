/*
 * Lists pending voice-link requests for one room, fetched page by page with the counter mP.
 * Pull-to-refresh reloads page 1 and load-more requests the next page; both go through initDatas,
 * which reads roomId from the arguments set by newInstance. Tapping an avatar opens the
 * applicant's jump target. Tapping accept posts an AcceptEvent carrying that request on the
 * default EventBus, removes the request from the list, and shows the empty state once nothing is
 * left. Each response decides whether the refresh or the load-more indicator is finished, using mP
 * to tell which gesture started it.
 */
package com.dallalio.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.callback.LottieLoadingCallback;
import com.dallalio.live.entity.response.ApplyConnectVoice;
import com.dallalio.live.event.AcceptEvent;
import com.dallalio.live.ui.adapter.ApplyConnectVoiceAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     Desc    :申请连麦
 * </pre>
 */
public class ApplyConnectVoiceFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ApplyConnectVoiceAdapter mApplyConnectVoiceAdapter;
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;

    private Activity mActivity;

    /**
     * Page number, starting at 1. Page 1 replaces the list and later pages are appended to it.
     */
    private int mP = 1;


    /**
     * Stores roomId in the arguments bundle. initDatas reads it back from there, so the fragment
     * has to be created through this method.
     */
    public static ApplyConnectVoiceFragment newInstance(String roomId) {

        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        ApplyConnectVoiceFragment fragment = new ApplyConnectVoiceFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice;
    }

    @Override
    protected void initView() {

        mActivity = getActivity();
        mApplyConnects = new ArrayList<>();
        mApplyConnectVoiceAdapter = new ApplyConnectVoiceAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mApplyConnectVoiceAdapter);
        // i is the adapter position. It matches the index in mApplyConnects because the adapter
        // wraps that same list.
        mApplyConnectVoiceAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    if (null != mApplyConnects && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(i);
                        if (null != applyConnect) {
                            String jump = applyConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_accept:
                    if (null != mApplyConnects && mApplyConnects.size() > 0) {

                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(i);

                        if (null != applyConnect) {
                            // The event is posted before the request is removed, so subscribers
                            // get the accepted request object.
                            EventBus.getDefault().post(new AcceptEvent(applyConnect));

                            // Removes the request by identity, then notifies the removal at index
                            // i, which still points to where that row was.
                            mApplyConnects.remove(applyConnect);
                            mApplyConnectVoiceAdapter.notifyItemRemoved(i);

                            if (mApplyConnectVoiceAdapter.getItemCount() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }

                    }
                    break;
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting it. For example, after page 1 the next
                // load-more sends p=2.
                mP += 1;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }
        });


    }

    /**
     * Shows the loading animation and then fetches the page currently held in mP.
     */
    @Override
    protected void initData() {
        super.initData();

        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }

        initDatas();
    }

    /**
     * Resets to page 1 and goes through initData, so this path always shows the loading animation
     * before fetching.
     */
    @Override
    protected void loadData() {
        super.loadData();
        mP = 1;
        initData();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * 获取连麦申请列表
     */
    private void initDatas() {
        String roomId = getArguments().getString("roomId");
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mP);

        AppApiService.getInstance().getLinkReplyList(map, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ApplyConnectVoice applyConnectVoice) {
                // Logs the whole response as JSON under the tag "申请列表".
                LogUtils.wTag("申请列表", new Gson().toJson(applyConnectVoice));
                List<ApplyConnectVoice.ApplyConnect> applyConnects = applyConnectVoice.getData();
                if(null != applyConnects){
                    // An empty page 1 shows the empty state. An empty later page marks the list as
                    // having no more data.
                    if (applyConnects.size() == 0) {
                        if (mP == 1) {

                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (mP == 1) {
                            // The old rows are cleared only when page 1 arrives with requests.
                            // Later pages are added to the end of the existing list.
                            mApplyConnects.clear();

                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {

                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }

                        }
                        mApplyConnects.addAll(applyConnects);

                        mApplyConnectVoiceAdapter.notifyDataSetChanged();

                        if (loadService != null) {
                            loadService.showSuccess();
                        }

                    }
                }else {
                    // A response with a null data list is treated as an error, and the indicator
                    // matching the current page is finished.
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mP == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {

                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {

                    // Finishes the refresh indicator for page 1 and the load-more indicator for
                    // any later page, matching whichever gesture started the request.
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }

                }

            }
        });


    }
}
