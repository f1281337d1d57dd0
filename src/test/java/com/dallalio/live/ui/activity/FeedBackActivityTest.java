/*
 * Signs in a guest by storing a backend token directly, then drives the feedback screen: an empty
 * submit is refused, text is entered, an image is chosen in the gallery grid and the form is sent.
 * TestGallery serves the images from a temporary folder, and the server's recorded feedback is
 * read back at the end. The uploaded image is fetched from the URL the server stored and compared
 * byte for byte with the local file.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.TestGallery;
import com.dallalio.standin.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Feedback: an image picked from the gallery grid (and shown large) is uploaded and sent with the text. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePickedImageIsUploadedAndSentWithTheText() throws Exception {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        // A guest token stored as access_token signs the app in without going through the login
        // screen.
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        File photo = folder.newFile("photo.png");
        // The bytes are arbitrary; only their exact round trip through the upload is checked at
        // the end.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The gallery grid is served from this temporary folder, which holds only photo.png, so
        // the grid is expected to show exactly one cell.
        TestGallery.install(folder.getRoot());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.tv_submit).performClick();
        // Submitting with no text shows a toast and sends nothing.
        LoginActivityTest.awaitToast("请填写反馈内容");
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        RecyclerView photos = feedback.findViewById(R.id.rv_photos);
        // Before any pick the photo strip holds a single row, and tapping it opens the gallery
        // grid.
        TestBackend.await(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        GridView grid = feedback.findViewById(R.id.gv_images);
        TestBackend.await(() -> grid.getChildCount() == 1);

        // Tapping the image opens the full-size viewer, while the checkbox is what selects it; the
        // two targets are separate views of the same cell.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        grid.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The done label counts the chosen images against a limit: one chosen of three.
        TestBackend.await(() -> "完成(1/3)".contentEquals(((TextView) feedback.findViewById(R.id.tv_pick_done)).getText()));
        feedback.findViewById(R.id.tv_pick_done).performClick();
        // The strip grows to two rows, the picked image plus the row that was already there.
        TestBackend.await(() -> photos.getChildCount() == 2);

        feedback.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(feedback::isFinishing);
        List<Map<String, String>> sent = server.feedback();
        // The newest entry on the server is taken to be this test's submission.
        Map<String, String> mine = sent.get(sent.size() - 1);
        assertEquals("希望增加夜间模式", mine.get("content"));
        // The images field holds a URL to the uploaded copy, and its bytes must match the original
        // file.
        try (InputStream in = new URL(mine.get("images")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
