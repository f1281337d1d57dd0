/* Stand-in for the LiteAV UGC demo's TCVideoRecordNewActivity (vendor demo screen, not an artifact;
   recording needs the camera and LiteAV): a plain screen that says so. Extra "isJumpMainUi". */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TCVideoRecordNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("视频录制不可用");
        setContentView(text);
    }
}
