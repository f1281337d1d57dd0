/*
 * Builds overlay views in code, adds them to a live room's RelativeLayout and animates them. There
 * are three effects: a broadcast banner that slides across the screen, a title pill that pops in
 * and fades out, and an endless vertical float on any View. Banners are serialized process-wide
 * through a static queue and a playing flag, so only one shows at a time. Each banner's end
 * listener removes it and starts the next. Titles and floats run independently. The float animator
 * is kept in a view tag so that a repeat call can stop the old one.
 */
package com.dallalio.live.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.entity.response.socket.BroadCast;
import com.dallalio.live.listener.MyAnimatorListener;

import java.util.LinkedList;

/**
 * 直播间里的属性动画：全站广播横幅、直播标题、悬浮抖动
 */
public class PropertyAnimationUtils {

    /**
     * 等待播放的广播横幅，一条播完再播下一条
     */
    private static final LinkedList<Runnable> sBroadCastQueue = new LinkedList<>();
    /**
     * Stays true from the moment a banner starts until the queue is found empty. While it is true,
     * new broadcasts only wait in the queue.
     */
    private static boolean sBroadCastPlaying;

    /**
     * 全站广播横幅：从右侧滑入（同时淡入），停留 3 秒后向左滑出；
     * 正在播时新来的广播排在后面依次播放。
     *
     * @param roomId 当前直播间 id
     * @param type   横幅类型，作为横幅 View 的 tag
     */
    public static void playWithAfter(Context context, Handler handler, RelativeLayout root, BroadCast broadCast,
                                     String roomId, String type) {
        if (root == null || broadCast == null || broadCast.getData() == null) {
            return;
        }
        // The banner is built inside the runnable, so its views are created only when its turn
        // comes.
        sBroadCastQueue.add(() -> showBroadCast(context, handler, root, broadCast, type));
        if (!sBroadCastPlaying) {
            // Playback starts at once only when nothing is showing. Otherwise the running banner's
            // end listener picks this one up.
            playNextBroadCast();
        }
    }

    private static void playNextBroadCast() {
        Runnable next = sBroadCastQueue.poll();
        // The flag is cleared here when the queue runs dry, which lets the next playWithAfter
        // start playback directly.
        sBroadCastPlaying = next != null;
        if (next != null) {
            next.run();
        }
    }

    private static void showBroadCast(Context context, Handler handler, RelativeLayout root, BroadCast broadCast,
                                      String type) {
        BroadCast.DataBean data = broadCast.getData();
        int pad = DimensUtil.dp2px(context, 6);
        LinearLayout banner = new LinearLayout(context);
        banner.setTag(type);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        // With pad at 6dp, this gives 6dp on the left, 3dp at top and bottom, and 18dp on the
        // right.
        banner.setPadding(pad, pad / 2, pad * 3, pad / 2);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xE6FF5E8E, 0xE6FF9F45});
        background.setCornerRadius(DimensUtil.dp2px(context, 18));
        banner.setBackground(background);

        // The avatar is added only when the user info has a non-empty avatar URL; otherwise the
        // banner shows text only.
        if (data.getUser_info() != null && !TextUtils.isEmpty(data.getUser_info().getAvatar())) {
            int avatarSize = DimensUtil.dp2px(context, 28);
            ImageView avatar = new ImageView(context);
            banner.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            GlideUtil.getInstance().loadRound(context, data.getUser_info().getAvatar(), avatar);
        }
        TextView text = new TextView(context);
        text.setText(data.getContent());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setSingleLine(true);
        text.setPadding(pad, 0, 0, 0);
        banner.addView(text);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DimensUtil.dp2px(context, 110);
        root.addView(banner, params);

        // Before layout the root can report zero width, so the screen width is used as the travel
        // distance instead.
        float width = root.getWidth() > 0 ? root.getWidth() : DimensUtil.getInsatance().getwidthPixels(context);
        // The banner starts fully off the right edge and stops 10dp from the left. slideOut
        // continues from that same point to minus the width, which is fully off the left edge.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(banner, "translationX", width, DimensUtil.dp2px(context, 10));
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(banner, "alpha", 0f, 1f);
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(banner, "translationX", DimensUtil.dp2px(context, 10), -width);
        // Timing example: slideIn and fadeIn run together for 800ms, slideOut waits 3000ms after
        // slideIn ends and then takes 800ms, so each banner lasts about 4.6 seconds.
        slideOut.setStartDelay(3000);
        slideOut.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(slideIn).with(fadeIn);
        set.play(slideOut).after(slideIn);
        // Setting the duration on the set applies it to each child, so all three animators run for
        // 800ms.
        set.setDuration(800);
        set.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(banner);
                if (handler != null) {
                    // Posting through the handler starts the next banner after this callback
                    // returns rather than inside it.
                    handler.post(PropertyAnimationUtils::playNextBroadCast);
                } else {
                    // With no handler, the next banner is built synchronously inside this end
                    // callback.
                    playNextBroadCast();
                }
            }
        });
        set.start();
    }

    /**
     * 直播标题：在顶部居中淡入并放大，停留 3 秒后淡出移除
     */
    public static void onLiveTitleAnimation(Context context, Handler handler, RelativeLayout root, String title) {
        if (root == null || TextUtils.isEmpty(title)) {
            return;
        }
        int pad = DimensUtil.dp2px(context, 8);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setMaxLines(2);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(DimensUtil.dp2px(context, 20));
        titleView.setBackground(background);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A 160dp top margin places the title below the 110dp top margin used for broadcast
        // banners.
        params.topMargin = DimensUtil.dp2px(context, 160);
        // The 40dp side margins limit how wide the wrap-content title can grow. Longer titles
        // wrap, up to the two-line limit.
        params.leftMargin = params.rightMargin = DimensUtil.dp2px(context, 40);
        root.addView(titleView, params);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f);
        // The scale grows from half size to full size around the view's default centre pivot.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(titleView, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(titleView, "scaleY", 0.5f, 1f);
        AnimatorSet in = new AnimatorSet();
        in.playTogether(fadeIn, scaleX, scaleY);
        in.setDuration(500);
        in.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade-out uses ViewPropertyAnimator and removes the view only when it ends,
                // so the title stays in the layout until it is fully transparent.
                Runnable out = () -> titleView.animate().alpha(0f).setDuration(500)
                        .withEndAction(() -> root.removeView(titleView)).start();
                if (handler != null) {
                    handler.postDelayed(out, 3000);
                } else {
                    // With no handler, the delay is posted on the view itself. The title's total
                    // life is 500ms in, a 3000ms hold and 500ms out.
                    titleView.postDelayed(out, 3000);
                }
            }
        });
        in.start();
    }

    /**
     * 上下浮动（一直重复），delay 为开始前的延迟（毫秒）。同一个 View 再次调用会先停掉上一次的浮动
     */
    public static void floatAnim(View view, int delay) {
        Object running = view.getTag(R.id.tag_float_anim);
        // Cancelling the previous animator keeps two endless animations from both writing
        // translationY on the same view.
        if (running instanceof Animator) {
            ((Animator) running).cancel();
        }
        float distance = DimensUtil.dp2px(view.getContext(), 6);
        // Each 2000ms cycle moves the view from 6dp up to 6dp down and back, repeating until it is
        // cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -distance, distance, -distance);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(delay);
        // Storing the animator under this tag key is what lets a later call find it and cancel it.
        view.setTag(R.id.tag_float_anim, animator);
        animator.start();
    }
}
