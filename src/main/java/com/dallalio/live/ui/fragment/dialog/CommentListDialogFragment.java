/*
 * Bottom sheet for a video's comments, kept in sync with local edits instead of reloading after
 * each change. onCreateDialog reads the arguments, wires the adapter and refresh callbacks,
 * registers on EventBus and loads the first page; onDestroy unregisters. Reply lists are cached in
 * the adapter's replies map by comment id, and both loadReplies and addCommentSuccess write to
 * that map. The running total commentSum is changed only through setCommentSum, which also updates
 * the title and posts the new count.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.VideoComment;
import com.dallalio.live.event.EventCommentCount;
import com.dallalio.live.event.StartPlayVideoEvent;
import com.dallalio.live.event.ZanCommentAdapterEvent;
import com.dallalio.live.listener.AddCommentSuccess;
import com.dallalio.live.listener.CommentToVideoInfoUIListener;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.ui.adapter.VideoCommentAdapter;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频的评论列表（底部弹出）：Comment.commentList 分页，展开回复（getSubCommentList），点赞（Comment.like）、
 * 删除（Comment.delete）。底栏写评论；点一条评论或回复交给宿主（{@link CommentToVideoInfoUIListener}）去回复它。
 * 写好的评论经 {@link AddCommentSuccess} 回到这里；评论数变了发 {@link EventCommentCount}，关上时发 {@link StartPlayVideoEvent}。
 * 参数：video_id、author_id（视频作者）、comment_sum（评论数）
 */
public class CommentListDialogFragment extends BaseDialogFragment implements AddCommentSuccess {

    private TextView tvTitle;
    private SmartRefreshLayout mRefreshLayout;
    private VideoCommentAdapter mAdapter;
    private String videoId;
    /**
     * Parsed once from the comment_sum argument, then adjusted locally on delete and post;
     * refreshing the list does not re-read it.
     */
    private int commentSum;
    /**
     * The item click handler reads this field each time it runs, but the adapter receives the
     * value current when onCreateDialog runs.
     */
    private CommentToVideoInfoUIListener listener;

    /**
     * commentSum travels as a string and must parse as an int when the dialog is created.
     */
    public static CommentListDialogFragment newInstance(String videoId, String authorId, String commentSum) {
        CommentListDialogFragment fragment = new CommentListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putString("author_id", authorId);
        bundle.putString("comment_sum", commentSum);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCommentToVideoInfoUIListener(CommentToVideoInfoUIListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(R.layout.dialogfragment_comment_list);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three fifths of the screen. Dividing first truncates: 1920 / 5 * 3 = 1152, and
        // 1921 also gives 1152.
        wlp.height = DimensUtil.getInsatance().getheightPixels(getActivity()) / 5 * 3;
        window.setAttributes(wlp);
        videoId = getArguments().getString("video_id");
        // A missing or null comment_sum falls back to "0"; a value that is not a number makes
        // parseInt throw.
        commentSum = Integer.parseInt(getArguments().getString("comment_sum", "0"));
        tvTitle = dialog.findViewById(R.id.tv_comment_title);
        tvTitle.setText(commentSum + "条评论");
        mRefreshLayout = dialog.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VideoCommentAdapter(getArguments().getString("author_id"));
        mAdapter.setCommentToVideoInfoUIListener(listener);
        recyclerView.setAdapter(mAdapter);
        // A tap on a row hands the comment and its position to the host, which handles replying to
        // it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.isFullscreen(mAdapter.getItem(position), position);
            }
        });
        // Child clicks use the view id to choose between expanding replies and deleting, both with
        // the comment at the tapped position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_comment_replies) {
                loadReplies(mAdapter.getItem(position), position);
            } else if (view.getId() == R.id.tv_comment_delete) {
                delete(mAdapter.getItem(position), position);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the number of comments already in the adapter, so with 20 loaded
                // the next request starts at 20. Comments inserted locally by addCommentSuccess
                // also count toward it.
                loadComments(mAdapter.getData().size());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadComments(0);
            }
        });
        dialog.findViewById(R.id.iv_comment_close).setOnClickListener(v -> dismiss());
        // Writing needs a logged-in user; without one, the login screen opens and no writer is
        // shown.
        dialog.findViewById(R.id.tv_comment_input).setOnClickListener(v -> {
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // An empty comment id and hint make the writer post a top-level comment, which
            // addCommentSuccess then puts at the top of this list.
            FollowCommentDialogFragment writer = FollowCommentDialogFragment.newInstance(videoId, "", "");
            writer.setAddCommentSuccess(this);
            writer.show(getFragmentManager(), "FollowCommentDialogFragment");
        });
        // Registered here and unregistered in onDestroy, so like events from the adapter are
        // handled only while this fragment exists.
        EventBus.getDefault().register(this);
        loadComments(0);
        return dialog;
    }

    /** Closed: the video plays on. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whether by the close button, the back key or a tap outside.
        EventBus.getDefault().post(new StartPlayVideoEvent());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadComments(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("offset", offset);
        AppApiService.getInstance().getCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Adds the request's subscription to the dialog's composite, the same as every
                // request in these dialogs.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                List<VideoComment> data = response.getData();
                // Offset 0 replaces the list and clears the no-more-data flag, so loading more
                // works again after a refresh. A later page that comes back empty marks the end;
                // any other page is appended.
                if (offset == 0) {
                    mAdapter.setNewData(data);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setNoMoreData(false);
                } else if (data.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mAdapter.addData(data);
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the error callback cannot tell whether a refresh
                // or a load more was in progress.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    private void loadReplies(VideoComment comment, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", comment.getId());
        AppApiService.getInstance().getSubCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                // The replies are stored as a new ArrayList keyed by comment id, so
                // addCommentSuccess can append to it later; loading again replaces the cached
                // list.
                mAdapter.replies.put(comment.getId(), new ArrayList<>(response.getData()));
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    /** A comment was liked in the list: like it, or take the like back. */
    @Subscribe
    public void onEvent(ZanCommentAdapterEvent event) {
        // Liking needs a logged-in user; otherwise the login screen opens and no request is sent.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        VideoComment comment = event.comment;
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", comment.getId());
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // The server returns the new state: status 1 means the comment is now liked, and
                // the count moves one step that way. For example, like_num "7" becomes "8" on
                // status 1 and "6" on any other status.
                boolean liked = response.getData().getStatus() == 1;
                comment.setIs_like(liked ? "1" : "0");
                comment.setLike_num(String.valueOf(Integer.parseInt(comment.getLike_num()) + (liked ? 1 : -1)));
                // The event carries only the comment, so its row is found with indexOf in the
                // current list rather than by a position.
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(comment));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    private void delete(VideoComment comment, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", comment.getId());
        AppApiService.getInstance().comment_delete(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                Toasty.info(getActivity(), response.getMsg()).show();
                // Removes the row at the position captured when delete was tapped, then redraws
                // the whole list.
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
                // The total drops by the comment plus all its replies. For example, 30 with a
                // deleted comment that had 4 replies becomes 30 - 1 - 4 = 25; reply_num must parse
                // as an int.
                setCommentSum(commentSum - 1 - Integer.parseInt(comment.getReply_num()));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    /**
     * A comment was posted: a new comment goes on top, a reply under its comment (id is the comment or reply
     * answered, empty for a new comment).
     */
    @Override
    public void addCommentSuccess(String id, VideoComment comment, String content) {
        // An empty id means a top-level comment, which goes straight into the adapter's list at
        // index 0.
        if (TextUtils.isEmpty(id)) {
            mAdapter.getData().add(0, comment);
        } else {
            // For a reply, the parent row is matched by the new comment's parent id, since id may
            // be a reply being answered. The parent's reply count goes up by one, and the reply is
            // appended to the cached list only if that comment's replies were already loaded.
            for (VideoComment parent : mAdapter.getData()) {
                if (parent.getId().equals(comment.getParent_id())) {
                    parent.setReply_num(String.valueOf(Integer.parseInt(parent.getReply_num()) + 1));
                    if (mAdapter.replies.containsKey(parent.getId())) {
                        mAdapter.replies.get(parent.getId()).add(comment);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Every successful post, comment or reply, raises the total by one.
        setCommentSum(commentSum + 1);
    }

    /**
     * This is the single place where the count changes, so the field, the title text and the
     * EventCommentCount listeners always agree.
     */
    private void setCommentSum(int sum) {
        commentSum = sum;
        tvTitle.setText(sum + "条评论");
        EventBus.getDefault().post(new EventCommentCount(String.valueOf(sum), videoId, "1"));
    }
}
