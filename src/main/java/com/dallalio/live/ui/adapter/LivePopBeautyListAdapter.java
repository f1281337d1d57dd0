/*
 * Supplies a fixed two-row list for the live-room beauty popup, pairing each label in arrayTxt
 * with the icon at the same index in arrayDrawable. getView builds each row's text with a left
 * icon and wires a tap on the text to the registered onPopClickListener, which gets the row index
 * and decides what each entry opens.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * @ClassName LivePopBeautyListAdapter
 * @Description 直播间美颜弹框
 */
public class LivePopBeautyListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Row count comes from this array, so arrayDrawable must hold at least as many entries or
     * getView would index past its end.
     */
    private String[] arrayTxt = {"美颜滤镜", "萌颜贴纸"};
    private int[] arrayDrawable = {R.mipmap.meiyan,R.mipmap.tiezhi};

    private onPopClickListener onPopClickListener;

    public void setOnPopClickListener(LivePopBeautyListAdapter.onPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public LivePopBeautyListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return arrayTxt.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_framgent_beauty_item, null);
        TextView txt = view.findViewById(R.id.beauty_pannel_txt);
        txt.setText(arrayTxt[i]);
        txt.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[i], 0, 0, 0);
        // The final index i is captured here, so a tap reports row 0 or 1; nothing happens while
        // no listener is set.
        txt.setOnClickListener(v -> {
            if (onPopClickListener != null) {
                onPopClickListener.onPopClick(i);
            }
        });
        return view;
    }

    public interface onPopClickListener {
        void onPopClick(int i);
    }
}
