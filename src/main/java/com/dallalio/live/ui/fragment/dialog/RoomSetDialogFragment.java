/*
 * Lets the anchor pick a room type from a radio list built in code, with a number field that is
 * shown only for types that need a value. The parallel arrays TYPES, TITLES and HINTS are indexed
 * together, and radio ids are the index plus one. Confirm checks the number when the field is
 * visible, then passes the type code and value to the listener and closes.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.RoomTypeListener;
import com.dallalio.live.utils.Toasty;

/**
 * 主播切换房间类型：普通、按场收费、按分钟收费（金额）、VIP 专属、等级限制（等级）。
 * 确定后把类型和数值交给监听者，由房间发给观众。参数 roomType 为当前类型。
 */
public class RoomSetDialogFragment extends BaseDialogFragment {

    /** 类型，与观众端 switchMode 的 type 一致 */
    private static final String[] TYPES = {"0", "2", "3", "4", "5"};
    /**
     * Kept in the same order as TYPES; the same index picks the code, the label and the hint.
     */
    private static final String[] TITLES = {"普通房间", "按场收费", "按分钟收费", "VIP专属", "等级限制"};
    /**
     * An empty hint marks a type that takes no number, and its input field is hidden.
     */
    private static final String[] HINTS = {"", "每场收费（钻石）", "每分钟收费（钻石）", "", "最低用户等级"};

    private RoomTypeListener mListener;

    public void setListener(RoomTypeListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.white);
        int padding = SizeUtils.dp2px(15);
        content.setPadding(padding, padding, padding, padding);
        RadioGroup group = new RadioGroup(getActivity());
        EditText value = new EditText(getActivity());
        value.setId(R.id.et_room_value);
        value.setInputType(InputType.TYPE_CLASS_NUMBER);
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton button = new RadioButton(getActivity());
            // Ids start at 1 instead of 0, so the id minus one gives back the array index: "按分钟收费"
            // is index 2 and id 3.
            button.setId(i + 1);
            button.setText(TITLES[i]);
            group.addView(button);
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // Switching type clears the old number, so an amount can't carry over into a level
            // limit.
            value.setText("");
            value.setHint(HINTS[checkedId - 1]);
            value.setVisibility(TextUtils.isEmpty(HINTS[checkedId - 1]) ? View.GONE : View.VISIBLE);
        });
        String roomType = getArguments().getString("roomType", "0");
        // Checking id 1 first makes the normal room the default and runs the listener, which sets
        // the field's hint and visibility. A roomType that matches no TYPES entry therefore stays
        // normal.
        group.check(1);
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(roomType)) {
                group.check(i + 1);
            }
        }
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            int index = group.getCheckedRadioButtonId() - 1;
            String num = value.getText().toString().trim();
            // A visible field must hold a number other than zero: "", "0" and "000" are all
            // rejected with a toast that names the missing value.
            if (value.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(num) || num.matches("0+"))) {
                Toasty.info(getActivity(), "请输入" + HINTS[index]).show();
                return;
            }
            if (mListener != null) {
                // Types without a number send "0", because the field is cleared and hidden for
                // them.
                mListener.onCallBack(TYPES[index], TextUtils.isEmpty(num) ? "0" : num);
            }
            dismiss();
        });
        content.addView(group);
        content.addView(value);
        content.addView(confirm);
        // The finished layout is wrapped by the base dialog's bottomDialog.
        return bottomDialog(content);
    }
}
