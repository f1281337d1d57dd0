/*
 * Shows a paged list of the user's friends with pull-to-refresh and load-more. Both gestures set
 * offset and then call loadData, which sends offset to the friends API. The response handler
 * checks offset to tell a fresh first page, which replaces the list and rebuilds the header, from
 * a later page, which is appended. The shared offset field and the adapter contents together
 * decide which page comes next. Tapping a row that has a user id opens that user's home page.
 */
package com.dallalio.live.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.adapter.ContactFriendListAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactFriendListFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  private ContactFriendListAdapter contactFriendListAdapter;
  /**
   * This is the position of the first row to fetch, and a value of 0 marks a refresh that replaces
   * the list.
   */
  private int offset=0;

  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
    contactFriendListAdapter = new ContactFriendListAdapter();
    recyclerView.setAdapter(contactFriendListAdapter);
  }

  @Override
  protected void initData() {
    super.initData();
    loadData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    Log.d("dev.tag","isVisibleToUser="+isVisibleToUser);
  }

  @Override
  protected void initClickListener() {
    super.initClickListener();
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page starts after the rows already held: with 20 rows loaded, offset becomes
        // 20.
        offset = contactFriendListAdapter.getData().size();
        loadData();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        offset = 0;
        loadData();
      }
    });
    contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      FansResponse fansResponse = contactFriendListAdapter.getItem(position);
    });
    contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
      FansResponse fansResponse = contactFriendListAdapter.getItem(position);
      // A row without a user id does not open a home page when tapped.
      if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
        Intent intent = new Intent(mthis, HomePageActivity.class);
        intent.putExtra("user_id", fansResponse.getUser_id());
        startActivity(intent);
      }
    });
  }

  @Override
  protected void loadData() {
    super.loadData();
    Map<String, Object> params = new HashMap<>();
    params.put("offset",offset);
    AppApiService.getInstance().getFriendsList(params,new NetObserver<BaseResponse<List<FansResponse>>>(mthis,false) {
      @Override
      public void disposable(Disposable disposable) {
        // The subscription goes into the fragment's composite disposable, so it can be disposed
        // together with the fragment's other requests.
        addCompositeDisposable(disposable);
      }

      @Override
      public void onSuccess(BaseResponse<List<FansResponse>> response) {
        List<FansResponse> roomInfos = response.getData();
        if (roomInfos!=null&&roomInfos.size() > 0) {
          // On the first page any old header is removed before the new one is added, so repeated
          // refreshes never stack headers.
          if (offset==0){
            if (contactFriendListAdapter.getHeaderLayoutCount()!=0){
              contactFriendListAdapter.removeAllHeaderView();
            }
            View headView= LayoutInflater.from(mthis).inflate(R.layout.textview,null);
            TextView tv=headView.findViewById(R.id.tv_head_title);
            tv.setText(R.string.my_friend);
            contactFriendListAdapter.addHeaderView(headView);
            smartRefreshLayout.finishRefresh();
            contactFriendListAdapter.setNewData(roomInfos);
            smartRefreshLayout.setNoMoreData(false);
            loadService.showSuccess();
          }else{
            // A later page is appended, and only the load-more indicator is finished.
            contactFriendListAdapter.addData(roomInfos);
            smartRefreshLayout.finishLoadMore();
            loadService.showSuccess();
          }
          smartRefreshLayout.setNoMoreData(false);
          contactFriendListAdapter.notifyDataSetChanged();
        }else{
          if (offset==0){
            smartRefreshLayout.finishRefresh();
            loadService.showCallback(EmptyCallback.class);
          }else{
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            loadService.showSuccess();
          }
        }
      }

      @Override
      public void onError(int code, String msg) {
        // Both indicators are stopped because either gesture may have started the failed call.
        if (smartRefreshLayout!=null){
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        }
        switch (code){
          default:
            if (loadService!=null){
              loadService.showCallback(ErrorCallback.class);
            }
            break;
          // Error code 600 gets its own state view, and every other code falls through to the
          // general error view.
          case 600:
            if (loadService!=null){
              loadService.showCallback(DataCallback.class);
            }
            break;
        }
      }
    });

  }

  @Override
  protected int getLayoutId() {
    return R.layout.base_refresh_layout_new;
  }

  @Override
  protected boolean isInitLoadService() {
    // This opts in to the load service, which the callbacks above use to switch between the
    // success, empty and error states.
    return true;
  }
}
