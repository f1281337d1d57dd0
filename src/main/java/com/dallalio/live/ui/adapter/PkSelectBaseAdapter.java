/*
 * Supplies text rows for a list-style picker. The list and a type string are set together through
 * setData. In the "pkfriend_selecttime" mode, each entry is read as a number of seconds and shown
 * in whole minutes; otherwise the string is shown as is.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalio.live.R;

import java.util.ArrayList;

public class PkSelectBaseAdapter extends BaseAdapter {

    private ArrayList<String> mList = new ArrayList<>();
    private String mtype;
    private LayoutInflater mInflater;
    public PkSelectBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Does not notify observers. The type must be non-null before any row is drawn, since getView
     * calls equals on it.
     */
    public void setData(ArrayList<String> list,String type) {
        this.mList = list;
        mtype = type;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View item = mInflater.inflate(R.layout.item_selectpkdialog, null);
        TextView tv_item_text =  item.findViewById(R.id.tv_title);
        if(mtype.equals("pkfriend_selecttime")){
            // Integer division drops leftover seconds: "300" shows as 5分钟 (minutes) and "90" as
            // 1分钟. An entry that is not a number makes parseInt throw.
            tv_item_text.setText(Integer.parseInt(mList.get(i))/60+"分钟");
        }else{
            tv_item_text.setText(mList.get(i));
        }
        return item;
    }
}
