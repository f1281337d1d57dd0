/*
 * Bottom sheet with three 0–100 sliders and a horizontal reverb picker, all built in code. Slider
 * positions and the chosen reverb live in instance fields, so reopening the same instance restores
 * them. Every slider move and reverb tap goes straight to the callback. An optional bitmap given
 * to the show overload becomes the background; without one the background is white.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.ui.adapter.LiveSoundAdapter;

import java.util.Arrays;

/**
 * K 歌音效：人声、伴奏音量和音调三根滑杆，下面一排混响。背景是打开时推流画面的截图。
 */
public class SettingSoundEffectDialog extends BaseDialogFragment {

    public interface LiveSoundCallback {
        /**
         * @param seekWhat "mic" 人声音量、"bmg" 伴奏音量（0~1），"pitch" 音调（-1~1）
         */
        void onSeekBar(String seekWhat, float position);

        /** 混响类型，0 为无 */
        void onReverb(int reverbType);
    }

    /**
     * Parallel to TITLES and mProgress: index 0 is voice, 1 is backing music, 2 is pitch.
     */
    private static final String[] SEEK_WHAT = {"mic", "bmg", "pitch"};
    private static final String[] TITLES = {"人声", "伴奏", "音调"};
    /** 滑杆的位置，跨次打开保留：音量默认满，音调居中 */
    private final int[] mProgress = {100, 100, 50};
    /**
     * Index of the chosen reverb, 0 by default; the adapter is set to it each time the sheet is
     * built.
     */
    private int mReverb;
    private LiveSoundCallback mCallback;
    private Bitmap mBackground;

    public void setCallback(LiveSoundCallback callback) {
        mCallback = callback;
    }

    /**
     * The bitmap is stored before showing because onCreateDialog reads it while the dialog is
     * being created.
     */
    public void show(FragmentManager manager, String tag, boolean isAllowingStateLoss, Bitmap background) {
        mBackground = background;
        show(manager, tag, isAllowingStateLoss);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = SizeUtils.dp2px(15);
        content.setPadding(padding, padding, padding, padding);
        if (mBackground != null) {
            content.setBackground(new BitmapDrawable(getResources(), mBackground));
        } else {
            content.setBackgroundResource(R.color.white);
        }
        for (int i = 0; i < SEEK_WHAT.length; i++) {
            // A final copy of the loop index for the listener, which also maps that index back to
            // SEEK_WHAT.
            int index = i;
            TextView title = new TextView(getActivity());
            title.setText(TITLES[i]);
            content.addView(title);
            SeekBar seekBar = new SeekBar(getActivity());
            seekBar.setMax(100);
            // The position is restored before the listener is attached, so opening the sheet does
            // not send any callback.
            seekBar.setProgress(mProgress[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Saved on every change so that the next opening of this instance starts from
                    // here.
                    mProgress[index] = progress;
                    if (mCallback != null) {
                        // Pitch is centered on 50: progress 75 gives 0.5 and 0 gives -1. Volumes
                        // are linear: 40 gives 0.4.
                        mCallback.onSeekBar(SEEK_WHAT[index], index == 2 ? (progress - 50) / 50f : progress / 100f);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(seekBar);
        }
        RecyclerView reverbs = new RecyclerView(getActivity());
        reverbs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The reverb names come from a string array, and the tapped position is passed as the
        // reverb type.
        LiveSoundAdapter adapter = new LiveSoundAdapter(Arrays.asList(getResources().getStringArray(R.array.live_sound_reverb)));
        adapter.setSelected(mReverb);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Stored before the callback so that the selection survives a reopen even if the
            // callback throws.
            mReverb = position;
            adapter.setSelected(position);
            if (mCallback != null) {
                mCallback.onReverb(position);
            }
        });
        reverbs.setAdapter(adapter);
        content.addView(reverbs);

        return bottomDialog(content);
    }
}
