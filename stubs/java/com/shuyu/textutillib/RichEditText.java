/* Stand-in for RichEditText (com.shuyu.textutillib, not served): the edit box for posts and
   comments, used here as a plain EditText. */
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RichEditText extends EditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
