/*
 * Bottom input sheet for writing a comment on a video or a reply to a comment. The arguments
 * supply the video, the optional comment being answered and a hint. ButterKnife binds the views
 * and clicks onto the dialog. The face button toggles the emoji panel, the @ button inserts at the
 * cursor, and publish posts the trimmed text. On success the new comment goes to the
 * AddCommentSuccess callback and the dialog closes; on failure the publish button comes back.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.AddComment;
import com.dallalio.live.listener.AddCommentSuccess;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 写评论的输入框（底部弹出）：评论视频，或回复一条评论（Comment.comment）。
 * 参数：video_id；回复时 comment_id 和 hint（如 "回复 @昵称"）。
 * 发表成功后交给 {@link AddCommentSuccess}：id 为所回复评论的 id，评论视频时为空串。
 */
public class FollowCommentDialogFragment extends BaseDialogFragment {

    /**
     * These bound views are null until ButterKnife.bind runs in onCreateDialog, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;

    /**
     * Held only in this field, so a recreated dialog reports nothing until the opener sets it
     * again.
     */
    private AddCommentSuccess addCommentSuccess;

    /**
     * Pass an empty commentId for a top-level comment and an empty hint for the default
     * placeholder.
     */
    public static FollowCommentDialogFragment newInstance(String videoId, String commentId, String hint) {
        FollowCommentDialogFragment fragment = new FollowCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putString("comment_id", commentId);
        bundle.putString("hint", hint);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setAddCommentSuccess(AddCommentSuccess addCommentSuccess) {
        this.addCommentSuccess = addCommentSuccess;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.dialogfragment_follow_comment);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // The keyboard opens with the window, and the window resizes so the input row stays above
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding has to follow setContentView, because it looks up the annotated views and click
        // targets in the dialog's content.
        ButterKnife.bind(this, dialog);
        String hint = getArguments().getString("hint");
        // A null or empty hint falls back to the generic placeholder.
        edit_publishContent.setHint(TextUtils.isEmpty(hint) ? "说点什么..." : hint);
        // The emoji panel is attached to this edit text, so picked emoji go into the comment.
        emojiLayout.setEditTextSmile(edit_publishContent);
        edit_publishContent.requestFocus();
        return dialog;
    }

    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                emojiLayout.setVisibility(emojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_refre:
                // @ 某人：在光标处插入 @
                edit_publishContent.getText().insert(edit_publishContent.getSelectionStart(), "@");
                break;
            case R.id.text_publish:
                publish();
                break;
        }
    }

    private void publish() {
        // Trimming first means input of only spaces is rejected like empty input.
        String content = edit_publishContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toasty.info(getActivity(), "请输入评论内容").show();
            return;
        }
        // An empty default makes a missing id count as a top-level comment, and comment_id is sent
        // only when it is non-empty.
        String commentId = getArguments().getString("comment_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", getArguments().getString("video_id"));
        map.put("content", content);
        if (!TextUtils.isEmpty(commentId)) {
            map.put("comment_id", commentId);
        }
        // Disabled while the request runs so a second tap cannot post twice. It is enabled again
        // only on error, because success closes the dialog.
        textPublish.setEnabled(false);
        AppApiService.getInstance().submitComment(map, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> response) {
                Toasty.info(getActivity(), response.getMsg()).show();
                if (addCommentSuccess != null) {
                    // The commentId from the arguments is passed back, empty for a top-level
                    // comment; CommentListDialogFragment uses it to tell a new comment from a
                    // reply.
                    addCommentSuccess.addCommentSuccess(commentId, response.getData(), content);
                }
                // Closing comes after the callback, so the list already holds the new comment when
                // the sheet goes away.
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                textPublish.setEnabled(true);
                Toasty.info(getActivity(), msg).show();
            }
        });
    }
}
