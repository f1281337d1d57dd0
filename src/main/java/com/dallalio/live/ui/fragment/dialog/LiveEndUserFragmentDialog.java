/*
 * Shows a viewer's end-of-live summary dialog. onCreateDialog inflates and binds the layout, then
 * initView requests the room's data using the "roomId" argument. dealwith fills in the nickname,
 * avatar, blurred background, location and follow icon, plus an optional grid of recommended
 * lives. It also stores the user id that the follow and homepage buttons depend on. Closing the
 * dialog, by the back button or after picking a recommendation, also finishes the hosting activity
 * through onDismiss while the fragment is attached.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.ClientLiveIncomeBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.widget.AvatarView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveEndUserFragmentDialog extends BaseDialogFragment {
    /**
     * Created only when the response carries at least one recommended item; the grid's item-click
     * listener reads the tapped item from it.
     */
    private LiveEndLikeAdapter likeAdapter;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.ib_follow)
    ImageView ibFollow;
    @BindView(R.id.recommend_title)
    TextView mRecommendTitle;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.skip_anchor_homepage)
    TextView mSkipHomePage;
    @BindView(R.id.back)
    TextView mBack;
    /**
     * Kept from onCreateDialog until onDestroy, where it releases the ButterKnife bindings.
     */
    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the Dialog supplies the window the view is placed in.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_user, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Binding must happen before initView, because the network callback writes to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        initView();
        return dialog;
    }

    /**
     * Stays empty until the income response arrives; onViewClicked ignores follow and homepage
     * taps while it is empty.
     */
    private String userId = "";

    private void initView() {

        // Requires arguments carrying "roomId"; the value is sent to the server under the key
        // "room_id".
        String roomId = getArguments().getString("roomId");
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().clientLiveIncome(params, new NetObserver<BaseResponse<ClientLiveIncomeBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable b) {
                // The subscription is handed to the base class through addCompositeDisposable
                // instead of being held here.
                addCompositeDisposable(b);
            }

            @Override
            public void onSuccess(BaseResponse<ClientLiveIncomeBean> baseResponse) {
                dealwith(baseResponse);
            }

            // Failures are ignored, so the layout keeps its defaults and userId stays empty,
            // leaving the follow and homepage buttons inert.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * Copies the response into the views and records the user id; it runs only from the income
     * request's success callback.
     */
    private void dealwith(BaseResponse<ClientLiveIncomeBean> baseResponse) {
        ClientLiveIncomeBean clientLiveIncomeBean = baseResponse.getData();
        userId = clientLiveIncomeBean.getUser_id();
        tvUserNick.setText(clientLiveIncomeBean.getNickname());
        GlideUtil.getInstance().loadRound(getActivity(), clientLiveIncomeBean.getAvatar(), avUserHead);
        // Province and city are joined by a tab, so province "A" and city "B" display as "A\tB".
        mTvLocation.setText(clientLiveIncomeBean.getProvince() + "\t" + clientLiveIncomeBean.getCity());
        // Only is_follow == 1 shows the followed icon; any other value shows the unfollowed one.
        if (clientLiveIncomeBean.getIs_follow() == 1) {
            ibFollow.setImageResource(R.mipmap.live_user_end_follow);
        } else {
            ibFollow.setImageResource(R.mipmap.live_user_end_unfollow);
        }
        // The background reuses the avatar URL, loaded through the blurring variant of GlideUtil.
        GlideUtil.getInstance().loadBlurry(getActivity(), clientLiveIncomeBean.getAvatar(), 20, 20, ivBg);
        List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean= clientLiveIncomeBean.getRecommendLive().getItem();
        // The grid and its title are shown only for a non-null, non-empty list; otherwise both are
        // hidden and no adapter is created.
        if (itemBean!=null && itemBean.size()>0) {
            mGridView.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);
            likeAdapter = new LiveEndLikeAdapter(itemBean);
            mGridView.setAdapter(likeAdapter);
        }else {
            mGridView.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
        }
        // A tap runs the item's jump target through JsToJumpUtil, then dismisses, which also
        // finishes the activity through onDismiss.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            ClientLiveIncomeBean.RecommendLiveBean.ItemBean itemBean1 = (ClientLiveIncomeBean.RecommendLiveBean.ItemBean) likeAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(itemBean1.getJump(), getActivity(), "", false);
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() can be null once the fragment is detached, so the activity is finished
        // only while attached.
        if (this.isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * The listeners are wired by LiveEndUserFragmentDialog_ViewBinding, one per view id listed
     * here.
     */
    @OnClick({R.id.ib_follow, R.id.skip_anchor_homepage, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_follow:
                if (!TextUtils.isEmpty(userId))
                    getFollow(userId);
                break;
            case R.id.skip_anchor_homepage:
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id", userId);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }

    /**
     * 关注
     */
    protected void getFollow(String user_id) {
        // The displayed icon follows the status the server returns rather than being toggled
        // locally: status 0 shows unfollowed, any other value shows followed.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable b) {
                addCompositeDisposable(b);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                LiveSetBean data = response.getData();
                if (data.getStatus() == 0) {
                    ibFollow.setImageResource(R.mipmap.live_user_end_unfollow);
                } else {
                    ibFollow.setImageResource(R.mipmap.live_user_end_follow);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreateDialog has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Backs the recommendation grid with the list passed in, without copying it.
     */
    private class LiveEndLikeAdapter extends BaseAdapter {
        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean;

        public LiveEndLikeAdapter(List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean) {
            super();
            this.itemBean = itemBean;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return itemBean == null ? 0 : itemBean.size();
        }

        @Override
        public Object getItem(int i) {
            return itemBean == null ? 0 : itemBean.get(i);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Each row is inflated fresh from layout_end_item, and its cover_url is loaded into
            // the row's picture view.
            View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_end_item, parent, false);
            ImageView imageView = root.findViewById(R.id.iv_live_user_pic);
            GlideUtil.getInstance().loadUrlNoDefaultImg(getContext(), itemBean.get(position).getCover_url(), imageView);
            return imageView;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }
    }
}
