/* Stand-in for the LiteAV UGC demo's TCVideoJoinChooseActivity (vendor demo screen, not an artifact;
   it needs the LiteAV video editor): a plain screen that says so. Extra "CHOOSE_TYPE". */
package com.tencent.liteav.demo.ugccommon;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TCVideoJoinChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("视频合成不可用");
        setContentView(text);
    }
}
