/*
 * One page of the anchor charm ranking, picked by the type argument. loadData sends that type to
 * requestRank. On success it fills a three-place podium header from the first three entries and
 * hands the rest to RankAdapter through the shared mList. Pull-to-refresh repeats the same
 * request, and the load service shows the empty and error states.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.bean.HeroesRankBean;
import com.dallalio.live.ui.adapter.RankAdapter;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播魅力榜的一页（日榜/周榜/月榜，type 取 R.array.rank_tab_item：day、week、month）。
 * 前三名放在列表头部的领奖台，其余名次由 RankAdapter 显示；下拉刷新重新请求。
 */
public class RankFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mTopLayout;
    /**
     * These arrays are indexed by podium place: index 0 is first place, 1 is second and 2 is
     * third.
     */
    private final View[] mTopItems = new View[3];
    private final ImageView[] mTopAvatars = new ImageView[3];
    private final TextView[] mTopNames = new TextView[3];
    private final TextView[] mTopNums = new TextView[3];

    /**
     * Ranking period sent to the server. When null, no type parameter is sent.
     */
    private String mType;
    /**
     * Shared with RankAdapter: this fragment changes it in place and then notifies the adapter.
     */
    private final List<HeroesRankBean.ListBean> mList = new ArrayList<>();
    private RankAdapter mAdapter;

    public static RankFragment newInstance(String type) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        mType = bundle.getString("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRecyclerView = root.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // 前三名是列表的头部，RankAdapter 的名次从头部之后的第 4 名数起
        mTopLayout = LayoutInflater.from(mthis).inflate(R.layout.layout_rank_top, mRecyclerView, false);
        int[] items = {R.id.ll_top1, R.id.ll_top2, R.id.ll_top3};
        int[] avatars = {R.id.iv_top1, R.id.iv_top2, R.id.iv_top3};
        int[] names = {R.id.tv_top1_name, R.id.tv_top2_name, R.id.tv_top3_name};
        int[] nums = {R.id.tv_top1_num, R.id.tv_top2_num, R.id.tv_top3_num};
        // Fills each podium place i with the views whose ids sit at index i of the four id arrays.
        for (int i = 0; i < 3; i++) {
            mTopItems[i] = mTopLayout.findViewById(items[i]);
            mTopAvatars[i] = mTopLayout.findViewById(avatars[i]);
            mTopNames[i] = mTopLayout.findViewById(names[i]);
            mTopNums[i] = mTopLayout.findViewById(nums[i]);
        }

        mAdapter = new RankAdapter(mList);
        mAdapter.addHeaderView(mTopLayout);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load runs here. Later loads come only from pull-to-refresh.
        loadData();
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (mType != null) {
            map.put("type", mType);
        }
        requestRank(map, new NetObserver<BaseResponse<HeroesRankBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<HeroesRankBean> response) {
                // The spinner is stopped before the data is checked, so an empty reply also ends
                // the refresh.
                mRefreshLayout.finishRefresh();
                List<HeroesRankBean.ListBean> list = response.getData() == null ? null : response.getData().getList();
                // A null body or an empty list shows the empty state and returns before the header
                // or mList are changed.
                if (list == null || list.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                    return;
                }
                loadService.showSuccess();
                showTop(list);
                mList.clear();
                // Entries after the third go to the adapter. For example, 10 entries give 3 podium
                // places and 7 rows. With 2 entries mList stays empty and the third place is
                // hidden.
                if (list.size() > 3) {
                    mList.addAll(list.subList(3, list.size()));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // The view may already be gone when the error arrives, hence both null checks.
                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * 请求这一页的榜单；魅力榜按 type 取 Millet.getCharmRank
     */
    protected void requestRank(Map<String, Object> map, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        // Endpoint hook. Any subclass can override it to use another ranking with the same
        // response type and the same display.
        AppApiService.getInstance().getCharmRank(map, observer);
    }

    /**
     * 前三名：is_show 不是 "1" 的用户隐身，显示默认头像，不显示昵称
     */
    private void showTop(List<HeroesRankBean.ListBean> list) {
        mTopLayout.setVisibility(View.VISIBLE);
        String unit = SPUtils.getInstance().getString("app_balance_unit");
        for (int i = 0; i < 3; i++) {
            // A place with no entry is made INVISIBLE rather than GONE, so it keeps its space and
            // the other places do not shift.
            if (i >= list.size()) {
                mTopItems[i].setVisibility(View.INVISIBLE);
                continue;
            }
            HeroesRankBean.ListBean bean = list.get(i);
            mTopItems[i].setVisibility(View.VISIBLE);
            // Only an is_show of exactly "1" shows the avatar and nickname. Null or any other
            // value shows the default avatar and a blank name.
            if (TextUtils.equals(bean.getIs_show(), "1")) {
                GlideUtil.getInstance().loadRound(mthis, bean.getAvatar(), mTopAvatars[i]);
                mTopNames[i].setText(bean.getNickname());
            } else {
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, mTopAvatars[i]);
                mTopNames[i].setText("");
            }
            // The amount is shown after the text "收获" and the currency unit read from SPUtils, for
            // hidden users as well.
            mTopNums[i].setText("收获" + unit + bean.getMillet());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            // Lets the adapter dispose whatever it subscribed, after the base teardown.
            mAdapter.onDestroyDisposable();
        }
    }
}
