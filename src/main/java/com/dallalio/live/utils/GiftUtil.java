/*
 * Drives the gift effects in a live room. Luxury gifts play one at a time: each play method calls
 * begin, which sets the playing flag and takes the gift off the waiting queue. Every ending path
 * calls finish, which clears that state and hands the queue head to the listener so the caller can
 * choose and start the next effect. Ordinary gifts bypass the queue and appear as rows in a side
 * bar. A generation counter, bumped by onGiftClear, makes late timers and animation ends from a
 * room that was left do nothing.
 */
package com.dallalio.live.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.config.Constants;
import com.dallalio.live.entity.response.bean.SendGiftBean;
import com.dallalio.live.listener.GiftSwitchPlayAnimListener;
import com.dallalio.live.listener.MyAnimatorListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 直播间礼物动画。
 * <p>
 * 豪华礼物（type "0"）先进 mLuxuryGiftShowQueue 排队，同一时间只播一个：
 * 播放中再来的礼物留在队列里；一个播完后，若队列里还有，就把队首交给监听的 onComplete(礼物id, 送礼人id, 下一个)，
 * 由调用方再按礼物 id 选动画播放。
 * 大礼物的帧图在 files/gift/livegift/&lt;礼物id&gt;/ 下（礼物资源包解压的位置），按文件名顺序逐帧画到 SurfaceView 上；
 * 没有帧图时回调 onMissingResource，调用方改播默认动画 startAnim。
 * <p>
 * 普通礼物在左侧的礼物条里显示，同一人连送同一礼物时数量累加。
 */
public class GiftUtil {

    /**
     * 礼物条最多同时显示的行数
     */
    private static final int MAX_ORDINARY_ROWS = 2;
    /**
     * 礼物条一行停留的时间（毫秒），连送会重新计时
     */
    private static final long ORDINARY_SHOW_TIME = 3000;
    /**
     * 帧率缺省值
     */
    private static final int DEFAULT_FPS = 20;

    /**
     * Gifts waiting to play. Callers fill it, begin removes the gift being played, and the angel
     * and cute-girl effects take their gift from its head.
     */
    private final LinkedList<SendGiftBean> mLuxuryGiftShowQueue = new LinkedList<>();
    /**
     * Moves the end of frame playback from the drawing thread back to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 正在播放的豪华礼物
     */
    private SendGiftBean mCurrentGift;
    /**
     * Prevents overlapping luxury effects. Every play method except a same-gift startAnim returns
     * early while this is set.
     */
    private boolean mIsPlaying;
    /**
     * 为 true 时，播完即使队列为空也回调 onComplete（下一个为 null）
     */
    private boolean mCompleteWithoutNext;
    /**
     * onGiftClear 时加一，之前排下的回调据此作废
     */
    private int mGeneration;

    /**
     * Kept so onGiftClear can stop the drawing thread.
     */
    private FramePlayer mFramePlayer;
    private MediaPlayer mAudioPlayer;
    /**
     * Holds running animator sets so onGiftClear can cancel them; each set removes itself when it
     * ends.
     */
    private final List<Animator> mAnimators = new ArrayList<>();
    /**
     * Views this class added to a caller's root, removed again by onGiftClear if they are still
     * attached.
     */
    private final List<View> mAddedViews = new ArrayList<>();
    /**
     * Rows currently shown in the bar, keyed by sender and gift ID; for example, user 7 sending
     * gift 3 is stored under "7_3".
     */
    private final Map<String, OrdinaryRow> mOrdinaryRows = new HashMap<>();

    private GiftUtil() {
    }

    private static class SingletonHolder {
        private static final GiftUtil instance = new GiftUtil();
    }

    public static GiftUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 豪华礼物的等待队列
     */
    public LinkedList<SendGiftBean> getmLuxuryGiftShowQueue() {
        return mLuxuryGiftShowQueue;
    }

    /**
     * 播放大礼物的帧动画（带音效时同时播放音效）
     */
    public void loadBigGift(Context context, SurfaceView surfaceView, SendGiftBean sendGiftBean,
                            GiftSwitchPlayAnimListener listener) {
        playFrames(context, surfaceView, sendGiftBean, listener, false);
    }

    /**
     * 与 loadBigGift 相同，只是播完后总会回调 onComplete（队列为空时下一个为 null），
     * 调用方据此在播完后显示迷雾遮挡
     */
    public void loadBigGiftByFog(Context context, SurfaceView surfaceView, SendGiftBean sendGiftBean,
                                 GiftSwitchPlayAnimListener listener) {
        playFrames(context, surfaceView, sendGiftBean, listener, true);
    }

    /**
     * Order matters here: begin runs before the frame check. On the missing-resource path the gift
     * therefore stays current and the flag stays set, which lets the caller's startAnim for the
     * same gift continue instead of being blocked.
     */
    private void playFrames(Context context, SurfaceView surfaceView, SendGiftBean sendGiftBean,
                            GiftSwitchPlayAnimListener listener, boolean completeWithoutNext) {
        if (mIsPlaying || sendGiftBean == null) {
            return;
        }
        begin(sendGiftBean, completeWithoutNext);
        List<File> frames = listFrames(context, sendGiftBean.getGiftid());
        if (frames.isEmpty() || surfaceView == null) {
            TLog.error("gift " + sendGiftBean.getGiftid() + " has no frames");
            listener.onMissingResource(sendGiftBean.getGiftid(), String.valueOf(sendGiftBean.getUser_id()), sendGiftBean);
            return;
        }
        playAudio(sendGiftBean.getAudio_url());
        // Captured so that a completion arriving after onGiftClear is ignored by finish.
        final int generation = mGeneration;
        // DEFAULT_FPS is passed as toInt's fallback, and a non-positive result is also replaced by
        // it. This keeps FramePlayer's 1000 / fps from dividing by zero.
        int fps = StringUtils.getInsatance().toInt(sendGiftBean.getFps(), DEFAULT_FPS);
        mFramePlayer = new FramePlayer(surfaceView.getHolder(), frames, fps > 0 ? fps : DEFAULT_FPS,
                () -> mMainHandler.post(() -> {
                    stopAudio();
                    finish(listener, generation);
                }));
        mFramePlayer.start();
    }

    /**
     * 默认的豪华礼物动画：光芒旋转、礼物图标弹出、下方显示"某某 送出 礼物"，约 3 秒后淡出
     *
     * @param consDefaultGift 整个动画的容器
     * @param flDefaultGift   放文字的容器
     * @param ivSun           光芒
     * @param ivIcon          礼物图标
     */
    public void startAnim(Context context, SendGiftBean sendGiftBean, ConstraintLayout consDefaultGift,
                          FrameLayout flDefaultGift, ImageView ivSun, ImageView ivIcon,
                          GiftSwitchPlayAnimListener listener) {
        if (sendGiftBean == null || consDefaultGift == null) {
            return;
        }
        // If this is the same bean as mCurrentGift, playFrames has already called begin and
        // reported missing frames, so that state is reused. Any other gift needs a free slot and
        // its own begin.
        if (mCurrentGift != sendGiftBean) {
            if (mIsPlaying) {
                return;
            }
            begin(sendGiftBean, false);
        }
        final int generation = mGeneration;

        int sunSize = DimensUtil.dp2px(context, 260);
        int iconSize = DimensUtil.dp2px(context, 120);
        ivSun.setLayoutParams(centerInParent(sunSize, sunSize));
        ivIcon.setLayoutParams(centerInParent(iconSize, iconSize));
        ConstraintLayout.LayoutParams textParams = centerInParent(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text keeps the side and bottom constraints from centerInParent, but its top is
        // re-anchored from the parent's top to the icon's bottom, 8 dp below it.
        textParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        textParams.topToBottom = ivIcon.getId();
        textParams.topMargin = DimensUtil.dp2px(context, 8);
        flDefaultGift.setLayoutParams(textParams);

        ivSun.setImageResource(R.drawable.gift_default_sun);
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, sendGiftBean.getGifticon(), ivIcon);
        // Cleared first so that text from an earlier or interrupted play is not stacked on top.
        flDefaultGift.removeAllViews();
        flDefaultGift.addView(createText(context, sendGiftBean.getNicename() + " 送出 " + sendGiftBean.getGiftname(),
                15, Color.WHITE, true));

        // Alpha is reset because an animation cancelled by onGiftClear skips the end handler and
        // can leave the container faded out.
        consDefaultGift.setAlpha(1f);
        consDefaultGift.setVisibility(View.VISIBLE);

        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivSun, "rotation", 0f, 360f);
        rotate.setDuration(3000);
        rotate.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivIcon, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivIcon, "scaleY", 0f, 1f);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(scaleX, scaleY);
        pop.setDuration(600);
        pop.setInterpolator(new OvershootInterpolator());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(consDefaultGift, "alpha", 1f, 0f);
        fadeOut.setDuration(400);

        // Timeline: the sun turns from 0 to 3000 ms while the icon pops in over the first 600 ms,
        // then the whole container fades out from 3000 to 3400 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(rotate).with(pop);
        set.play(fadeOut).after(rotate);
        set.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides and resets the container and its text, then releases the playing slot
                // through finish.
                mAnimators.remove(animation);
                consDefaultGift.setVisibility(View.GONE);
                consDefaultGift.setAlpha(1f);
                flDefaultGift.removeAllViews();
                finish(listener, generation);
            }
        });
        mAnimators.add(set);
        set.start();
    }

    /**
     * 城堡礼物：礼物图（城堡）从底部升起，顶上是主播头像，停留约 3 秒后淡出
     */
    public void showNewCastalAnimation(Context context, Handler handler, RelativeLayout root, String anchorAvatar,
                                       SendGiftBean sendGiftBean, GiftSwitchPlayAnimListener listener) {
        // Plays the gift passed in rather than the queue head. begin still removes it from the
        // queue if it is waiting there.
        if (mIsPlaying || sendGiftBean == null || root == null) {
            return;
        }
        begin(sendGiftBean, false);
        final int generation = mGeneration;

        int castleSize = DimensUtil.dp2px(context, 240);
        int avatarSize = DimensUtil.dp2px(context, 64);
        FrameLayout castle = new FrameLayout(context);
        ImageView ivCastle = new ImageView(context);
        ivCastle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams castleParams = new FrameLayout.LayoutParams(castleSize, castleSize);
        // The castle is pushed down by half the avatar's size so the avatar's centre sits on the
        // castle's top edge; a 64 dp avatar gives a 32 dp offset.
        castleParams.topMargin = avatarSize / 2;
        castle.addView(ivCastle, castleParams);
        ImageView ivAvatar = new ImageView(context);
        castle.addView(ivAvatar, new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        TextView text = createText(context, sendGiftBean.getNicename() + " 为主播送上 " + sendGiftBean.getGiftname(),
                15, Color.WHITE, true);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        castle.addView(text, textParams);
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, sendGiftBean.getGifticon(), ivCastle);
        GlideUtil.getInstance().loadRound(context, anchorAvatar, ivAvatar);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(root, castle, params);

        // The castle starts one root-height below its resting place. Before the root is laid out
        // its height is 0, so the screen height is used instead.
        float from = root.getHeight() > 0 ? root.getHeight() : DimensUtil.getInsatance().getheightPixels(context);
        ObjectAnimator rise = ObjectAnimator.ofFloat(castle, "translationY", from, 0f);
        rise.setDuration(1200);
        rise.setInterpolator(new DecelerateInterpolator());
        rise.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimators.remove(animation);
                // Holds for 3000 ms after rising. The delayed fade checks the generation, so a
                // clear in the meantime cancels it.
                postDelayed(handler, root, () -> fadeOutAndRemove(root, castle, listener, generation), 3000);
            }
        });
        mAnimators.add(rise);
        rise.start();
    }

    /**
     * 天使礼物：礼物图从顶部左右摇摆着飘落到中间，停留后向上飞走
     */
    public void showAngelAnimation(Context context, Handler handler, RelativeLayout root,
                                   GiftSwitchPlayAnimListener listener) {
        // Takes its gift from the queue head, so the caller must have queued it first.
        SendGiftBean sendGiftBean = mLuxuryGiftShowQueue.peek();
        if (mIsPlaying || sendGiftBean == null || root == null) {
            return;
        }
        begin(sendGiftBean, false);
        final int generation = mGeneration;

        int size = DimensUtil.dp2px(context, 180);
        LinearLayout angel = createFigure(context, sendGiftBean, size);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(root, angel, params);

        float height = root.getHeight() > 0 ? root.getHeight() : DimensUtil.getInsatance().getheightPixels(context);
        float sway = DimensUtil.dp2px(context, 30);
        ObjectAnimator fall = ObjectAnimator.ofFloat(angel, "translationY", -height, 0f);
        fall.setDuration(2000);
        fall.setInterpolator(new DecelerateInterpolator());
        // Five keyframes spread over 2000 ms give four 500 ms legs swinging 30 dp to either side,
        // ending centred.
        ObjectAnimator swing = ObjectAnimator.ofFloat(angel, "translationX", -sway, sway, -sway, sway, 0f);
        swing.setDuration(2000);
        ObjectAnimator flyUp = ObjectAnimator.ofFloat(angel, "translationY", 0f, -height);
        flyUp.setDuration(1200);
        flyUp.setStartDelay(2000);
        flyUp.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator fade = ObjectAnimator.ofFloat(angel, "alpha", 1f, 0f);
        fade.setDuration(1200);
        fade.setStartDelay(2000);

        AnimatorSet set = new AnimatorSet();
        set.play(fall).with(swing);
        // flyUp and fade wait for fall to end and then for their own 2000 ms start delay, so the
        // figure rests from 2000 to 4000 ms and is gone by 5200 ms.
        set.play(flyUp).with(fade).after(fall);
        playAndRemove(set, root, angel, listener, generation);
    }

    /**
     * 萌妹礼物：礼物图从左边蹦跳着进来，在中间停留后从右边离开
     */
    public void showCuteGirlAnimation(Context context, Handler handler, RelativeLayout root,
                                      GiftSwitchPlayAnimListener listener) {
        SendGiftBean sendGiftBean = mLuxuryGiftShowQueue.peek();
        if (mIsPlaying || sendGiftBean == null || root == null) {
            return;
        }
        begin(sendGiftBean, false);
        final int generation = mGeneration;

        int size = DimensUtil.dp2px(context, 160);
        LinearLayout girl = createFigure(context, sendGiftBean, size);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(root, girl, params);

        float width = root.getWidth() > 0 ? root.getWidth() : DimensUtil.getInsatance().getwidthPixels(context);
        float jump = -DimensUtil.dp2px(context, 40);
        ObjectAnimator in = ObjectAnimator.ofFloat(girl, "translationX", -width, 0f);
        in.setDuration(1500);
        // Seven keyframes over 1500 ms make three 40 dp hops of 500 ms each; the negative value
        // lifts the figure upward on screen.
        ObjectAnimator hop = ObjectAnimator.ofFloat(girl, "translationY", 0f, jump, 0f, jump, 0f, jump, 0f);
        hop.setDuration(1500);
        ObjectAnimator stay = ObjectAnimator.ofFloat(girl, "scaleX", 1f, 1.1f, 1f);
        stay.setDuration(1500);
        ObjectAnimator out = ObjectAnimator.ofFloat(girl, "translationX", 0f, width);
        out.setDuration(1200);
        out.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(in).with(hop);
        set.play(stay).after(in);
        // Sequence: enter with hops from 0 to 1500 ms, stretch slightly sideways from 1500 to 3000
        // ms, then exit right from 3000 to 4200 ms.
        set.play(out).after(stay);
        playAndRemove(set, root, girl, listener, generation);
    }

    /**
     * 普通礼物：在礼物条里显示"头像 昵称 送出 礼物 图标 x数量"。
     * 同一人连送同一礼物时累加数量并重新计时；最多同时显示 MAX_ORDINARY_ROWS 行，多了先移走最早的一行
     */
    public void showOrdinaryGiftInit(Context context, Handler handler, LinearLayout container, SendGiftBean sendGiftBean) {
        if (container == null || sendGiftBean == null) {
            return;
        }
        final String key = sendGiftBean.getUser_id() + "_" + sendGiftBean.getGiftid();
        // A count below 1 is shown as 1.
        int count = Math.max(1, sendGiftBean.getGiftcount());
        OrdinaryRow row = mOrdinaryRows.get(key);
        // Merges only when the stored row is still in this container. A row that was evicted, or
        // that is shown in another container, starts a fresh row.
        if (row != null && row.view.getParent() == container) {
            // Cancelling the view animator stops a fade already under way. Its end action does not
            // run on cancel, so the row is not removed in the middle of a combo.
            row.view.animate().cancel();
            row.view.setAlpha(1f);
            row.count += count;
            row.countView.setText("x" + row.count);
            ObjectAnimator sx = ObjectAnimator.ofFloat(row.countView, "scaleX", 1.6f, 1f);
            ObjectAnimator sy = ObjectAnimator.ofFloat(row.countView, "scaleY", 1.6f, 1f);
            AnimatorSet pulse = new AnimatorSet();
            pulse.playTogether(sx, sy);
            pulse.setDuration(300);
            pulse.start();
        } else {
            // With two rows already shown, a new sender evicts the top row. Removing its tag from
            // the map's values deletes the entry that pointed at that row.
            if (container.getChildCount() >= MAX_ORDINARY_ROWS) {
                View oldest = container.getChildAt(0);
                container.removeView(oldest);
                mOrdinaryRows.values().remove(oldest.getTag());
            }
            row = createOrdinaryRow(context, sendGiftBean, count);
            // The tag lets eviction find the map entry from the view alone.
            row.view.setTag(row);
            mOrdinaryRows.put(key, row);
            container.addView(row.view);
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(row.view, "translationX",
                    -DimensUtil.dp2px(context, 300), 0f);
            slideIn.setDuration(300);
            slideIn.start();
        }
        // 重新计时：到时间淡出并移除
        final OrdinaryRow target = row;
        final int generation = mGeneration;
        // The old timeout is removed from both the handler and the view, because postDelayed used
        // whichever of the two was available.
        if (target.removeTask != null) {
            removeCallbacks(handler, container, target.removeTask);
        }
        target.removeTask = () -> {
            if (generation != mGeneration) {
                return;
            }
            target.view.animate().alpha(0f).setDuration(200).withEndAction(() -> {
                container.removeView(target.view);
                // An evicted row's timer can still fire; this check stops it from deleting a newer
                // row that now uses the same key.
                if (mOrdinaryRows.get(key) == target) {
                    mOrdinaryRows.remove(key);
                }
            }).start();
        };
        // Each send restarts the 3000 ms window, so a steady combo keeps the row on screen.
        postDelayed(handler, container, target.removeTask, ORDINARY_SHOW_TIME);
    }

    /**
     * 退出直播间时调用：停止所有礼物动画和音效，清空排队
     */
    public void onGiftClear() {
        // Incrementing first makes any pending finish, delayed fade or row timeout from this room
        // return without effect.
        mGeneration++;
        mLuxuryGiftShowQueue.clear();
        if (mFramePlayer != null) {
            mFramePlayer.cancel();
            mFramePlayer = null;
        }
        stopAudio();
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // call finish and modify mAnimators during the loop. Iterating over a copy guards the loop
        // as well.
        for (Animator animator : new ArrayList<>(mAnimators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        mAnimators.clear();
        for (View view : mAddedViews) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        mAddedViews.clear();
        mOrdinaryRows.clear();
        mCurrentGift = null;
        mIsPlaying = false;
        mCompleteWithoutNext = false;
    }

    /**
     * Marks the slot busy and takes the gift off the queue, so the queue holds only gifts still
     * waiting.
     */
    private void begin(SendGiftBean sendGiftBean, boolean completeWithoutNext) {
        mIsPlaying = true;
        mCurrentGift = sendGiftBean;
        mCompleteWithoutNext = completeWithoutNext;
        mLuxuryGiftShowQueue.remove(sendGiftBean);
    }

    /**
     * 一个豪华礼物播完：队列里还有下一个（或要求总回调）时通知调用方
     */
    private void finish(GiftSwitchPlayAnimListener listener, int generation) {
        if (generation != mGeneration) {
            return;
        }
        // State is cleared before the listener runs, so a play call made from onComplete is not
        // rejected by mIsPlaying.
        SendGiftBean done = mCurrentGift;
        boolean always = mCompleteWithoutNext;
        mFramePlayer = null;
        mCurrentGift = null;
        mIsPlaying = false;
        mCompleteWithoutNext = false;
        // The next gift is only peeked here; it leaves the queue when its own play call runs
        // begin.
        SendGiftBean next = mLuxuryGiftShowQueue.peek();
        // Without a next gift, the listener hears nothing unless the fog variant asked to be told,
        // in which case next is null.
        if (listener != null && done != null && (next != null || always)) {
            listener.onComplete(done.getGiftid(), String.valueOf(done.getUser_id()), next);
        }
    }

    /**
     * The end handler drops the animator from tracking, detaches the view and frees the slot.
     * onGiftClear strips this listener before cancelling.
     */
    private void playAndRemove(AnimatorSet set, RelativeLayout root, View view,
                               GiftSwitchPlayAnimListener listener, int generation) {
        set.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimators.remove(animation);
                root.removeView(view);
                mAddedViews.remove(view);
                finish(listener, generation);
            }
        });
        mAnimators.add(set);
        set.start();
    }

    /**
     * The generation check drops a fade scheduled before onGiftClear, whose view has already been
     * removed.
     */
    private void fadeOutAndRemove(RelativeLayout root, View view, GiftSwitchPlayAnimListener listener, int generation) {
        if (generation != mGeneration) {
            return;
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fade.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(fade);
        playAndRemove(set, root, view, listener, generation);
    }

    /**
     * Tracked so onGiftClear can detach the view if its animation is cut short.
     */
    private void addView(RelativeLayout root, View view, RelativeLayout.LayoutParams params) {
        root.addView(view, params);
        mAddedViews.add(view);
    }

    /**
     * When no handler is given, this falls back to the view's own message queue, which runs on the
     * main thread.
     */
    private static void postDelayed(Handler handler, View view, Runnable runnable, long delay) {
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        } else {
            view.postDelayed(runnable, delay);
        }
    }

    private static void removeCallbacks(Handler handler, View view, Runnable runnable) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        view.removeCallbacks(runnable);
    }

    /**
     * Constraining all four sides to the parent centres a view of fixed size.
     */
    private static ConstraintLayout.LayoutParams centerInParent(int width, int height) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        return params;
    }

    /**
     * Creates single-line text sized in sp. The optional shadow is black, with a 4 px blur and a 1
     * px downward offset.
     */
    private static TextView createText(Context context, String text, int sp, int color, boolean shadow) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        if (shadow) {
            textView.setShadowLayer(4f, 0f, 1f, Color.BLACK);
        }
        return textView;
    }

    /**
     * 礼物图加下方的"某某 送出 礼物"
     */
    private static LinearLayout createFigure(Context context, SendGiftBean sendGiftBean, int size) {
        LinearLayout figure = new LinearLayout(context);
        figure.setOrientation(LinearLayout.VERTICAL);
        figure.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        figure.addView(image, new LinearLayout.LayoutParams(size, size));
        figure.addView(createText(context, sendGiftBean.getNicename() + " 送出 " + sendGiftBean.getGiftname(),
                15, Color.WHITE, true));
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, sendGiftBean.getGifticon(), image);
        return figure;
    }

    /**
     * Builds a pill-shaped row on a half-transparent black background (alpha 0x80, 128 of 255)
     * with 22 dp corners. It holds an avatar of 36 dp, two lines of text, a gift icon of 40 dp and
     * the count.
     */
    private static OrdinaryRow createOrdinaryRow(Context context, SendGiftBean sendGiftBean, int count) {
        int pad = DimensUtil.dp2px(context, 4);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad * 3, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x80000000);
        background.setCornerRadius(DimensUtil.dp2px(context, 22));
        layout.setBackground(background);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = pad;
        rowParams.leftMargin = pad * 2;
        layout.setLayoutParams(rowParams);

        int avatarSize = DimensUtil.dp2px(context, 36);
        ImageView avatar = new ImageView(context);
        layout.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        GlideUtil.getInstance().loadRound(context, sendGiftBean.getAvatar(), avatar);

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(LinearLayout.VERTICAL);
        names.setPadding(pad * 2, 0, pad * 2, 0);
        names.addView(createText(context, sendGiftBean.getNicename(), 13, Color.WHITE, false));
        names.addView(createText(context, "送出 " + sendGiftBean.getGiftname(), 12, Color.parseColor("#FFE066"), false));
        layout.addView(names);

        int iconSize = DimensUtil.dp2px(context, 40);
        ImageView icon = new ImageView(context);
        layout.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, sendGiftBean.getGifticon(), icon);

        TextView countView = createText(context, "x" + count, 22, Color.parseColor("#FF9F1C"), true);
        countView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
        countView.setPadding(pad * 2, 0, 0, 0);
        layout.addView(countView);

        OrdinaryRow row = new OrdinaryRow();
        row.view = layout;
        row.countView = countView;
        row.count = count;
        return row;
    }

    /**
     * 礼物条的一行
     */
    private static class OrdinaryRow {
        View view;
        TextView countView;
        int count;
        /**
         * The pending timeout for this row, kept so a repeat send can cancel it before posting a
         * new one.
         */
        Runnable removeTask;
    }

    /**
     * 大礼物帧图：files/gift/livegift/&lt;礼物id&gt;/ 下的图片，按文件名里的数字排序
     */
    private static List<File> listFrames(Context context, int giftId) {
        // Files are listed non-recursively. For a missing folder, listFiles returns null and this
        // gives an empty list, which playFrames treats as missing resources.
        File dir = new File(Constants.getInstance().innerFilePath(context.getPackageName())
                + File.separator + "gift" + File.separator + "livegift" + File.separator + giftId);
        List<File> frames = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return frames;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // Extensions are compared in lowercase, so F1.PNG qualifies.
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg")
                    || name.endsWith(".jpeg") || name.endsWith(".webp"))) {
                frames.add(file);
            }
        }
        File[] sorted = frames.toArray(new File[0]);
        // Numeric order puts f2.png before f10.png, which plain name order would reverse. Equal
        // numbers fall back to name order.
        Arrays.sort(sorted, (a, b) -> {
            long na = frameNumber(a.getName());
            long nb = frameNumber(b.getName());
            return na != nb ? Long.compare(na, nb) : a.getName().compareTo(b.getName());
        });
        return Arrays.asList(sorted);
    }

    /**
     * 文件名里的数字，如 "frame_012.png" → 12；没有数字时为 0
     */
    private static long frameNumber(String name) {
        // All digits in the name are joined, so a1_b2.png reads as 12. A run of digits too long
        // for a long throws and yields 0.
        String digits = name.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stops any previous sound first. Preparation is asynchronous and playback starts in the
     * prepared callback; a setup failure releases the player.
     */
    private void playAudio(String url) {
        stopAudio();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mAudioPlayer = new MediaPlayer();
        try {
            mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mAudioPlayer.setDataSource(url);
            mAudioPlayer.setOnPreparedListener(MediaPlayer::start);
            mAudioPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            stopAudio();
        }
    }

    private void stopAudio() {
        if (mAudioPlayer != null) {
            // reset before release returns the player to its idle state. The field is nulled so
            // later calls do nothing.
            mAudioPlayer.reset();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

    /**
     * 在子线程里按帧率把帧图逐张画到 SurfaceView 上（等比缩放、居中），画完清屏后回调
     */
    private static class FramePlayer extends Thread {
        private final SurfaceHolder holder;
        private final List<File> frames;
        private final long frameTime;
        private final Runnable onEnd;
        /**
         * volatile because cancel is called on the main thread while run reads the flag on the
         * drawing thread.
         */
        private volatile boolean cancelled;

        FramePlayer(SurfaceHolder holder, List<File> frames, int fps, Runnable onEnd) {
            super("gift-frames");
            this.holder = holder;
            this.frames = frames;
            // Uses integer division: 20 fps gives 50 ms per frame, and 30 fps gives 33 ms.
            this.frameTime = 1000L / fps;
            this.onEnd = onEnd;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            Rect dst = new Rect();
            for (File frame : frames) {
                if (cancelled) {
                    break;
                }
                // Decode and draw time is subtracted from the frame budget below.
                long start = SystemClock.uptimeMillis();
                Bitmap bitmap = BitmapFactory.decodeFile(frame.getAbsolutePath());
                // lockCanvas returns null when the surface is not available; the frame is then
                // skipped but still timed.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    try {
                        // Clearing to transparent keeps earlier frames from showing through the
                        // transparent areas of the next one.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            // Fits the whole frame and centres it. A 750×750 frame on a 1080×1920
                            // surface scales by min(1.44, 2.56) = 1.44 to 1080×1080, with top =
                            // 420.
                            float scale = Math.min(canvas.getWidth() / (float) bitmap.getWidth(),
                                    canvas.getHeight() / (float) bitmap.getHeight());
                            int w = (int) (bitmap.getWidth() * scale);
                            int h = (int) (bitmap.getHeight() * scale);
                            int left = (canvas.getWidth() - w) / 2;
                            int top = (canvas.getHeight() - h) / 2;
                            dst.set(left, top, left + w, top + h);
                            canvas.drawBitmap(bitmap, null, dst, null);
                        }
                    } finally {
                        // Unlocking in finally posts the canvas even if drawing throws, so the
                        // surface is not left locked.
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                if (bitmap != null) {
                    // Each frame's bitmap is recycled as soon as it is drawn, so only one decoded
                    // frame is held at a time.
                    bitmap.recycle();
                }
                // With 50 ms per frame and 20 ms already spent, it sleeps 30 ms. A slow frame gets
                // no sleep, so playback runs late rather than dropping frames.
                long wait = frameTime - (SystemClock.uptimeMillis() - start);
                if (wait > 0) {
                    SystemClock.sleep(wait);
                }
            }
            // Clears the surface after the last frame or a cancel, so no image is left on screen.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holder.unlockCanvasAndPost(canvas);
            }
            // A cancelled run skips onEnd, since onGiftClear has already reset the shared state.
            if (!cancelled) {
                onEnd.run();
            }
        }
    }
}
