/*
 * Shows a small bottom-right dialog listing the strings passed in the "list" argument, and posts
 * the tapped string on the default EventBus. The event tag is built from the "type" argument.
 * onCreateDialog inflates the layout, binds its views through ButterKnife, styles the window and
 * then calls initView. initView needs the bound ListView, so binding must come first.
 * onDestroyView releases the bindings.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.ui.adapter.PkSelectBaseAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectPKSetDialogFragment extends BaseDialogFragment {
    private DialogListener listener;
    Unbinder unbinder;

    @BindView(R.id.lv_select)
    ListView lvSelect;
    private ArrayList<String> list = new ArrayList<>();
    private PkSelectBaseAdapter adapter;
    String type;

    public void setListener(DialogListener l){
        listener = l;
    }

    ValueAnimator objectAnimator;
    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkselectset, null);
        // Binding must happen before initView, which fills lvSelect; the returned Unbinder is kept
        // so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, contentView);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimationRightFade);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();

        // Anchors the wrap-content window to the bottom-right corner rather than centering it.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        //创建一个ValueAnimator
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);

        return dialog;
    }

    private void initView(final Dialog dialog){
        // The fragment must be created with arguments holding "type" and "list". The list replaces
        // the empty default and is the same list that clicks index into.
        type = getArguments().getString("type");
        list = getArguments().getStringArrayList("list");
        adapter = new PkSelectBaseAdapter(dialog.getContext());
        lvSelect.setAdapter(adapter);
        adapter.setData(list,type);
        adapter.notifyDataSetChanged();
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event pairs "return_" plus type with the tapped string; for example, type
                // "time" and a tap on item "5" post tag "return_time" with value "5".
                EventBus.getDefault().post(new MessageEvent("return_"+type,list.get(position)));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder is still null if onCreateDialog never ran; unbinding clears lvSelect.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }

}
