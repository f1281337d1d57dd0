/*
 * Lays out a TextView and a SeekBar in a row; the text does not follow the bar by itself, so the
 * caller's change listener should pass each progress value to updateTextView. Only the
 * attribute-set constructor exists, so the view is built from layout XML.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 带数值的滑杆：左边显示当前值，右边是 0~100 的 SeekBar
 */
public class IndicatorSeekBar extends LinearLayout {

    private final TextView mTextView;
    private final SeekBar mSeekBar;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        // A minimum of two ems keeps the bar from shifting as values grow from one digit to two.
        mTextView.setMinEms(2);
        addView(mTextView);
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(100);
        // Width 0 with weight 1 gives the bar all the width left after the text.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void updateTextView(int progress) {
        mTextView.setText(String.valueOf(progress));
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // SeekBar keeps a single listener, so this replaces any listener set earlier through
        // getSeekBar().
        mSeekBar.setOnSeekBarChangeListener(listener);
    }
}
