/*
 * A BaseAlertDialog whose whole content is the dialog_upload_video layout. It wires no views, so
 * there is nothing to set or react to after creation.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dallalio.live.R;

/**
 * 视频上传中的提示弹窗
 */
public class UpLoadVideoDialog extends BaseAlertDialog<UpLoadVideoDialog> {

    public UpLoadVideoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.dialog_upload_video, null);
    }
}
