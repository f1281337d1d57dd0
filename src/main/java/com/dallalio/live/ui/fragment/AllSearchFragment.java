/*
 * Builds the combined search results screen from one request that returns users, videos and live
 * rooms together. Each load reads the saved keyword, sends it with type "all" and the current
 * offset, and then rebuilds a vlayout DelegateAdapter chain. Each non-empty group becomes a
 * section: a category header, its item adapter and, when the server allows it, a "view all"
 * footer. Pull-to-refresh and a SearchEvent of type "all" trigger a reload. Follow-status and
 * video-stat events update the cached user and video lists in place and redraw only the changed
 * row. getItems writes into delegateAdapter, so initView must have run first.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.AllSearchResponse;
import com.dallalio.live.entity.response.UserSearchResponse;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.event.SearchEvent;
import com.dallalio.live.event.UpdateMineDataEvent;
import com.dallalio.live.event.UserAttentionAction;
import com.dallalio.live.ui.activity.SearchResultActivity;
import com.dallalio.live.ui.adapter.delegate.FollowFooterAdapter;
import com.dallalio.live.ui.adapter.delegate.LiveHotListAdapter;
import com.dallalio.live.ui.adapter.delegate.SearchCategoryDelegateAdapter;
import com.dallalio.live.ui.adapter.delegate.SearchHotMoreAdapter;
import com.dallalio.live.ui.adapter.delegate.SearchUserDelegateAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     Desc    : 综合搜索
 * </pre>
 */
public class AllSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Backs the user rows of the most recent load. initAdapter replaces it with a new list on
     * every load, so event updates always target the current results. The same applies to
     * mLiveList and mVideoList.
     */
    private List<UserSearchResponse> mUserList;
    private List<HotLiveListBean> mLiveList;
    private List<VideoInfo> mVideoList;

    private SearchCategoryDelegateAdapter searchCategoryUserAdapter;
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    private SearchCategoryDelegateAdapter searchCategoryFilmAdapter;
    private SearchCategoryDelegateAdapter  searchCategoryLiveAdapter;
    private LiveHotListAdapter liveHotListAdapter;
    private SearchHotMoreAdapter searchHotMoreAdapter;
    private FollowFooterAdapter followFooterAdapter;

    /**
     * Holds the sections in display order. The order of add calls in getItems is the order shown
     * on screen.
     */
    private List<DelegateAdapter.Adapter> adapters;

    /**
     * Sent as the "offset" request parameter. In this class it is only ever set to 0, because
     * onLoadMore does nothing.
     */
    private int offset = 0;

    public static AllSearchFragment newInstance() {
        return new AllSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }

    @Override
    protected void initView() {

        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        // Gives the list its own recycled view pool and lets it keep up to 50 recycled views of
        // item type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 50);

        // Passing true makes the sub-adapters' own item view types apply directly, so views of the
        // same type can be recycled across sections.
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        recyclerView.setAdapter(delegateAdapter);

    }

    /**
     * Replaces the section list and the three data lists with new empty ones, so each load starts
     * from nothing instead of appending to the previous results.
     */
    private void initAdapter(){

        adapters = new LinkedList<>();
        mUserList = new ArrayList<>();
        mLiveList = new ArrayList<>();
        mVideoList = new ArrayList<>();

    }

    @Override
    protected void initData() {
        super.initData();

        loadData();

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resets the offset before reloading so the refresh asks for the first page.
                offset = 0;

                loadData();

            }
        });
    }

    /**
     * Each call rebuilds every section from scratch. A request that fails leaves the adapter
     * showing whatever the previous setAdapters call installed.
     */
    @Override
    protected void loadData() {

        initAdapter();

        // Reads the keyword from shared preferences on every load rather than holding it in a
        // field, so a new search is picked up on the next refresh.
        String keywords = SPUtils.getInstance().getString("keywords");

        Map<String, Object> map = new HashMap<>();
        map.put("type", "all");
        map.put("keyword", keywords);
        map.put("offset", offset);

        AppApiService.getInstance().complex(map, new NetObserver<BaseResponse<AllSearchResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AllSearchResponse> allSearchResponseBaseResponse) {

                // Stops the refresh indicator on success and on error alike, whether the load came
                // from a pull, from autoRefresh or from the first load.
                mRefreshLayout.finishRefresh();

                getItems(allSearchResponseBaseResponse.getData());

            }

            @Override
            public void onError(int code, String msg) {

                mRefreshLayout.finishRefresh();

                // Error code 600 shows DataCallback. Every other code shows ErrorCallback.
                if (code != 600) {

                    if (loadService != null) {

                        loadService.showCallback(ErrorCallback.class);

                    }

                } else {

                    if (loadService != null) {

                        loadService.showCallback(DataCallback.class);

                    }

                }

            }
        });

    }

    /**
     * Adds sections in a fixed order: users, then videos, then live rooms. A group is skipped when
     * its list is null or empty.
     */
    private void getItems(AllSearchResponse allSearchResponse){


        if (null != allSearchResponse) {

            AllSearchResponse.FilmBean film = allSearchResponse.getFilm();
            AllSearchResponse.UserBean user = allSearchResponse.getUser();
            AllSearchResponse.LiveBean live = allSearchResponse.getLive();

            // The empty state needs all three lists to be null. When a list is present but empty,
            // its group adds no section, yet showSuccess still runs.
            if (film.getList() == null
                    && live.getList() == null
                    && user.getList() == null) {

                loadService.showCallback(EmptyCallback.class);

            } else {

                loadService.showSuccess();

                if(user.getList() != null){

                    List<UserSearchResponse> userList = user.getList();

                    if (null != userList && userList.size() > 0) {

                        // add header
                        if(mUserList.size() > 0){
                            mUserList.clear();
                        }

                        mUserList.addAll(userList);

                        // Section header with the label "用户". It is followed by the user rows and
                        // an optional footer.
                        searchCategoryUserAdapter = new SearchCategoryDelegateAdapter(getActivity(),
                                new LinearLayoutHelper(), "用户", 0);

                        adapters.add(searchCategoryUserAdapter);

                        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(),
                                    new LinearLayoutHelper(), mUserList);

                        adapters.add(searchUserDelegateAdapter);

                        // add footer
                        if(user.getMore_status() == 1){
                            searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(),
                                    new LinearLayoutHelper(), "查看全部用户", "searchresult", 6);

                            // The footer click switches the host's ViewPager to the position the
                            // footer reports. The cast means this fragment must be hosted by
                            // SearchResultActivity.
                            searchHotMoreAdapter.setOnTabClickListener(position ->
                                    ((SearchResultActivity)getActivity()).getViewPager().setCurrentItem(position));

                            adapters.add(searchHotMoreAdapter);
                        }
                    }

                }

                if(film.getList() != null){

                    List<VideoInfo> videos = film.getList();

                    if (null != videos && videos.size() > 0) {


                        // Clears any earlier videos before adding the new ones. initAdapter has
                        // normally emptied the list already.
                        if(mVideoList.size() > 0){
                            mVideoList.clear();
                        }

                        mVideoList.addAll(videos);

                            searchCategoryFilmAdapter = new SearchCategoryDelegateAdapter(getActivity(),
                                    new LinearLayoutHelper(), "视频", 2);

                            adapters.add(searchCategoryFilmAdapter);

                            followFooterAdapter = new FollowFooterAdapter(getActivity(),
                                        new LinearLayoutHelper(), mVideoList, "search");

                            adapters.add(followFooterAdapter);

                            if(film.getMore_status() == 1){
                                // Reuses the searchHotMoreAdapter field, so the field keeps only
                                // the last footer built. Every footer still stays in adapters.
                                searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(),
                                        new LinearLayoutHelper(), "查看全部视频", "searchresult", 6);

                                searchHotMoreAdapter.setOnTabClickListener(position ->
                                        ((SearchResultActivity)getActivity()).getViewPager().setCurrentItem(position));

                                adapters.add(searchHotMoreAdapter);
                            }
                    }

                }

                if(live.getList() != null){

                    List<HotLiveListBean> liveList = live.getList();

                    if (null != liveList && liveList.size() > 0) {

                        if(mLiveList.size() > 0){
                            mLiveList.clear();
                        }

                        mLiveList.addAll(liveList);

                            searchCategoryLiveAdapter = new SearchCategoryDelegateAdapter(getActivity(),
                                    new LinearLayoutHelper(), "直播", 5);

                            adapters.add(searchCategoryLiveAdapter);

                            // Live rooms use a one-column grid with a 10-pixel bottom margin
                            // between items.
                            GridLayoutHelper helper = new GridLayoutHelper(1);
                            helper.setMarginBottom(10);

                            liveHotListAdapter = new LiveHotListAdapter(getActivity(),
                                        helper, mLiveList);

                            // Routes live-room taps to onLiveClickListener in this fragment.
                            liveHotListAdapter.setMonLiveClickListener(this);

                            adapters.add(liveHotListAdapter);

                            if(live.getMore_status() == 1){
                                searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(),
                                        new LinearLayoutHelper(), "查看全部直播", "searchresult", 6);

                                searchHotMoreAdapter.setOnTabClickListener(position ->
                                        ((SearchResultActivity)getActivity()).getViewPager().setCurrentItem(position));

                                adapters.add(searchHotMoreAdapter);
                            }

                    }

                }

            }

            // Replaces every section at once and redraws. On the empty path this installs an empty
            // list and clears rows left from earlier results.
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Opens the room's jump target through JsToJumpUtil, but only when the jump string is
     * non-empty.
     */
    @Override
    public void onLiveClickListener(int position, HotLiveListBean hotLiveListBean) {
        if (!TextUtils.isEmpty(hotLiveListBean.getJump())) {
            JsToJumpUtil.getInstance().JsTo(hotLiveListBean.getJump(), getActivity(), "", false);
        }
    }

    @Subscribe
    public void onEvent(BaseEvent msg) {
        if (msg == null) {
            return;
        }

        if(msg instanceof SearchEvent){//搜索事件

            String searchEventType = ((SearchEvent)msg).getType();

            // Only a search event of type "all" reloads this tab. autoRefresh fires onRefresh,
            // which resets the offset and calls loadData.
            if(TextUtils.equals("all", searchEventType)){

                if(mRefreshLayout != null){
                    mRefreshLayout.autoRefresh();
                }
            }

        } else if(msg instanceof UserAttentionAction){

            UserAttentionAction userAttentionAction = (UserAttentionAction) msg;
            int isAttention = userAttentionAction.attention_status;
            String userId = userAttentionAction.user_id;

            // mUserList is filled only right before searchUserDelegateAdapter is created, so a
            // non-empty list means the adapter exists. Index i is also the row's position in that
            // adapter because the adapter was built from this list. Only the first matching
            // user_id is updated.
            if (mUserList.size() > 0) {

                for (int i = 0; i < mUserList.size(); i++) {
                    String user_id = mUserList.get(i).getUser_id();
                    if (TextUtils.equals(user_id, userId)) {
                        mUserList.get(i).setIs_follow(isAttention);
                        searchUserDelegateAdapter.notifyItemChanged(i, mUserList);
                        break;
                    }
                }

            }

        } else if (msg instanceof UpdateMineDataEvent) {

            VideoInfo videoInfo = ((UpdateMineDataEvent) msg).getVideoInfo();

            // followFooterAdapter is created right after mVideoList is filled, so a non-empty list
            // means it exists. The loop copies play count, like count and like flag onto the
            // cached item and redraws only that row.
            if (mVideoList.size() > 0) {


                for (int i = 0; i < mVideoList.size(); i++) {
                    String id = mVideoList.get(i).getId();
                    if (TextUtils.equals(videoInfo.getId(), id)) {
                        VideoInfo videoInfo1 = mVideoList.get(i);
                        videoInfo1.setPlay_sum(videoInfo.getPlay_sum());
                        videoInfo1.setZan_sum(videoInfo.getZan_sum());
                        videoInfo1.setIs_zan(videoInfo.getIs_zan());
                        followFooterAdapter.notifyItemChanged(i, videoInfo1);
                        break;
                    }
                }

            }

        }

    }


    /**
     * Returning true opts this fragment into the load-state views used through loadService.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    public void onDestroy() {

        // Releases followFooterAdapter's subscriptions before the base teardown. The adapter is
        // null if no video section was ever built.
        if (null != followFooterAdapter)
            followFooterAdapter.onDestroyDisposable();

        super.onDestroy();

    }


}
