/*
 * Forwards the lyric view's controller callbacks to StartLiveActivity by reading and writing its
 * fields directly. Error reports go to the activity, and the sound-effect button goes to the
 * pusher's snapshot. The replay and end buttons each open a SongAgainDialog, and that dialog's
 * confirm callback does the actual work. The playing flag is mirrored into mIsPlaying, and a
 * finished song hides the lyric view.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dallalio.live.ui.fragment.dialog.SongAgainDialog;
import com.dallalio.live.utils.MediaPlayerUtils;
import com.dallalio.live.view.RecordLrcView;

// 播放歌词
class StartLiveActivityLrcListener implements RecordLrcView.LrcControllerListener {
    /**
     * The activity whose pusher, lyric view, download task and flags every callback here reads or
     * changes.
     */
    final StartLiveActivity liveActivity;

    StartLiveActivityLrcListener(StartLiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClickLrcError() {
        liveActivity.musicLrcReport();
    }

    @Override
    public void onClickSoundEffect() {
        // The sound-effect dialog is opened by the snapshot listener once the pusher delivers a
        // frame, so it appears asynchronously and not within this call.
        liveActivity.mLivePusher.snapshot(new StartLiveActivitySnapshotListener(liveActivity));
    }

    @Override
    public void onClickSongAgain() {
        final SongAgainDialog songAgainDialog = new SongAgainDialog();
        Bundle agrs = new Bundle();
        // The same dialog class serves both buttons: type 0 here and type 1 in onClickSongEnd tell
        // the two uses apart.
        agrs.putInt("type", 0);
        songAgainDialog.setArguments(agrs);
        songAgainDialog.setAgainListener(() -> {
            // Replay hands the pusher and mMusicLink to the lyric view again; no other music state
            // is touched here.
            liveActivity.mRecordLrcView.setTXLivePusher(liveActivity.mLivePusher, liveActivity.mMusicLink);
            songAgainDialog.dismiss();
        });
        if (songAgainDialog.isAdded()) {
            songAgainDialog.dismiss();
        } else {
            songAgainDialog.show(liveActivity.getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
        }
    }

    @Override
    public void onClickSongEnd() {
        final SongAgainDialog songAgainDialog = new SongAgainDialog();
        Bundle agrs = new Bundle();
        agrs.putInt("type", 1);
        songAgainDialog.setArguments(agrs);
        songAgainDialog.setAgainListener(() -> {
            // Confirming the end releases the shared media player, hides the lyric view and clears
            // its playing flag, marks mIsMusicReset, stops the pusher's background music, and
            // removes any pending download.
            MediaPlayerUtils.getInstance().release();
            if (null != liveActivity.mRecordLrcView) {
                liveActivity.mRecordLrcView.setVisibility(View.GONE);
                liveActivity.mRecordLrcView.isPlaying(false);
            }
            liveActivity.mIsMusicReset = true;
            liveActivity.mLivePusher.stopBGM();
            if (null != liveActivity.mDownloadTask)
                liveActivity.mDownloadTask.remove();
            songAgainDialog.dismiss();
        });
        if (songAgainDialog.isAdded()) {
            songAgainDialog.dismiss();
        } else {
            songAgainDialog.show(liveActivity.getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
        }
    }

    @Override
    public void isPlaying(boolean isPlaying) {
        liveActivity.mIsPlaying = isPlaying;
    }

    @Override
    public void playFinish() {
        // Only hides the view; unlike onClickSongEnd, it leaves the BGM, the media player and
        // mIsMusicReset as they are.
        if (null != liveActivity.mRecordLrcView) {
            liveActivity.mRecordLrcView.setVisibility(View.GONE);
        }

    }
}
