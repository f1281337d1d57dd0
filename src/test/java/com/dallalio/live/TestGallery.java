/*
 * Serves one folder's image and video files to code that reads MediaStore, once install has
 * registered the provider for the media authority. Each call lists the folder again, keeps the
 * files whose name gives a MIME type of the kind the uri names, and sorts them. A file's id is
 * therefore its 1-based place in that sorted list. query turns the list into rows of id and path,
 * and openFile opens the file at the same place, so ids from one agree with the other only while
 * the folder stays unchanged.
 */
package com.dallalio.live;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's gallery as a run provides it: MediaStore's image and video tables list the files of one folder
 * (a test's, or the start command's -Dgallery=DIR) by name, and open them by their ids.
 */
public class TestGallery extends ContentProvider {
    /**
     * Static, so every provider instance reads the folder install last set; install must run
     * before any query or openFile.
     */
    private static File folder;

    public static void install(File dir) {
        folder = dir;
        Robolectric.setupContentProvider(TestGallery.class, MediaStore.AUTHORITY);
    }

    /** The folder's files of the kind the uri names (content://media/external/images/... or .../video/...). */
    private static List<File> files(Uri uri) {
        // The second path segment cut to five characters: "images" gives "image" and "video" gives
        // "video", the start of the matching MIME types; a shorter segment throws.
        String kind = uri.getPathSegments().get(1).substring(0, 5);
        File[] all = folder.listFiles();
        List<File> files = new ArrayList<>();
        if (all != null) {
            // Sorting keeps ids stable across calls, since listFiles has no set order.
            Arrays.sort(all);
            for (File file : all) {
                // By name only: "a.png" maps to "image/png" and is kept for images; an unknown
                // extension maps to null and is dropped.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type != null && type.startsWith(kind)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> files = files(uri);
        // A trailing number picks one row (".../media/2" gives only the second file); any other
        // ending yields 0, which keeps all rows.
        long id = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : 0;
        for (int i = 0; i < files.size(); i++) {
            if (id > 0 && id != i + 1) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // Only _ID and DATA get values; every other asked-for column is null.
                row[c] = projection[c].equals(MediaStore.MediaColumns._ID) ? (Object) (i + 1)
                        : projection[c].equals(MediaStore.MediaColumns.DATA) ? files.get(i).getPath() : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> files = files(uri);
        // Ids start at 1, so id 1 is index 0; 0 or a number past the list ends in
        // FileNotFoundException.
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        // Opened read-only whatever mode asks.
        return ParcelFileDescriptor.open(files.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * No type is reported, and insert, delete and update change nothing: the rows come only from
     * the folder listing.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
