/*
 * Lists rewards on the current user's works and lets the user answer each one. Rows come from
 * getRewardMineList with cat_type=reward, and tapping a row opens the video. The reply button is
 * shown only while a row has no reply; it opens a dialog whose send button posts the text along
 * with the reward's id. On success the reply is stored in the row's item and the row is redrawn,
 * which shows the reply under the content and hides the button.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.RewardMineBean;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心-打赏：谁打赏了我的作品（Message.getList，cat_type=reward），点一行进入视频详情，点"回复"给打赏的人回一句话（Message.replyMsg）
 */
public class MsgRewardActivity extends BaseListActivity<RewardMineBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_reward;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_msg_reward;
    }

    @Override
    protected String getTitleText() {
        return "打赏";
    }

    @Override
    protected BaseQuickAdapter<RewardMineBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<RewardMineBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, RewardMineBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_msg_avatar));
                helper.setText(R.id.tv_msg_name, item.getNickname());
                // A null or empty reply counts as not replied.
                boolean replied = !TextUtils.isEmpty(item.getReply());
                // Example: content "nice" with reply "thanks" shows "nice", a newline, the reply
                // label and "thanks"; with no reply the row shows only "nice".
                helper.setText(R.id.tv_msg_content, replied ? item.getContent() + "\n我的回复：" + item.getReply() : item.getContent());
                helper.setText(R.id.tv_msg_time, item.getCreate_time());
                // The visible flag is !replied, so the button disappears once a reply exists and
                // the row can no longer be answered from here.
                helper.setGone(R.id.tv_msg_action, !replied);
                helper.setText(R.id.tv_msg_action, "回复");
                helper.addOnClickListener(R.id.tv_msg_action);
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RewardMineBean item = mAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(mthis, VideoDetailActivity.class);
                intent.putExtra("video_id", item.getFilm_id());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> showReplyDialog(position));
    }

    private void showReplyDialog(int position) {
        // The root view of dialog_reply must be an EditText, or this cast throws.
        EditText etReply = (EditText) LayoutInflater.from(mthis).inflate(R.layout.dialog_reply, null);
        new AlertDialog.Builder(mthis)
                .setTitle("回复 " + mAdapter.getItem(position).getNickname())
                .setView(etReply)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> reply(position, etReply.getText().toString().trim()))
                .show();
    }

    private void reply(int position, String content) {
        // position is the one captured when the button was tapped and is used again for the
        // redraw.
        RewardMineBean item = mAdapter.getItem(position);
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("content", content);
        AppApiService.getInstance().getRewardReplyMsg(params, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                Toasty.info(mthis, response.getMsg()).show();
                // The local item is updated with the text that was sent, not reloaded from the
                // server.
                item.setReply(content);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure nothing changes, so the button stays for another try.
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        map.put("cat_type", "reward");
        AppApiService.getInstance().getRewardMineList(map, listObserver());
    }
}
