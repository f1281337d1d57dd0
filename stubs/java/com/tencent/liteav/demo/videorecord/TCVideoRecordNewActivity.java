/* Stand-in for the LiteAV UGC demo's TCVideoRecordNewActivity (vendor demo screen, not an artifact;
   recording needs the camera and LiteAV). "音乐" opens the app's music picker (ChooseMusicActivity), which hands
   the downloaded track back as MessageEvent "music_message". "录制" records as the recorder leaves a recording:
   a short placeholder clip and its cover in the app's files, then opens PublishActivity with them (extras
   mVideoPath, mCoverImagePath, mVideoDuration, as RecordVideoDialogFragment passes, and the music's music_id).
   "开直播" is the way out to going live (ReadyStartLiveActivity). Extra "isJumpMainUi". */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalio.live.ui.activity.ChooseMusicActivity;
import com.dallalio.live.ui.activity.PublishActivity;
import com.dallalio.live.ui.activity.ReadyStartLiveActivity;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TCVideoRecordNewActivity extends Activity {

    /** the length a recording gets here */
    private static final long DURATION = 5000;
    /** the background music picked, or null */
    private MusicEvent mMusic;
    private TextView mMusicText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        TextView record = new TextView(this);
        record.setText("录制");
        record.setTextColor(Color.WHITE);
        record.setBackgroundColor(Color.RED);
        record.setGravity(Gravity.CENTER);
        record.setOnClickListener(v -> record());
        layout.addView(record, new LinearLayout.LayoutParams(240, 240));
        mMusicText = new TextView(this);
        mMusicText.setText("音乐");
        mMusicText.setTextColor(Color.WHITE);
        mMusicText.setPadding(0, 48, 0, 0);
        mMusicText.setOnClickListener(v -> startActivity(new Intent(this, ChooseMusicActivity.class)));
        layout.addView(mMusicText);
        TextView live = new TextView(this);
        live.setText("开直播");
        live.setTextColor(Color.WHITE);
        live.setPadding(0, 48, 0, 0);
        live.setOnClickListener(v -> {
            startActivity(new Intent(this, ReadyStartLiveActivity.class));
            finish();
        });
        layout.addView(live);
        setContentView(layout);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusic(MessageEvent event) {
        if ("music_message".equals(event.flag)) {
            mMusic = (MusicEvent) event.object;
            mMusicText.setText("音乐：" + new File(mMusic.getLocalPath()).getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void record() {
        long time = System.currentTimeMillis();
        File dir = new File(getFilesDir(), "record");
        dir.mkdirs();
        File video = new File(dir, "video_" + time + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // the header box of an MP4 file and a free box naming the recording
            byte[] note = ("recorded " + time).getBytes(StandardCharsets.US_ASCII);
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 0, 0, 0, (byte) (8 + note.length), 'f', 'r', 'e', 'e'});
            out.write(note);
        } catch (IOException e) {
            return;
        }
        publish(this, video, DURATION, mMusic == null ? "" : mMusic.getMusicId());
    }

    /** Hands a clip on to PublishActivity with a cover written beside it (a placeholder frame), and closes the screen. */
    public static void publish(Activity activity, File video, long duration, String musicId) {
        File cover = new File(activity.getFilesDir(), "record/cover_" + video.getName() + ".png");
        cover.getParentFile().mkdirs();
        Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(255, 45, 85));
        try (FileOutputStream out = new FileOutputStream(cover)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        activity.startActivity(new Intent(activity, PublishActivity.class).putExtra("mVideoPath", video.getPath())
                .putExtra("mCoverImagePath", cover.getPath()).putExtra("mVideoDuration", duration).putExtra("music_id", musicId));
        activity.finish();
    }
}
