/*
 * Renders one notice in a BaseAlertDialog subclass: onCreateView inflates dialog_newlyweds, fills
 * title and content from the notice passed to the constructor, and wires the two buttons to an
 * optional CloseClickListener. With back press and outside touch disabled, the only way out is
 * through the listener.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.NewlywedsNoticesResponse;

/**
 * 新人通知弹窗：显示一条通知的标题和内容。“我知道了”回调 doConfirm，“查看详情”（通知带链接时才有）
 * 回调 skipPage；弹窗自己不关，由调用方决定。
 */
public class NewlywedsDialog extends BaseAlertDialog<NewlywedsDialog> {

    public interface CloseClickListener {
        void doConfirm();

        void skipPage();
    }

    private final NewlywedsNoticesResponse mNotice;
    private CloseClickListener mCloseClickListener;

    public NewlywedsDialog(Context context, NewlywedsNoticesResponse notice) {
        super(context);
        mNotice = notice;
    }

    @Override
    public View onCreateView() {
        // The notice must be non-null when the view is created, since its fields are read here.
        View view = View.inflate(mContext, R.layout.dialog_newlyweds, null);
        widthScale(0.8f);
        // 只能点“我知道了”关闭，这样每条通知都会回报
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        tvTitle.setText(mNotice.getTitle());
        tvContent.setText(mNotice.getContent());
        // TextUtils.isEmpty treats both a null and an empty URL as no link, hiding the detail
        // button.
        tvDetail.setVisibility(TextUtils.isEmpty(mNotice.getUrl()) ? View.GONE : View.VISIBLE);
        tvDetail.setOnClickListener(v -> {
            // The listener is read at click time, so setCloseClickListener can be called before or
            // after the dialog is shown; with none set, clicks do nothing.
            if (mCloseClickListener != null) {
                mCloseClickListener.skipPage();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mCloseClickListener != null) {
                mCloseClickListener.doConfirm();
            }
        });
        return view;
    }

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        mCloseClickListener = closeClickListener;
    }
}
