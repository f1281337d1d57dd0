/*
 * Binds a video comment with its like count and the replies the caller has expanded. The caller
 * fills the public replies map by comment id and then refreshes. From that map each bind rebuilds
 * the reply lines and an "expand N replies" link for the replies not yet shown. Likes post a
 * ZanCommentAdapterEvent. Reply taps go to the listener. The expand and delete taps go to the item
 * child click listener.
 */
package com.dallalio.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.entity.response.VideoComment;
import com.dallalio.live.event.ZanCommentAdapterEvent;
import com.dallalio.live.listener.CommentToVideoInfoUIListener;
import com.dallalio.live.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频评论列表的一行：评论和它已展开的回复，自己的评论或自己视频下的评论可删。点赞发 {@link ZanCommentAdapterEvent}；
 * 点一条回复把它交给 {@link CommentToVideoInfoUIListener}（回复它）。
 */
public class VideoCommentAdapter extends BaseQuickAdapter<VideoComment, BaseViewHolder> {

    /** 已展开的回复：评论 id -> 回复（旧的在前） */
    public final Map<String, List<VideoComment>> replies = new HashMap<>();
    private CommentToVideoInfoUIListener listener;
    /** 视频作者：作者和评论者本人能删评论 */
    private final String authorId;

    public VideoCommentAdapter(String authorId) {
        super(R.layout.item_video_comment);
        this.authorId = authorId;
    }

    public void setCommentToVideoInfoUIListener(CommentToVideoInfoUIListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_comment_avatar));
        helper.setText(R.id.tv_comment_name, item.getNickname());
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_comment_time, item.getCreate_time());
        TextView like = helper.getView(R.id.tv_comment_like);
        // An is_like of "1" gives "已赞 N"; any other value gives "赞 N", where N is like_num.
        like.setText((TextUtils.equals(item.getIs_like(), "1") ? "已赞 " : "赞 ") + item.getLike_num());
        // The event carries the whole comment; the adapter does not change the count itself.
        like.setOnClickListener(v -> EventBus.getDefault().post(new ZanCommentAdapterEvent(item)));
        LinearLayout llReplies = helper.getView(R.id.ll_replies);
        // Rows are recycled, so reply lines left from the previous comment are cleared before this
        // comment's lines are added.
        llReplies.removeAllViews();
        List<VideoComment> shown = replies.get(item.getId());
        if (shown != null) {
            for (VideoComment reply : shown) {
                // Inflated without a parent; the addView call below attaches it.
                TextView line = (TextView) View.inflate(mContext, R.layout.item_comment_reply, null);
                // Example: nickname A replying to B with "hi" reads "A 回复 B：hi".
                line.setText(reply.getNickname() + " 回复 " + reply.getTo_nickname() + "：" + reply.getContent());
                line.setOnClickListener(v -> {
                    if (listener != null) {
                        // Gets the reply and the row's current position.
                        listener.isFullscreen(reply, helper.getAdapterPosition());
                    }
                });
                llReplies.addView(line);
            }
        }
        // reply_num must be a decimal integer string for parseInt. Example: "5" with 2 replies
        // shown gives 3 hidden and "展开3条回复"; at 0 or below the link is hidden.
        int hidden = Integer.parseInt(item.getReply_num()) - (shown == null ? 0 : shown.size());
        helper.setGone(R.id.tv_comment_replies, hidden > 0);
        helper.setText(R.id.tv_comment_replies, "展开" + hidden + "条回复");
        String me = MyApplication.getInstance().getUserId_2();
        // Shown only when a current user id exists and equals either the commenter's id or the
        // video author's id.
        helper.setGone(R.id.tv_comment_delete, !TextUtils.isEmpty(me) && (me.equals(item.getUser_id()) || me.equals(authorId)));
        helper.addOnClickListener(R.id.tv_comment_replies, R.id.tv_comment_delete);
    }
}
