/*
 * Shows a room's recently active users in a paged, pull-to-refresh list, where each row can post
 * an invite event or follow the row's jump value. initView builds the adapter over mConnectVoices
 * and wires the refresh and row listeners. loadData and initData read the room id and fetch page
 * mP through initDatas. The refresh listener resets mP to 1 and load-more increments it. The
 * network callback reads mP to decide whether to replace or append rows and which refresh state to
 * finish, and follows each change to the shared mConnectVoices with notifyDataSetChanged.
 */
package com.dallalio.live.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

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
import com.dallalio.live.entity.response.ActivityConnectVoice;
import com.dallalio.live.event.ConnectVoiceEvent;
import com.dallalio.live.ui.adapter.RecentlyActiveAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyActiveFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private FragmentActivity mActivity;
    /**
     * The adapter gets this list by reference, and the callbacks clear and append to this same
     * object, so swapping in a new list would disconnect the adapter.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices;
    private RecentlyActiveAdapter mRecentlyActiveAdapter;

    private String roomId;
    /**
     * One-based page number sent as "p". It is set before each request and read again in the
     * response to tell a first page from a later one.
     */
    private int mP = 1;

    /**
     * Stores roomId in the arguments bundle. initData reads it back from there, so the fragment
     * must be created through this method.
     */
    public static RecentlyActiveFragment newInstance(String roomId){
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        RecentlyActiveFragment recentlyActiveFragment = new RecentlyActiveFragment();
        recentlyActiveFragment.setArguments(bundle);

        return recentlyActiveFragment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_active;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mConnectVoices = new ArrayList<>();
        mRecentlyActiveAdapter = new RecentlyActiveAdapter(mConnectVoices);
        mRecyclerView.setAdapter(mRecentlyActiveAdapter);

        // The footer is inflated without a parent, which the SuppressLint covers, and is added
        // below the rows.
        @SuppressLint("InflateParams") AppCompatTextView textView = (AppCompatTextView)  LayoutInflater.from(mActivity).inflate(R.layout.view_footer_num,null,false);
        mRecentlyActiveAdapter.addFooterView(textView);

        mRecentlyActiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_invite_connect:
                    // The adapter was built on mConnectVoices, so the click position indexes that
                    // list directly.
                    ActivityConnectVoice.ActivityConnect connectVoice = mConnectVoices.get(position);
                    connectVoice.getInvite_connect();
                    // The row's user id and position go out over the default EventBus for a
                    // subscriber elsewhere to act on.
                    EventBus.getDefault().post(new ConnectVoiceEvent(connectVoice.getUser_id(), position));
                    break;
                case R.id.iv_header:
                    // Skips the lookup when no rows are loaded, so a click after an empty response
                    // does not index an empty list.
                    if (mConnectVoices == null || mConnectVoices.size() <= 0) {
                        break;
                    }
                    ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                    if (activityConnect != null) {
                        String jump = activityConnect.getJump();
                        // Hands the row's jump value to JsToJumpUtil, with this activity as
                        // context.
                        JsToJumpUtil.getInstance().JsTo(jump,mActivity,"",false);
                    }
                    break;
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1, so the response replaces the list instead
                // of appending to it.
                mP = 1;
               initDatas();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response finishes the load-more
                // state rather than the refresh state.
                mP++;
               initDatas();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Resets paging before initData fetches, so a reload starts from the first page even after
        // earlier load-more calls.
        mP = 1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Reads the room id from the arguments, so every later initDatas request uses the id given
        // to newInstance.
        roomId = arguments.getString("roomId");
        initDatas();
    }

    private void initDatas(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("room_id",roomId);
        map.put("p",mP);
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(mActivity,false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription with addCompositeDisposable lets BaseFragment
                // manage it together with its other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ActivityConnectVoice data) {
                LogUtils.wTag("活跃用户0",new Gson().toJson(data));
                List<ActivityConnectVoice.ActivityConnect> activityConnect = data.getData();
                if(activityConnect != null){
                    // An empty page is handled by page number. On page 1 nothing is loaded, so the
                    // empty view is shown. On a later page the end has been reached, so load-more
                    // is closed with no more data.
                    if(activityConnect.size() == 0){
                        if (mP == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if(mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }else{
                        // Example: page 1 with 10 rows clears the old rows and then adds 10. Page
                        // 2 with 10 rows keeps those and grows the list to 20.
                        if(mP == 1){
                            mConnectVoices.clear();
                            if(mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }else{
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mConnectVoices.addAll(activityConnect);
                        mRecentlyActiveAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                }else{
                    // A response with no data list is handled like a failed request: the error
                    // view is shown and the refresh or load-more state matching mP is finished.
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
                // Whichever spinner started this request, refresh for page 1 or load-more for
                // later pages, is stopped here.
                if (mRefreshLayout != null) {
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
