/* Stand-in for the LiteAV UGC demo's TCVideoRecordNewActivity (vendor demo screen, not an artifact;
   recording needs the camera and LiteAV): a plain screen that says so, with the way out to going live
   (the centre tab's "开直播"). Extra "isJumpMainUi". */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalio.live.ui.activity.ReadyStartLiveActivity;

public class TCVideoRecordNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("视频录制不可用");
        content.addView(text);
        Button live = new Button(this);
        live.setText("开直播");
        live.setOnClickListener(v -> {
            startActivity(new Intent(this, ReadyStartLiveActivity.class));
            finish();
        });
        content.addView(live);
        setContentView(content);
    }
}
