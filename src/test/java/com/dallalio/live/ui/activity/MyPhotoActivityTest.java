/*
 * Drives the my-photos screen end to end against the test server. A file is written into a
 * temporary folder that is exposed as the gallery, picked through the image picker, and the
 * picker's result is handed back to the album by hand. The test then checks the visible grid and
 * the server's album list, downloads the saved URL and compares it byte for byte with the file.
 * Finally it deletes the photo through its confirmation dialog and checks that both the grid and
 * the server list are empty again.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.TestGallery;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.entity.response.UserAlbumBean;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** My photos: a picked photo is uploaded and saved to the album, and removed again. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPickedPhotoIsUploadedIntoTheAlbumAndDeletedAfterTheConfirmation() throws Exception {
        // Settings are wiped and the server obtained before signing in, so the album belongs to a
        // new user and starts empty.
        TestBackend.clearSettings();
        TestBackend.server();
        TestBackend.signInNewUser("我");
        File photo = folder.newFile("photo.png");
        // These exact bytes are what the downloaded photo must match later.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        TestGallery.install(folder.getRoot());
        MyPhotoActivity album = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        RecyclerView photos = album.findViewById(R.id.rv_my_photo);

        TestBackend.click(album.findViewById(R.id.tv_bar_right));
        // The album starts the picker for a result; the captured request is reused below so the
        // result is delivered against that same intent.
        Intent request = shadowOf(album).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickActivity.class, request).setup().get();
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The folder holds only photo.png, so position 0 picks it.
        files.performItemClick(null, 0, 0);
        shadowOf(album).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestBackend.await(() -> photos.getChildCount() == 1);
        // The saved URL comes from the server's own album list, not from what the grid shows.
        List<UserAlbumBean> saved = TestBackend.<BaseResponse<List<UserAlbumBean>>>call(AppApiService.getInstance()::getUserAlbumList).getData();
        try (InputStream in = new URL(saved.get(0).getUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        // Tapping the only row asks for confirmation before anything is deleted.
        TestBackend.click(photos.getChildAt(0));
        Dialog confirm = TestBackend.awaitDialog("删除这张照片？");
        TestBackend.tapText(confirm.getWindow().getDecorView(), "删除");
        TestBackend.await(() -> photos.getChildCount() == 0);
        assertEquals(0, TestBackend.<BaseResponse<List<UserAlbumBean>>>call(AppApiService.getInstance()::getUserAlbumList).getData().size());
    }
}
