package com.dallalio.live.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.ContactFindFriendResponse;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找朋友：上面是 “通讯录好友” 和 “扫一扫” 两行，下面是推荐的人（Friends.recommend），可以关注或移除（Friends.unrecommend）。
 * “通讯录好友” 要读写联系人的权限：读出手机里的联系人交给 Friends.addbooks，列表换成其中已注册的人（Friends.bookslist）；
 * 没给权限就什么也不做。“扫一扫” 要相机和存储权限，再打开 QrCodeActivity。
 */
public class ContactFindFriendFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;

    private BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> mAdapter;
    private TextView tvListTitle;
    /** true：列表是通讯录里已注册的人；false：推荐的人 */
    private boolean mBooks;
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mthis));
        mAdapter = new BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder>(R.layout.item_user_follow) {
            @Override
            protected void convert(BaseViewHolder helper, ContactFindFriendResponse item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname())
                        .setText(R.id.tv_reason, item.getReason())
                        .setText(R.id.tv_follow, item.getIs_follow() == 1 ? "已关注" : "关注")
                        .setText(R.id.tv_remove, mBooks ? "" : "移除")
                        .addOnClickListener(R.id.tv_follow, R.id.tv_remove);
            }
        };
        View header = LayoutInflater.from(mthis).inflate(R.layout.header_find_friend, mRecycler, false);
        header.findViewById(R.id.tv_contacts).setOnClickListener(v -> ContactFindFriendFragmentPermissionsDispatcher.getContactsWithPermissionCheck(this));
        header.findViewById(R.id.tv_scan).setOnClickListener(v -> ContactFindFriendFragmentPermissionsDispatcher.scanCodeWithPermissionCheck(this));
        tvListTitle = header.findViewById(R.id.tv_list_title);
        mAdapter.addHeaderView(header);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                offset = mAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                offset = 0;
                loadData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(mthis, HomePageActivity.class).putExtra("user_id", mAdapter.getItem(position).getUser_id())));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_follow) {
                follow(item);
            } else if (!mBooks) {
                unrecommend(item);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer = new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                List<ContactFindFriendResponse> list = response.getData() == null ? new ArrayList<>() : response.getData();
                if (offset == 0) {
                    mAdapter.setNewData(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else if (list.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
                tvListTitle.setText(mBooks ? "通讯录好友 " + mAdapter.getData().size() + " 人" : "推荐好友");
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                Toasty.info(mthis, msg).show();
            }
        };
        if (mBooks) {
            AppApiService.getInstance().bookslist(map, observer);
        } else {
            AppApiService.getInstance().recommendFriends(map, observer);
        }
    }

    /** 读出手机联系人的姓名和号码，交给 Friends.addbooks，然后列出其中已注册的人 */
    void getContacts() {
        List<Map<String, String>> books = new ArrayList<>();
        Cursor cursor = mthis.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                contact.put("mobile", cursor.getString(1));
                books.add(contact);
            }
            cursor.close();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("books", GsonUtils.getInsatance().beanToJson(books));
        AppApiService.getInstance().addbooks(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mBooks = true;
                offset = 0;
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    void scanCode() {
        startActivity(new Intent().setClassName(mthis, "com.dallalio.live.ui.activity.QrCodeActivity"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContactFindFriendFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void follow(ContactFindFriendResponse item) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", item.getUser_id());
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                item.setIs_follow(response.getData().getStatus());
                mAdapter.notifyDataSetChanged();
                Toasty.info(mthis, response.getMsg()).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    private void unrecommend(ContactFindFriendResponse item) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", item.getUser_id());
        AppApiService.getInstance().unrecommend(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mAdapter.getData().remove(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
