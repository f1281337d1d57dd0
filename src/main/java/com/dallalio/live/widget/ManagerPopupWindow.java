/*
 * Bottom popup that shows a room's managers, requested from the server once in the constructor
 * using the room id and anchor uid. The constructor inflates the layout, binds each
 * ManageListBean's avatar and nickname through a RecyclerView adapter, makes the window full
 * width, focusable and closable by an outside tap, and then calls getManageList. The request's
 * Disposable is handed to mDisposables through the observer's disposable callback, and clearing
 * that container on dismiss disposes the request. On success the title gains the count and either
 * the list or the empty hint is shown; on error only the empty hint is shown.
 */
package com.dallalio.live.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.bean.ManageListBean;
import com.dallalio.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间的房管列表（主播在设置面板里点"管理员"弹出）：Room.manageList，头像 + 昵称
 */
public class ManagerPopupWindow extends PopupWindow {

    private Context mContext;
    private String mRoomId;
    private String mAnchorUid;

    private TextView mTvTitle;
    private TextView mTvEmpty;
    private RecyclerView mRvManager;
    private BaseQuickAdapter<ManageListBean, BaseViewHolder> mAdapter;
    /**
     * clear on dismiss disposes what it holds but leaves the container usable for later additions.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public ManagerPopupWindow(Context context, String roomId, String anchorUid) {
        mContext = context;
        mRoomId = roomId;
        mAnchorUid = anchorUid;

        View view = LayoutInflater.from(context).inflate(R.layout.view_manager_popup, null);
        mTvTitle = view.findViewById(R.id.tv_manager_title);
        mTvEmpty = view.findViewById(R.id.tv_manager_empty);
        mRvManager = view.findViewById(R.id.rv_manager);
        view.findViewById(R.id.tv_manager_close).setOnClickListener(v -> dismiss());

        // Placeholder title without a count; onSuccess replaces it, onError keeps it.
        mTvTitle.setText("房管列表");
        mRvManager.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<ManageListBean, BaseViewHolder>(R.layout.item_manager) {
            @Override
            protected void convert(BaseViewHolder helper, ManageListBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_manager_avatar));
                helper.setText(R.id.tv_manager_nickname, item.getNickname());
            }
        };
        mRvManager.setAdapter(mAdapter);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 背景不为空，点外面才会关闭
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomToTopAnim);
        setOnDismissListener(() -> mDisposables.clear());

        // Called last, after the adapter and the views it updates are in place.
        getManageList();
    }

    /**
     * 标题带上人数，例如"房管列表(3)"；没有房管时显示空提示
     */
    private void getManageList() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", mRoomId);
        params.put("anchor_uid", mAnchorUid);
        AppApiService.getInstance().manageList(params, new NetObserver<BaseResponse<List<ManageListBean>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> response) {
                List<ManageListBean> list = response.getData();
                // A null data list is treated like an empty one: both give the title 房管列表(0), show
                // the empty hint and hide the list.
                int count = list == null ? 0 : list.size();
                mTvTitle.setText("房管列表(" + count + ")");
                mTvEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                mRvManager.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                // The list is passed on even when it is null or empty; visibility is already set
                // above.
                mAdapter.setNewData(list);
            }

            @Override
            public void onError(int code, String msg) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mRvManager.setVisibility(View.GONE);
            }
        });
    }
}
