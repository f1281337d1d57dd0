/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview, not served): up to three linked
   wheels; the second and third follow the item chosen in the wheel before. Items show their
   toString(). Confirm reports the three indexes. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;
    private final int[] mSelect;

    public OptionsPickerView(Context context, Options options, OnOptionsSelectListener listener, int[] select) {
        super(context, options);
        mListener = listener;
        mSelect = select;
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel2(0, 0));
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel3(0));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        setWheelValues(mWheel1, labels(mItems1), mSelect[0]);
        mWheel2.setVisibility(mItems2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(mItems3 == null ? View.GONE : View.VISIBLE);
        fillWheel2(mSelect[1], mSelect[2]);
    }

    private void fillWheel2(int selected2, int selected3) {
        if (mItems2 == null) return;
        setWheelValues(mWheel2, labels(at(mItems2, mWheel1.getValue())), selected2);
        fillWheel3(selected3);
    }

    private void fillWheel3(int selected3) {
        if (mItems3 == null) return;
        setWheelValues(mWheel3, labels(at(at(mItems3, mWheel1.getValue()), mWheel2.getValue())), selected3);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] labels(List<?> items) {
        if (items == null) return new String[0];
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onOptionsSelect(mWheel1.getValue(),
                    mItems2 == null ? 0 : mWheel2.getValue(),
                    mItems3 == null ? 0 : mWheel3.getValue(), null);
        }
    }
}
