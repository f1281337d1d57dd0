/*
 * Handles clicks on the reset control by showing a CommonDialog that resets the panel only when
 * its positive button is pressed.
 */
package com.dallalio.live.view.beauty;

import android.view.View;

import com.dallalio.live.view.CommonDialog;

class ResetClickListener implements View.OnClickListener {

    final BeautyFilterBottomView beautyFilterBottomView;

    ResetClickListener(BeautyFilterBottomView beautyFilterBottomView) {
        this.beautyFilterBottomView = beautyFilterBottomView;
    }

    @Override
    public void onClick(View v) {

        CommonDialog dialog = new CommonDialog(beautyFilterBottomView.mContext);
        // Both buttons dismiss the dialog; only the positive one calls onReset first.
        dialog.setPositiveButton(v1 -> {
            beautyFilterBottomView.onReset();
            dialog.dismiss();
        }).setNegativeButton(view -> dialog.dismiss());
        dialog.show();
        dialog.mTvTips.setText("清除该调节项，还原到系统默认值？");
        dialog.mTxtSure.setText("确定");


    }


}
