/* Stand-in for MultiType-FilePicker's ImagePickActivity (not served): see BasePickActivity. Result
   extra "ResultPickImage": ArrayList<ImageFile>. */
package com.vincent.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.ImageFile;

public class ImagePickActivity extends BasePickActivity<ImageFile> {

    @Override
    Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    String resultKey() {
        return "ResultPickImage";
    }

    @Override
    ImageFile newFile() {
        return new ImageFile();
    }
}
