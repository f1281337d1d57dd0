/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview, not served): wheels for year, month,
   day, hour, minute and second (each shown if its type flag is set), starting at the current time.
   Confirm reports the chosen date. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener mListener;
    private final String[] mLabels;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(Context context, Options options, OnTimeSelectListener listener,
                          boolean[] type, String[] labels) {
        super(context, options);
        mListener = listener;
        mLabels = labels;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            mWheels[i] = addWheel();
            mWheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        setRange(0, START_YEAR, END_YEAR, now.get(Calendar.YEAR));
        setRange(1, 1, 12, now.get(Calendar.MONTH) + 1);
        setRange(2, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, now.get(Calendar.MINUTE));
        setRange(5, 0, 59, now.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener dayFix = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value(0), value(1) - 1, 1);
            setRange(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), value(2));
        };
        mWheels[0].setOnValueChangedListener(dayFix);
        mWheels[1].setOnValueChangedListener(dayFix);
    }

    /** Wheel i shows min..max (with its label); value is kept inside the range. */
    private void setRange(int i, int min, int max, int value) {
        String label = mLabels != null && i < mLabels.length && mLabels[i] != null ? mLabels[i] : "";
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            texts[v - min] = (i == 0 || v >= 10 ? String.valueOf(v) : "0" + v) + label;
        }
        setWheelValues(mWheels[i], texts, value - min);
        mWheels[i].setTag(min);
    }

    private int value(int i) {
        return mWheels[i].getValue() + (Integer) mWheels[i].getTag();
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            mListener.onTimeSelect(c.getTime(), null);
        }
    }
}
