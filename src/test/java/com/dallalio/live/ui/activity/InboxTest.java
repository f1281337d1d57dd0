/*
 * Exercises the message centre for a new user who owns one video. TestBackend.actOn makes another
 * user act on that video, which fills the like, comment, reward and follow lists.
 * clickableWithText finds a shown text and climbs to the view that handles its tap, and every test
 * uses it to press rows and buttons. The tests cover the unread badge, where each row leads,
 * follow back and unfollow, and reward replies. The last test covers app links to the message
 * lists.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.agentWebFile.JsToJumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The message centre: its badges and unread counts, what another user's acts on my video put in its lists, the rows'
 * targets, following back and replying to a reward.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    private Application app;
    private String me;
    private String video;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.signInNewUser("小明");
        app = RuntimeEnvironment.getApplication();
        me = SPUtils.getInstance().getString("user_id");
        // The video is owned by the signed-in user, so another user's acts on it land in that
        // user's inbox.
        video = TestBackend.server().addVideo(me, "海边的日落");
    }

    /** The clickable view around the shown text (a row, a button). */
    static View clickableWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void awaitText(Activity activity, String text) {
        TestBackend.await(() -> clickableWithText(activity.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void theMessageTabShowsTheUnreadTotalAndItFallsOnceACategoryIsRead() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tab 3 is the message tab, and its unread badge is read from that tab.
        TextView badge = main.mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tv_unread);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        // A new user starts with one unread message.
        assertEquals("a new user's only message is the welcome notice", "1", badge.getText().toString());
        TestBackend.actOn(me, video);
        // The stop and restart cycle makes the screen fetch its counts again on resume. One act
        // takes the total from 1 to 5, matching the four lists it fills below.
        controller.pause().stop().restart().resume();
        TestBackend.await(() -> "5".contentEquals(badge.getText()));

        main.mTabHost.getTabWidget().getChildAt(3).performClick();
        awaitText(main, "系统通知");
        View like = clickableWithText(main.getWindow().getDecorView(), "赞");
        like.performClick();
        // The main screen is stopped while the like list is open, as on a device, so that resuming
        // it refetches the counts.
        controller.pause().stop();
        TestBackend.openAndAwaitText(shadowOf(app).getNextStartedActivity(), "赞了你的作品");

        controller.restart().resume();
        // Opening the like category marks its one entry read, so the total falls from 5 to 4.
        TestBackend.await(() -> "4".contentEquals(badge.getText()));
    }

    @Test
    public void theListsNameWhoActedAndOpenTheVideoOrTheActorOfARow() throws Exception {
        String actor = TestBackend.actOn(me, video);
        Activity likes = TestBackend.openAndAwaitText(new Intent(app, MsgLikeActivity.class), "赞了你的作品");
        assertTrue(TestBackend.texts(likes.getWindow().getDecorView()).contains("游客" + actor));
        clickableWithText(likes.getWindow().getDecorView(), "赞了你的作品").performClick();
        Intent liked = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), liked.getComponent().getClassName());
        assertEquals(video, liked.getStringExtra("video_id"));
        for (Class<?> list : new Class<?>[]{MsgCommentActivity.class, MsgRewardActivity.class}) {
            // The comment and reward lists are each opened and waited on for their own text, then
            // checked for the actor's name.
            Activity rows = TestBackend.openAndAwaitText(new Intent(app, list), list == MsgCommentActivity.class ? "拍得真好" : "打赏了小心心");
            assertTrue(TestBackend.texts(rows.getWindow().getDecorView()).contains("游客" + actor));
        }

        Activity follows = TestBackend.openAndAwaitText(new Intent(app, MsgFollowActivity.class), "关注了你");
        assertTrue(TestBackend.texts(follows.getWindow().getDecorView()).contains("游客" + actor));
        // A follow row leads to the actor's page rather than to a video.
        clickableWithText(follows.getWindow().getDecorView(), "关注了你").performClick();
        Intent author = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(actor, author.getStringExtra("user_id"));
    }

    @Test
    public void followingBackTurnsTheButtonAndTappingAgainUnfollows() throws Exception {
        TestBackend.actOn(me, video);
        // The follow row offers 回关 to follow back; tapping it turns to 已关注, and tapping again
        // returns it to 回关.
        Activity follows = TestBackend.openAndAwaitText(new Intent(app, MsgFollowActivity.class), "回关");
        clickableWithText(follows.getWindow().getDecorView(), "回关").performClick();
        awaitText(follows, "已关注");

        clickableWithText(follows.getWindow().getDecorView(), "已关注").performClick();
        awaitText(follows, "回关");
    }

    @Test
    public void aRewardReplyIsSentAndShownAndAnEmptyOneIsRefused() throws Exception {
        TestBackend.actOn(me, video);
        Activity rewards = TestBackend.openAndAwaitText(new Intent(app, MsgRewardActivity.class), "打赏了小心心");
        clickableWithText(rewards.getWindow().getDecorView(), "回复").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty reply is refused with a toast and sends nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast().toString());

        clickableWithText(rewards.getWindow().getDecorView(), "回复").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("谢谢老板");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a reply the row's text gains the reply on a second line, so the full two-line text
        // is matched.
        awaitText(rewards, "打赏了小心心\n我的回复：谢谢老板");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast().toString());
        // null here means the replied row no longer shows a 回复 button.
        assertNull("the replied row offers no second reply", clickableWithText(rewards.getWindow().getDecorView(), "回复"));
    }

    @Test
    public void anInboxLinkWithoutACategoryOpensNothing() {
        // A message_list link with no cat_type, or with an unknown one, starts nothing;
        // cat_type=reward opens the reward list.
        JsToJumpUtil.getInstance().JsTo("aomy:///message_list", app, "", true);
        assertNull(shadowOf(app).getNextStartedActivity());
        JsToJumpUtil.getInstance().JsTo("aomy:///message_list?cat_type=unknown", app, "", true);
        assertNull(shadowOf(app).getNextStartedActivity());
        JsToJumpUtil.getInstance().JsTo("aomy:///message_list?cat_type=reward", app, "", true);
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("MsgRewardActivity"));
    }
}
