/* Stand-in for the LiteAV UGC demo's TCVideoJoinChooseActivity (vendor demo screen, not an artifact; joining
   clips needs the LiteAV video editor): it lists the device's videos (MediaStore) and hands the one picked on
   to PublishActivity as the recording screen does. Extra "CHOOSE_TYPE". */
package com.tencent.liteav.demo.ugccommon;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TCVideoJoinChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> videos = new ArrayList<>();
        List<Long> durations = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                videos.add(new File(cursor.getString(0)));
                durations.add(cursor.getLong(1));
                names.add(videos.get(videos.size() - 1).getName());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) ->
                TCVideoRecordNewActivity.publish(this, videos.get(position), durations.get(position), ""));
        setContentView(list);
    }
}
