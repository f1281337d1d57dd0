/* Stand-in for MultiType-FilePicker's VideoPickActivity (not served): see BasePickActivity. Result
   extra "ResultPickVideo": ArrayList<VideoFile>. */
package com.vincent.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.VideoFile;

public class VideoPickActivity extends BasePickActivity<VideoFile> {

    @Override
    Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    String resultKey() {
        return "ResultPickVideo";
    }

    @Override
    VideoFile newFile() {
        return new VideoFile();
    }
}
