package com.dallalio.live.ui.fragment;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.MessageResponse;
import com.dallalio.live.event.SendSobotEvent;
import com.dallalio.live.ui.activity.FriendActivity;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息模块
 */
public class MessageFragment extends BaseFragment implements IEventBus {


    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;
    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;
    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;
    private BaseResponse<List<MessageResponse>> messageList;
    /** the login (access_token) messageList was loaded for */
    private String messageListToken;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // The cast requires rl_top's parent to be a LinearLayoutCompat. Adding the status bar
        // height pushes the top bar below the status bar.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        rlTop.setLayoutParams(layoutParams);
        initFragment();

    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener(v -> {
            gotoActivity(FriendActivity.class);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // After the first successful load the cached response is redrawn on every resume. This
        // way, unread counts zeroed by a tap disappear when the user returns. The server is
        // queried while nothing is cached for this login (a new login loads its own user's list).
        if (messageList != null && SPUtils.getInstance().getString("access_token").equals(messageListToken)) {
            dealWith(messageList);
        } else {
            setData();
        }
    }

    /**
     * The first four entries fill the horizontal row and the rest fill the vertical list. At least
     * four entries are required; fewer make subList throw IndexOutOfBoundsException.
     */
    private void dealWith(BaseResponse<List<MessageResponse>> content) {
        // Cleared first so that redrawing on each resume does not duplicate rows.
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> data = content.getData();
        List<MessageResponse> msgData = data.subList(0, 4);
        for (MessageResponse response : msgData) {
            View inflate = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView msgIcon = inflate.findViewById(R.id.iv_cover);
            TextView tvFollow = inflate.findViewById(R.id.tv_name);
            TextView tvUnRead = inflate.findViewById(R.id.tv_unread);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis,response.getIcon(),msgIcon,1f);
            tvFollow.setText(response.getTitle());
            if (response.getUnread() != 0) {
                tvUnRead.setVisibility(View.VISIBLE);
                // Concatenated to a String because setText(int) would treat the count as a
                // resource id.
                tvUnRead.setText("" + response.getUnread());
            } else {
                tvUnRead.setVisibility(View.GONE);
            }

            inflate.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                // Zeroes the count on the cached object so the badge is hidden at the next
                // onResume redraw.
                response.setUnread(0);
                clearUnread(response.getUrl());
            });
            headViewHorizon.addView(inflate);
        }

        // Empty when exactly four entries arrive; the vertical list then stays blank.
        List<MessageResponse> msgVertical = data.subList(4, data.size());
        for (MessageResponse response : msgVertical) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView msgIcon = view.findViewById(R.id.msg_icon);
            TextView tvFollow = view.findViewById(R.id.tv_follow);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvContent = view.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance().loadRound(mthis, response.getIcon(), msgIcon);
            TextView tvUnRead = view.findViewById(R.id.tv_unread);
            tvFollow.setText(response.getTitle());
            tvContent.setText(response.getSummary());
            tvTime.setText(response.getLast_send_time());
            if (response.getUnread() != 0) {
                tvUnRead.setVisibility(View.VISIBLE);
                tvUnRead.setText("" + response.getUnread());
            } else {
                tvUnRead.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                response.setUnread(0);
                clearUnread(response.getUrl());
            });
            headViewVertical.addView(view);
        }

    }

    private void setData() {
        Map<String, Object> params = new HashMap<>();
        params.put("api_v", "v2");
        AppApiService.getInstance().msgHomePage(params, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                // Registered with the fragment's disposables so the request can be cancelled along
                // with the fragment.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> content) {
                // Cached before drawing. On error nothing is cached, so the next onResume retries
                // the request.
                messageList = content;
                messageListToken = SPUtils.getInstance().getString("access_token");
                dealWith(content);
            }

            @Override
            public void onError(int errorcode, String errorMessage) {

            }
        });
    }

    /**
     * Tells the server that the tapped category (cat_type of its link) has been read.
     */
    private void clearUnread(String url) {
        String catType = url == null ? null : Uri.parse(url).getQueryParameter("cat_type");
        if (catType == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cat_type", catType);
        AppApiService.getInstance().clearUnread(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse content) {
            }

            @Override
            public void onError(int errorcode, String errorMessage) {
            }
        });
    }

    /**
     * The customer-service (Sobot) unread count goes on the service entry; it is drawn now, or at the next onResume.
     */
    @Subscribe
    public void onEvent(SendSobotEvent event) {
        if (messageList == null) {
            return;
        }
        for (MessageResponse response : messageList.getData()) {
            if (response.getUrl() != null && "service".equals(Uri.parse(response.getUrl()).getQueryParameter("cat_type"))) {
                response.setUnread(event.getNoReadCount());
            }
        }
        if (isResumed()) {
            dealWith(messageList);
        }
    }

    private void initFragment() {


    }
}
