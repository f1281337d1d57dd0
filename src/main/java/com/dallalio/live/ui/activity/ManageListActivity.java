/*
 * Lists the managers of the current user's room, each row showing a "移除" action. Tapping a row
 * asks for confirmation in a CustomDialog; on confirm, remove calls manageSwitch with that
 * manager's user_id and reloads the whole list on success. HostFunctionActivity and
 * LiveManagerActivity reuse it by subclassing without changes.
 */
package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.dialog.CustomDialog;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.entity.response.bean.ManageListBean;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 房管列表（侧滑菜单的直播分组）：Room.manageList，我的直播间的管理员；点一下确认后用 Room.manageSwitch 撤销。
 */
public class ManageListActivity extends BaseListActivity<ManageListBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_manage_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_manage_list;
    }

    @Override
    protected String getTitleText() {
        return "我的房管";
    }

    @Override
    protected BaseQuickAdapter<ManageListBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<ManageListBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, ManageListBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname());
                // item_user is shared with the invite list, which never sets tv_action. Here the
                // label is written and forced visible on every row.
                helper.setText(R.id.tv_action, "移除");
                helper.setVisible(R.id.tv_action, true);
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole row is the click target, not only the action label.
            ManageListBean manager = mAdapter.getItem(position);
            CustomDialog dialog = new CustomDialog(mthis, "移除房管" + manager.getNickname() + "？", "取消", "移除");
            dialog.setTextContent("");
            // remove runs only from the dialog's confirm listener, with the tapped manager
            // captured by the lambda.
            dialog.setDialogListener(() -> remove(manager));
            dialog.show();
        });
    }

    private void remove(ManageListBean manager) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", manager.getUser_id());
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                Toasty.info(mthis, response.getMsg()).show();
                // Reloads from the server instead of removing the row locally, so the list always
                // matches Room.manageList.
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        // Room.manageList 不分页，不带 offset
        AppApiService.getInstance().manageList(new HashMap<>(), listObserver());
    }
}
