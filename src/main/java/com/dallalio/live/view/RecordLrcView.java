/*
 * Moves a karaoke lyric strip by a clock rather than by player position. setTXLivePusher starts
 * the backing track on the pusher, records the start time and runs mTick. Every TICK_MS, mTick
 * computes the elapsed time, updates the time text, progress bar and current and next lyric lines,
 * and calls finish() once the lyric duration is reached. Listeners are told about play state,
 * finish and the four button taps routed through onClick. With no rows the duration is 0, so
 * ticking continues until isPlaying(false) or detach.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dallalio.live.R;
import com.dallalio.live.entity.LrcRow;
import com.tencent.rtmp.TXLivePusher;

import java.util.ArrayList;
import java.util.List;

/**
 * K 歌时的歌词条：伴奏交给推流器播放，歌词按开唱后的时间逐行走（当前行和下一行），
 * 最后一行唱完 3 秒后结束；下方是歌词报错、音效、重唱、结束四个按钮。
 */
public class RecordLrcView extends FrameLayout {

    /** 最后一行之后再留的时间 */
    private static final long TAIL_MS = 3000;
    /**
     * Refresh interval for the time text, progress and lyric lines; a new line can appear up to
     * this long after its time.
     */
    private static final long TICK_MS = 200;

    /**
     * 歌词条的回调。房间交给它两个监听者：一个管播放进度与结束，一个管四个按钮，各自只实现自己那部分。
     */
    public interface LrcControllerListener {
        default void onLrcSeeked(int newPosition, LrcRow row) {
        }

        default void onGetMusicProcess(int start) {
        }

        default void onPlayFinish() {
        }

        default void onClose() {
        }

        default void onTurnNextClick() {
        }

        default void onVoiceClick(boolean voiceOrMusic) {
        }

        default void onSeekSong() {
        }

        default void onClickLrcError() {
        }

        default void onClickSoundEffect() {
        }

        default void onClickSongAgain() {
        }

        default void onClickSongEnd() {
        }

        default void isPlaying(boolean isPlaying) {
        }

        default void playFinish() {
        }
    }

    RelativeLayout mRSongLrcError;
    RelativeLayout mRSoundEffect;
    RelativeLayout mRSongAgain;
    RelativeLayout mRSoundEnd;
    TextView mTvPlayTime;
    AppCompatTextView mLtvLrcFirst;
    AppCompatTextView mLtvLrcSecond;
    ProgressBar mPbMusic;
    LottieAnimationView mLottiePlaying;
    LinearLayout mLlRootLrc;
    LinearLayout mLLrcController;
    TextView mTvEmpty;
    LinearLayout mLLrc;

    /**
     * Every added listener is kept for the view's lifetime, and each callback goes to all of them
     * in the order they were added.
     */
    private final List<LrcControllerListener> mListeners = new ArrayList<>();
    /**
     * Ticks posted here run on the main thread, where the views they update live.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * rowAt stops at the first row whose time is past the position, so rows are expected in
     * ascending time order. setLrcRows keeps the caller's list itself.
     */
    private List<LrcRow> mLrcRows = new ArrayList<>();
    private TXLivePusher mPusher;
    /**
     * An uptimeMillis reading taken when playback starts; the lyric position is measured from it,
     * not read from the pusher.
     */
    private long mStartTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long position = SystemClock.uptimeMillis() - mStartTime;
            long duration = getDuration();
            // The duration > 0 check keeps an empty lyric list from finishing at once. For
            // example, a last row at 9000 ms gives a duration of 12000, so any tick at 12000 ms or
            // later finishes instead of redrawing.
            if (duration > 0 && position >= duration) {
                finish();
                // Returning before postDelayed ends the tick chain.
                return;
            }
            showPosition(position, duration);
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public RecordLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_record_lrc, this);
        ButterKnife.bind(this);
    }

    /** 加一个监听者 */
    public void setListener(LrcControllerListener listener) {
        // Adding the same listener twice makes every callback reach it twice.
        mListeners.add(listener);
    }

    public void setLrcRows(List<LrcRow> lrcRows) {
        // The empty-lyric hint is hidden and the two lyric lines shown; getDuration now depends on
        // this list.
        mLrcRows = lrcRows;
        mTvEmpty.setVisibility(GONE);
        mLLrc.setVisibility(VISIBLE);
    }

    /** 没有歌词时的提示，伴奏照常播放 */
    public void setTvEmpty(String text) {
        // An empty list makes getDuration return 0, so playback doesn't end on its own and both
        // lyric lines stay blank.
        mLrcRows = new ArrayList<>();
        mTvEmpty.setText(text);
        mTvEmpty.setVisibility(VISIBLE);
        mLLrc.setVisibility(GONE);
    }

    /** 从头开始：推流器播放伴奏，歌词从第一行走起 */
    public void setTXLivePusher(TXLivePusher pusher, String musicLink) {
        mPusher = pusher;
        pusher.playBGM(musicLink);
        // The clock starts after playBGM returns, so the lyrics count from that moment.
        mStartTime = SystemClock.uptimeMillis();
        // A pending tick is dropped first so only one chain runs. Without this, calling twice
        // would run two chains and double the refresh rate.
        mHandler.removeCallbacks(mTick);
        isPlaying(true);
        // The first tick runs right away on the caller's thread so 00:00 and the first lines show
        // at once; that tick posts the next one itself.
        mTick.run();
    }

    /** 开始或停止走歌词，并告诉监听者 */
    public void isPlaying(boolean playing) {
        // Passing true only shows the animation and notifies listeners; it does not restart mTick,
        // which only setTXLivePusher starts.
        if (playing) {
            mLottiePlaying.setVisibility(VISIBLE);
        } else {
            mHandler.removeCallbacks(mTick);
            mLottiePlaying.setVisibility(INVISIBLE);
        }
        for (LrcControllerListener listener : mListeners) {
            listener.isPlaying(playing);
        }
    }

    /** 当前行（position 时已开始的最后一行）的下标，还没到第一行时为 -1 */
    private int rowAt(long position) {
        int index = -1;
        // Scans from the start while row times are at or before the position. Rows at 1000, 5000
        // and 9000 give -1 at 500 ms, 1 at 6000 ms and 2 from 9000 ms on.
        for (int i = 0; i < mLrcRows.size() && mLrcRows.get(i).time <= position; i++) {
            index = i;
        }
        return index;
    }

    /** 歌词的总时长：最后一行之后再留 TAIL_MS；没有歌词时为 0（一直播到主播结束） */
    private long getDuration() {
        // Example: a last row at 9000 ms gives 12000 ms.
        return mLrcRows.isEmpty() ? 0 : mLrcRows.get(mLrcRows.size() - 1).time + TAIL_MS;
    }

    private void showPosition(long position, long duration) {
        mTvPlayTime.setText(time(position) + "/" + time(duration));
        // The percentage uses long arithmetic before the cast. Position 6000 with duration 12000
        // gives 50; a zero duration shows 0 rather than dividing by zero.
        mPbMusic.setProgress(duration == 0 ? 0 : (int) (position * 100 / duration));
        int index = rowAt(position);
        // Before the first row (index -1) the top line is blank and the bottom line already shows
        // row 0. On the last row the bottom line is blank.
        mLtvLrcFirst.setText(index < 0 ? "" : mLrcRows.get(index).content);
        mLtvLrcSecond.setText(index + 1 < mLrcRows.size() ? mLrcRows.get(index + 1).content : "");
    }

    private static String time(long ms) {
        // Example: 75000 ms formats as 01:15. Minutes are not wrapped, so an hour shows as 60:00.
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private void finish() {
        if (mPusher != null) {
            // The null check covers finish running before any pusher was set.
            mPusher.stopBGM();
        }
        // Ticking stops and listeners hear isPlaying(false) before either finish callback.
        isPlaying(false);
        for (LrcControllerListener listener : mListeners) {
            // Both finish callbacks are sent to every listener, one after the other.
            listener.onPlayFinish();
            listener.playFinish();
        }
    }

    void onClick(View view) {
        for (LrcControllerListener listener : mListeners) {
            // Each listener gets only the callback that matches the tapped view's id; any other id
            // calls nothing.
            switch (view.getId()) {
                case R.id.r_song_lrc_error:
                    listener.onClickLrcError();
                    break;
                case R.id.r_sound_effect:
                    listener.onClickSoundEffect();
                    break;
                case R.id.r_song_again:
                    listener.onClickSongAgain();
                    break;
                case R.id.r_song_end:
                    listener.onClickSongEnd();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the view leaves the window so the main handler stops running mTick
        // for it. The backing track is not touched here.
        mHandler.removeCallbacks(mTick);
    }
}
