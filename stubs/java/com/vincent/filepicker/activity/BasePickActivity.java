/* Stand-in for MultiType-FilePicker (com.vincent.filepicker, not served): a plain list of the media
   files MediaStore knows. A tap returns that file (RESULT_OK, a one-item list under the result key);
   Back returns RESULT_CANCELED. Camera capture and folder lists are not offered. */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.util.ArrayList;

abstract class BasePickActivity<F extends BaseFile> extends Activity {

    private final ArrayList<String> mPaths = new ArrayList<>();

    /** MediaStore table to list. */
    abstract Uri mediaUri();

    /** Extra the result list goes under. */
    abstract String resultKey();

    abstract F newFile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        queryPaths();
        ListView listView = new ListView(this);
        ArrayList<String> names = new ArrayList<>();
        for (String path : mPaths) {
            names.add(new File(path).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            F file = newFile();
            file.setPath(mPaths.get(position));
            ArrayList<F> list = new ArrayList<>();
            list.add(file);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey(), list));
            finish();
        });
        setContentView(listView);
    }

    private void queryPaths() {
        try (Cursor cursor = getContentResolver().query(mediaUri(),
                new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) mPaths.add(path);
            }
        } catch (RuntimeException e) {
            // no access to the media store: the list stays empty
        }
    }
}
