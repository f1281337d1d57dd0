/*
 * Turns a URL string into the launch of an in-app screen. Web URLs (http or https) open one of two
 * web view activities: the "my_task" marker picks the title-less one and appends the user id as a
 * query parameter. URLs with the "aomy" scheme are routed by path alone to native screens, and
 * selected query parameters become intent extras. The message-list path first maps cat_type to a
 * number, then maps that number to a message screen or the Sobot chat. An empty URL, a missing or
 * other scheme, or an unknown path starts nothing.
 */
package com.dallalio.live.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sobot.chat.SobotApi;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.ui.activity.AgnetWebViewActivity;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.ui.activity.MsgAtMeActivity;
import com.dallalio.live.ui.activity.MsgCommentActivity;
import com.dallalio.live.ui.activity.MsgFollowActivity;
import com.dallalio.live.ui.activity.MsgLikeActivity;
import com.dallalio.live.ui.activity.MsgNotifyActivity;
import com.dallalio.live.ui.activity.MsgRewardActivity;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.NoTitleAgnetWebViewActivity;
import com.dallalio.live.ui.activity.RankActivity;
import com.dallalio.live.ui.activity.TopicDetailActivity;
import com.dallalio.live.ui.activity.VideoDetailActivity;
import com.dallalio.live.ui.activity.VipCenterActivity;
import com.dallalio.live.utils.Util;

/**
 * Has no fields, so the shared instance carries no state between calls; each call works only on
 * its arguments and on app-wide singletons.
 */
public class JsToJumpUtil {
    private JsToJumpUtil() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * lazily and exactly once, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final JsToJumpUtil instance = new JsToJumpUtil();
    }

    public static JsToJumpUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * @param _url           跳转地址
     * @param context        上下文
     * @param isJumpMainUi   传给目标页面的 isJumpMainUi 参数, 网页跳转时作为标题
     * @param isPendingIntet 是否添加 FLAG_ACTIVITY_NEW_TASK
     */
    public void JsTo(String _url, Context context, String isJumpMainUi, boolean isPendingIntet) {
        // Returns before parsing, so Uri.parse is never handed a null or empty string.
        if (TextUtils.isEmpty(_url)) return;
        Uri url = Uri.parse(_url);
        String scheme = url.getScheme();
        String authority = url.getAuthority();
        String path = url.getPath();
        // Most routes share this intent. Routes that assign a new Intent lose the flag set on the
        // next line and add FLAG_ACTIVITY_NEW_TASK themselves where they need it.
        Intent intent = new Intent();
        if (isPendingIntet) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A string without a scheme, such as "/video_detail?id=5", returns here without starting
        // anything, even though the flag was already set.
        if (TextUtils.isEmpty(scheme)) return;
        if (scheme.equals("http") || scheme.equals("https")) {
            if (TextUtils.equals("my_task", isJumpMainUi)) {
                intent.setClass(context, NoTitleAgnetWebViewActivity.class);
                if (_url.contains("?")) {
                    intent.putExtra("url", _url + "&user_id=" + MyApplication.getInstance().getUserId_2());
                } else {
                    intent.putExtra("url", _url + "?user_id=" + MyApplication.getInstance().getUserId_2());
                }
            } else {
                intent.setClass(context, AgnetWebViewActivity.class);
                intent.putExtra("url", _url);
            }
            // Both web activities receive isJumpMainUi as their title, so the title-less page also
            // gets the text "my_task".
            intent.putExtra("title", isJumpMainUi);
            context.startActivity(intent);
        } else if (scheme.equals("aomy")) {
            switch (path) {
                case "/message_list":
                    String type = url.getQueryParameter("type");
                    String cat_type = url.getQueryParameter("cat_type");
                    // With no cat_type parameter, the whole message-list route starts nothing.
                    if (cat_type == null) break;
                    // Stays -1 for an unrecognized cat_type. No case below matches -1, so the
                    // intent gets no component and the check before startActivity skips the
                    // launch.
                    int target = -1;
                    switch (cat_type) {
                        // 消息 - 通知
                        case ("system"):
                            target = 6;
                            break;
                        // 消息 - 关注
                        case ("follow"):
                            target = 4;
                            break;
                        // 消息 - 赞
                        case ("like"):
                            //1:赞,2:@ 3:评论 4:关注 5:打赏
                            target = 1;
                            break;
                        // 消息 - 评论
                        case ("comment"):
                            //1:赞,2:@ 3:评论 4:关注 5:打赏
                            target = 3;
                            break;
                        // 消息 - 打赏
                        case ("reward"):
                            //1:赞,2:@ 3:评论 4:关注 5:打赏
                            target = 5;
                            break;
                        // 消息 - 提到我的
                        case ("at"):
                            //1:赞,2:@ 3:评论 4:关注 5:打赏
                            target = 2;
                            break;
                        // 在线客服
                        case ("service"):
                            // 在线客服
                            target = 0;
                            break;
                        default:
                            break;
                    }
                    // Maps the number chosen above to a destination. Case 0 opens the chat
                    // directly and builds no intent; the other cases replace the intent with one
                    // that targets a message screen.
                    switch (target) {
                        //0 客服,1 赞,2 @ 3 评论 4 关注 5 打赏 6 系统通知
                        case 0:
                            // Below API level 21, only a toast is shown and no chat opens.
                            if (Build.VERSION.SDK_INT >= 21) {
                                SobotApi.startSobotChat(context, Util.upLoadInfo2Sobot(context));
                            } else {
                                ToastUtils.showShort("当前手机安卓系统版本过低,不支持该功能");
                            }
                            break;
                        case 1:
                            // An empty type or "like_film" opens the likes screen. "like_comment"
                            // or any other type leaves the intent without a component, so nothing
                            // is launched.
                            if (TextUtils.isEmpty(type)) {
                                intent = new Intent(context, MsgLikeActivity.class);
                                break;
                            }
                            if ("like_film".equals(type)) {
                                intent = new Intent(context, MsgLikeActivity.class);
                                break;
                            } else if ("like_comment".equals(type)) {
                                break;
                            }
                            break;
                        case 2:
                            intent = new Intent(context, MsgAtMeActivity.class);
                            break;
                        case 3:
                            intent = new Intent(context, MsgCommentActivity.class);
                            break;
                        case 4:
                            intent = new Intent(context, MsgFollowActivity.class);
                            break;
                        case 5:
                            intent = new Intent(context, MsgRewardActivity.class);
                            break;
                        case 6:
                            intent = new Intent(context, MsgNotifyActivity.class);
                            break;
                    }
                    // Launches only when a message screen was assigned. The service route is
                    // excluded by name because its chat was already opened above. NEW_TASK is
                    // added here because the replaced intent dropped any flag set earlier.
                    if (!cat_type.equals("service") && intent.getComponent() != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isJumpMainUi", isJumpMainUi);
                        context.startActivity(intent);
                    }

                    break;
                case "/post_video":
                    // Saves the topic as a text snippet in shared preferences before the recorder
                    // opens. For example, topic_id=7&title=Fun stores {topic_id:7,title:Fun}. A
                    // missing parameter is written as the text null.
                    String topic_id1 = url.getQueryParameter("topic_id");
                    String title2 = url.getQueryParameter("title");
                    SPUtils.getInstance()
                            .put("the_same_topic", "{topic_id:" + topic_id1 + ",title:" + title2 + "}");
                    intent.setClass(context, TCVideoRecordNewActivity.class);
                    intent.putExtra("isJumpMainUi", isJumpMainUi);
                    context.startActivity(intent);
                    break;
                case "/video_detail":
                    String id1 = url.getQueryParameter("id");
                    intent.setClass(context, VideoDetailActivity.class);
                    intent.putExtra("isJumpMainUi", isJumpMainUi);
                    intent.putExtra("video_id", id1);
                    context.startActivity(intent);
                    break;
                // This is a different route from "/post_video": it opens the chooser with
                // CHOOSE_TYPE 0, stores nothing and passes no isJumpMainUi extra.
                case "/postVideo":
                    intent.setClass(context, TCVideoJoinChooseActivity.class);
                    intent.putExtra("CHOOSE_TYPE", 0);
                    context.startActivity(intent);
                    break;
                // Both paths start the same live room. NEW_TASK is added whatever isPendingIntet
                // says. Passing 0, 0 to overridePendingTransition removes the switch animation,
                // and this only happens when the context is an Activity.
                case "/enter_room":
                case "/live_detail":
                    String room_id = url.getQueryParameter("room_id");
                    String from = url.getQueryParameter("from");
                    intent = new Intent(context, UmengLiveActivity.class);
                    intent.putExtra("room_id", room_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from", from);
                    intent.putExtra("isJumpMainUi", isJumpMainUi);
                    context.startActivity(intent);
                    if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
                    break;
                case "/personal":
                    String user_id = url.getQueryParameter("user_id");
                    // Without a user_id, nothing is launched; "/topic" below follows the same rule
                    // for topic_id.
                    if (!TextUtils.isEmpty(user_id)) {
                        intent.setClass(context, HomePageActivity.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("isJumpMainUi", isJumpMainUi);
                        context.startActivity(intent);
                    }
                    break;
                case "/recharge":
                    intent.setClass(context, MyNewWalletActivity.class);
                    intent.putExtra("isJumpMainUi", isJumpMainUi);
                    context.startActivity(intent);
                    break;
                case "/topic":
                    String topic_id = url.getQueryParameter("topic_id");
                    if (!TextUtils.isEmpty(topic_id)) {
                        intent.setClass(context, TopicDetailActivity.class);
                        intent.putExtra("topic_id", topic_id);
                        intent.putExtra("isJumpMainUi", isJumpMainUi);
                        context.startActivity(intent);
                    }
                    break;
                case "/vip":
                    intent.setClass(context, VipCenterActivity.class);
                    intent.putExtra("isJumpMainUi", isJumpMainUi);
                    context.startActivity(intent);
                    break;
                case "/login":
                    // The login screen gets no extras, only the NEW_TASK flag when isPendingIntet
                    // was true.
                    context.startActivity(intent.setClass(context, LoginActivity.class));
                    break;
                case "/charm_rank":
                    // Both rank routes open RankActivity and differ only in the "mode" extra. The
                    // fresh intent drops the earlier flag, so NEW_TASK is added explicitly.
                    intent = new Intent(context, RankActivity.class);
                    intent.putExtra("mode", "charm_rank");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "/heroes_rank":
                    intent = new Intent(context, RankActivity.class);
                    intent.putExtra("mode", "heroes_rank");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
