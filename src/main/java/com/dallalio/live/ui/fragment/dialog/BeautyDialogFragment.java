/*
 * Bottom panel of five sliders that edit one shared BeautyParams object in place and report each
 * change to a listener. The three parallel arrays hold each slider's title, change type and
 * maximum at the same index. The change type is also the key that BeautyParams.get and set use to
 * choose a field, so one slider always reads and writes the same value.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;

/**
 * 开播前的美颜面板：美颜、美白、红润、滤镜和滤镜强度各一根滑杆，每次拖动都把参数和变化类型交给监听者
 */
public class BeautyDialogFragment extends BaseDialogFragment {

    /** 变化类型，与 OnBeautyParamsChangeListener 的 changeType 一致 */
    private static final int[] CHANGE_TYPES = {1, 2, 4, 3, 6};
    /**
     * TITLES, CHANGE_TYPES and MAX are read at the same index i, so they must keep the same length
     * and order; for example, index 3 is the filter slider with change type 3 and range 0 to 5.
     */
    private static final String[] TITLES = {"美颜", "美白", "红润", "滤镜", "滤镜强度"};
    /**
     * Each slider runs from 0 to its maximum, so the filter index can be 0 to 5 and the mix level
     * 0 to 10.
     */
    private static final int[] MAX = {9, 9, 9, 5, 10};

    public interface OnBeautyParamsChangeListener {
        /**
         * @param changeType 1 美颜, 2 美白, 3 滤镜, 4 红润, 6 滤镜强度
         */
        void onBeautyParamsChange(BeautyParams beautyParams, int changeType);
    }

    /**
     * These defaults apply when no params object is passed in; the filter index starts at 0.
     */
    public static class BeautyParams {
        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
        public int mFilterIdx;
        public int mFilterMixLevel = 5;

        /**
         * Any change type other than 1 to 4 falls to the default branch, so both 6 and an unknown
         * type read mFilterMixLevel.
         */
        int get(int changeType) {
            switch (changeType) {
                case 1:
                    return mBeautyProgress;
                case 2:
                    return mWhiteProgress;
                case 3:
                    return mFilterIdx;
                case 4:
                    return mRuddyProgress;
                default:
                    return mFilterMixLevel;
            }
        }

        /**
         * Mirrors get: types 1 to 4 pick their field, and every other type, including 6, writes
         * mFilterMixLevel.
         */
        void set(int changeType, int value) {
            switch (changeType) {
                case 1:
                    mBeautyProgress = value;
                    break;
                case 2:
                    mWhiteProgress = value;
                    break;
                case 3:
                    mFilterIdx = value;
                    break;
                case 4:
                    mRuddyProgress = value;
                    break;
                default:
                    mFilterMixLevel = value;
                    break;
            }
        }
    }

    private BeautyParams mBeautyParams = new BeautyParams();
    private OnBeautyParamsChangeListener mListener;

    /**
     * The dialog keeps and changes this very instance, so the caller's object reflects every
     * slider move. Set it before the dialog is created, because the sliders read their starting
     * values from it then.
     */
    public void setBeautyParams(BeautyParams beautyParams) {
        mBeautyParams = beautyParams;
    }

    public void setListener(OnBeautyParamsChangeListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.white);
        int padding = SizeUtils.dp2px(15);
        content.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < TITLES.length; i++) {
            int changeType = CHANGE_TYPES[i];
            TextView title = new TextView(getActivity());
            title.setText(TITLES[i]);
            content.addView(title);
            SeekBar seekBar = new SeekBar(getActivity());
            seekBar.setMax(MAX[i]);
            // Progress is set before the change listener is attached, so showing the starting
            // value reports nothing. A stored value above MAX[i] is clamped to the maximum by the
            // SeekBar.
            seekBar.setProgress(mBeautyParams.get(changeType));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is not checked, so any progress change writes the value and calls
                    // the listener with the shared object and this slider's change type.
                    mBeautyParams.set(changeType, progress);
                    if (mListener != null) {
                        mListener.onBeautyParamsChange(mBeautyParams, changeType);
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
        return bottomDialog(content);
    }
}
