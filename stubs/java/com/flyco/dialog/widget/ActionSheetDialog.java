/* Stand-in for FlycoDialog's ActionSheetDialog (not served): a bottom sheet that lists the items
   above a cancel button. A tap on an item reports its position; the caller dismisses the dialog. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {

    private final Context mContext;
    private final String[] mItems;
    private boolean mIsTitleShow = true;
    private String mTitle = "提示";
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL mOnOperItemClickL;

    /** animateView: a view the real sheet animates with the dialog; not used here. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mContext = context;
        mItems = items == null ? new String[0] : items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    /** The callers pass a colour here: it is the colour of the cancel button's text. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    /**
     * The sheet and cancel row are square-cornered white blocks that appear without animation
     * here, unlike FlycoDialog's ActionSheetDialog, whose sheet has rounded corners and slides up
     * from the bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp2px(10);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (mIsTitleShow) {
            TextView title = newRow(mTitle, Color.parseColor("#8F8F8F"));
            sheet.addView(title);
        }
        ListView listView = new ListView(mContext);
        listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(mItemTextColor);
                return tv;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet);

        TextView cancel = newRow("取消", mCancelTextColor);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        setCanceledOnTouchOutside(true);
    }

    private TextView newRow(String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp2px(48));
        return tv;
    }

    private int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
