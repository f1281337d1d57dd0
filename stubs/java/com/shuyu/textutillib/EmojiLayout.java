/* Stand-in for RichEditText's EmojiLayout (com.shuyu.textutillib, not served): the emoji panel,
   here an empty LinearLayout. */
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmojiLayout extends LinearLayout {

    public EmojiLayout(Context context) {
        super(context);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
