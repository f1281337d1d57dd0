/* Stand-in for RichEditText's EmojiLayout (com.shuyu.textutillib, not served): the emoji panel, here one
   row of a few emoji that are typed into the edit box it is given. */
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiLayout extends LinearLayout {
    private static final String[] EMOJI = {"😀", "😂", "😍", "👍", "🌹", "🎉"};

    public EmojiLayout(Context context) {
        super(context);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the panel; a tapped emoji goes in at the edit box's cursor. */
    public void setEditTextSmile(EditText editText) {
        removeAllViews();
        for (String emoji : EMOJI) {
            TextView item = new TextView(getContext());
            item.setText(emoji);
            item.setTextSize(24);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> editText.getText().insert(Math.max(0, editText.getSelectionStart()), emoji));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
