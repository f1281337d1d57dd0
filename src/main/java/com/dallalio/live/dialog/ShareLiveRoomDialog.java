/*
 * Bottom share sheet built in onCreateDialog, which reads the ShareResponse argument and wires
 * three buttons. System share sends the title, content and link as plain text through the chooser.
 * When a room_id argument is present, it also reports the share to the room over the chat socket.
 * Copy puts only the link on the clipboard. Both actions dismiss the sheet when they succeed.
 */
package com.dallalio.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.ShareResponse;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.websocket.WsChatService;

/**
 * 分享直播间：参数 "ShareResponse"（Share.getParams 的结果）。
 * 没有接入第三方分享 SDK，"分享" 交给系统的分享面板，"复制链接" 把直播间链接放进剪贴板。
 */
public class ShareLiveRoomDialog extends BaseDialogFragment {

    private ShareResponse mShareResponse;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_live_room, null);
        // The transparent bottom theme, together with BOTTOM gravity and MATCH_PARENT width below,
        // makes the sheet span the bottom of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        // This can be null if the argument is missing; getShareText and copyLink both check for
        // that.
        mShareResponse = (ShareResponse) getArguments().getSerializable("ShareResponse");
        contentView.findViewById(R.id.tv_share_system).setOnClickListener(v -> shareBySystem());
        contentView.findViewById(R.id.tv_share_copy).setOnClickListener(v -> copyLink());
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
        return dialog;
    }

    /**
     * Joins the title, content and url, each only when non-empty, one per line. For example, title
     * A with no content and url u gives A, a newline, then u. With no url, trim removes the
     * trailing newline.
     */
    private String getShareText() {
        if (mShareResponse == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mShareResponse.getTitle())) {
            text.append(mShareResponse.getTitle()).append('\n');
        }
        if (!TextUtils.isEmpty(mShareResponse.getContent())) {
            text.append(mShareResponse.getContent()).append('\n');
        }
        if (!TextUtils.isEmpty(mShareResponse.getUrl())) {
            text.append(mShareResponse.getUrl());
        }
        return text.toString().trim();
    }

    private void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (mShareResponse != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mShareResponse.getTitle());
        }
        intent.putExtra(Intent.EXTRA_TEXT, getShareText());
        // createChooser shows the app picker every time instead of using a remembered default app.
        startActivity(Intent.createChooser(intent, "分享到"));
        // 直播间里分享后告诉房间（聊天区显示分享消息）
        String roomId = getArguments().getString("room_id");
        // Without a room_id argument, the chat report is skipped and only the system share
        // happens.
        if (roomId != null) {
            WsChatService.getWsChatServiceManager().sendShare(roomId, MyApplication.getInstance().getUserId_2());
        }
        dismiss();
    }

    private void copyLink() {
        // A missing response and an empty url both lead to the no-link toast, and the sheet stays
        // open.
        String url = mShareResponse == null ? null : mShareResponse.getUrl();
        if (TextUtils.isEmpty(url)) {
            Toasty.info(getActivity(), "暂无分享链接").show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
        Toasty.info(getActivity(), "链接已复制").show();
        dismiss();
    }
}
