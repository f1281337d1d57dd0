/*
 * Notice shown when the user's voice link is ended. It shows the content of the FinishLinkMic
 * passed in the arguments and closes on the confirm button.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.socket.FinishLinkMicMsg;

/**
 * 自己的连麦被结束时的提示：显示参数 "FinishLinkMicMsg"（FinishLinkMic）里的 content，点"知道了"关闭。
 */
public class EndConnectVoiceDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_end_connect_voice, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        dialog.setContentView(contentView);

        // getArguments() must be non-null, so the dialog has to be shown with a bundle. If the
        // FinishLinkMic inside is missing, the text keeps whatever the layout sets.
        FinishLinkMicMsg.FinishLinkMic finishLinkMic = (FinishLinkMicMsg.FinishLinkMic) getArguments().getSerializable("FinishLinkMicMsg");
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        if (finishLinkMic != null) {
            tvContent.setText(finishLinkMic.getContent());
        }
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
