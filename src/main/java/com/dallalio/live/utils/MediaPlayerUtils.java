/*
 * Keeps one lazily created MediaPlayer behind a holder singleton. play resets and reloads it,
 * stopPlayMusic only resets it, and release frees it so the next play builds a new one. Playback
 * starts asynchronously once preparation finishes.
 */
package com.dallalio.live.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 音乐试听用的全局播放器，同一时间只播一首
 */
public class MediaPlayerUtils {

    private MediaPlayer mMediaPlayer;

    private MediaPlayerUtils() {
    }

    private static class SingletonHolder {
        private static final MediaPlayerUtils instance = new MediaPlayerUtils();
    }

    public static MediaPlayerUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 播放网络或本地音乐，正在播的会先停掉；准备好后循环播放
     */
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset stops anything playing and returns the reused player to the idle state, which
            // setDataSource requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setLooping(true);
            // Playback begins in this prepared callback, so play returns before the source has
            // loaded.
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                TLog.error("MediaPlayerUtils error what=" + what + ", extra=" + extra);
                mp.reset();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            // Resetting leaves the player idle, so the next play can load a new source.
            mMediaPlayer.reset();
        }
    }

    /**
     * 停止播放，播放器保留以便下次使用
     */
    public void stopPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
