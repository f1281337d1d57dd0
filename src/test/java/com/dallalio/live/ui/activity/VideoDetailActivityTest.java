/*
 * Robolectric tests that drive VideoDetailActivity against the shared backend server, checking
 * both what the screen shows and what the server records. Before each test, setUp clears stored
 * settings, gets a guest token from the server and stores the token, its user id and the video
 * reward switch in SPUtils, so the screen opens as that user. Each test opens a video through
 * open, clicks views, then polls with TestBackend.await, awaitText or awaitDialog until the UI or
 * the server reflects the action. The row and pickGift helpers find entries in a dialog's list by
 * the text they show.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.view.CommonDialog;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video screen: like, comments and replies, tips, reports, and its login gates. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * Shared backend the tests add videos to and read balances, income and complaints from.
     */
    private BackendServer server;
    private Application app;
    private String token;
    private String me;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // A new guest token is issued in every setUp, and the user id the server gives it is
        // stored beside it.
        token = server.newGuestToken();
        me = server.userIdOf(token);
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", me);
        // Stored in the separate "init" store, before any activity is created.
        SPUtils.getInstance("init").put("enable_video_reward", "1");
    }

    /**
     * Puts the id in the "video_id" extra and returns only once the title text is on screen, so
     * callers can click straight away.
     */
    private Activity open(String videoId, String title) throws ClassNotFoundException {
        Intent intent = new Intent(app, VideoDetailActivity.class).putExtra("video_id", videoId);
        return TestBackend.openAndAwaitText(intent, title);
    }

    /**
     * Searches the whole decor view, so the text may be anywhere on the screen.
     */
    private static void awaitText(Activity activity, String expected) {
        TestBackend.awaitText(activity.getWindow().getDecorView(), expected);
    }

    /** The row of a dialog's list whose texts contain the given one. */
    private static View row(Dialog dialog, String text) {
        // Only rows the RecyclerView has laid out count as children, so a row scrolled out of view
        // is not found, and the AssertionError below is thrown.
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose text contains the given one wins, so a text that is part of
            // another row's text can pick the wrong row.
            if (TestBackend.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aLikeTogglesAndTheCountFollows() throws Exception {
        Activity video = open(server.addVideo("10002", "点赞测试"), "点赞测试");
        // The count starts at 0 on a new video, and two clicks must bring back the same text,
        // which shows the like toggles.
        awaitText(video, "赞 0");
        video.findViewById(R.id.tv_video_like).performClick();
        awaitText(video, "已赞 1");
        video.findViewById(R.id.tv_video_like).performClick();
        awaitText(video, "赞 0");
    }

    @Test
    public void loggedOutUsersAreSentToLogin() throws Exception {
        // Only user_id is removed while the token stays, so the login redirect checked below
        // follows from the missing user id alone.
        SPUtils.getInstance().remove("user_id");
        Activity video = open(server.addVideo("10002", "未登录"), "未登录");
        // One click per button; getNextStartedActivity takes one started intent off the queue, so
        // each assertion checks the intent from its own click.
        for (int id : new int[]{R.id.tv_video_like, R.id.tv_video_collect, R.id.tv_video_reward, R.id.tv_video_follow}) {
            video.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aCommentPostedAppearsInTheListAndTheCounts() throws Exception {
        String videoId = server.addVideo("10002", "评论测试");
        // One comment is posted through the API before the screen opens, so counts start at 1 and
        // the comment posted later makes them "2条评论" and "评论 2".
        TestBackend.call(AppApiService.getInstance()::submitComment, "video_id", videoId, "content", "沙发");
        Activity video = open(videoId, "评论测试");
        video.findViewById(R.id.tv_video_comment).performClick();
        // waits for the dialog's list, which would replace a comment posted before it came
        Dialog comments = TestBackend.awaitDialog("沙发");
        comments.findViewById(R.id.tv_comment_input).performClick();
        Dialog writer = TestBackend.awaitDialog("发送");
        // With the input still empty, publishing only raises the toast checked next.
        writer.findViewById(R.id.text_publish).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread tasks left by the refused send before the text is entered.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) writer.findViewById(R.id.edit_publishContent)).setText("第一条评论");
        writer.findViewById(R.id.text_publish).performClick();
        // Reads the comment list dialog saved earlier, not the latest dialog, which is the writer.
        TestBackend.await(() -> TestBackend.texts(comments.getWindow().getDecorView()).contains("第一条评论"));
        TestBackend.awaitDialog("2条评论");
        awaitText(video, "评论 2");
    }

    @Test
    public void aReplyGoesUnderItsCommentAndACommentLikeToggles() throws Exception {
        // Video "1" is already on the server; the test relies on its comment "太美了" by "路人甲" and
        // that comment's reply.
        Activity video = open("1", "今天的晚霞");
        video.findViewById(R.id.tv_video_comment).performClick();
        Dialog comments = TestBackend.awaitDialog("太美了");
        // Tapping the reply count opens the comment's replies.
        row(comments, "太美了").findViewById(R.id.tv_comment_replies).performClick();
        TestBackend.awaitDialog("小鹿 回复 路人甲：谢谢喜欢");

        // Tapping the row itself opens the writer aimed at the comment's author, as the hint
        // shows.
        row(comments, "太美了").performClick();
        Dialog writer = TestBackend.awaitDialog("发送");
        assertEquals("回复 @路人甲", ((EditText) writer.findViewById(R.id.edit_publishContent)).getHint().toString());
        ((EditText) writer.findViewById(R.id.edit_publishContent)).setText("同感");
        writer.findViewById(R.id.text_publish).performClick();
        TestBackend.awaitDialog("回复 路人甲：同感");

        row(comments, "太美了").findViewById(R.id.tv_comment_like).performClick();
        // The row is looked up again on each poll, so the check reads whichever view shows the
        // comment at that moment.
        TestBackend.await(() -> TestBackend.texts(row(comments, "太美了")).contains("已赞 1"));
        row(comments, "太美了").findViewById(R.id.tv_comment_like).performClick();
        TestBackend.await(() -> TestBackend.texts(row(comments, "太美了")).contains("赞 0"));
    }

    @Test
    public void aReportReasonPickedReachesTheComplaints() throws Exception {
        String videoId = server.addVideo("10002", "举报测试");
        Activity video = open(videoId, "举报测试");
        video.findViewById(R.id.tv_video_report).performClick();
        // Taken right after the click, while the reasons are still loading; the await below waits
        // for them.
        PopupWindow reasons = shadowOf(app).getLatestPopupWindow();
        TestBackend.await(() -> TestBackend.texts(reasons.getContentView()).contains("垃圾广告"));
        TestBackend.tapText(reasons.getContentView(), "垃圾广告");
        // The server must hold a complaint with the video as target_id and the id "4" that the
        // popup sends for this reason.
        TestBackend.await(() -> server.complaints().stream().anyMatch(c -> videoId.equals(c.get("target_id")) && "4".equals(c.get("id"))));
        TestBackend.await(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the gift in the tip dialog's list. */
    private static void pickGift(Activity video, String name) {
        // Waits for the AlertDialog that shows the gift name, then clicks every item whose text
        // starts with it, not just the first; nothing is awaited after the click.
        video.findViewById(R.id.tv_video_reward).performClick();
        ListView gifts = ((AlertDialog) TestBackend.awaitDialog(name)).getListView();
        for (int i = 0; i < gifts.getCount(); i++) {
            if (gifts.getItemAtPosition(i).toString().startsWith(name)) {
                gifts.performItemClick(gifts.getChildAt(i), i, i);
            }
        }
    }

    @Test
    public void aTipMovesBothBalancesAndShowsInTheTipRanking() throws Exception {
        // Baseline read before the tip; the author 10002 must gain exactly what the viewer pays.
        int income = server.incomeOf("10002");
        Activity video = open(server.addVideo("10002", "打赏测试"), "打赏测试");
        int balance = server.balanceOf(token);
        pickGift(video, "玫瑰");
        // The send button sits in a dialog that opens after the gift is picked, so its presence is
        // polled first.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_send) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // Here a rose costs 10: a balance of 100 would drop to 90 while income grows by 10.
        TestBackend.await(() -> server.balanceOf(token) == balance - 10);
        assertEquals(income + 10, server.incomeOf("10002"));

        video.findViewById(R.id.tv_video_rank).performClick();
        // The ranking lists the tipper as "游客" followed by its user id.
        TestBackend.awaitDialog("游客" + me);
    }

    @Test
    public void aTipShortOfTheBalanceOpensTheRechargePrompt() throws Exception {
        // Below the rose's price of 10, so the tip must be refused without charging.
        server.setBalance(token, 5);
        Activity video = open(server.addVideo("10002", "余额不足"), "余额不足");
        pickGift(video, "玫瑰");
        CommonDialog prompt = (CommonDialog) TestBackend.awaitDialog("您的钻石不足，需要充值");
        prompt.mTxtSure.performClick();
        assertEquals(MyNewWalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The refused tip leaves the balance at 5.
        assertEquals(5, server.balanceOf(token));
    }
}
