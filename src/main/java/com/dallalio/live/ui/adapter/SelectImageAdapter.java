/*
 * Shows image thumbnails, each with a checkbox, and keeps checkedList as the running selection,
 * capped at limit. A click on a checkbox copies the box's state into its ImageBean, adds or
 * removes that bean in checkedList, and rolls the click back when the count goes past the cap. It
 * then posts a PhotoSelectEvent with the new count through EventBus. A tap on the thumbnail opens
 * ImageDetailsActivity for that image's URI. The checked flag is stored on each ImageBean, so a
 * recycled row gets its state back from the bean rather than from the view.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.ImageBean;
import com.dallalio.live.event.PhotoSelectEvent;
import com.dallalio.live.ui.activity.ImageDetailsActivity;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class SelectImageAdapter extends BasicAdapter implements AdapterView.OnItemClickListener {
    /**
     * Public so the host screen can read the chosen images. It holds the adapter's own ImageBean
     * objects, and add runs only when contains is false, so no bean is listed twice.
     */
    public List<ImageBean> checkedList = new ArrayList<>();
    /**
     * The constructor's value always replaces this default of 9.
     */
    private int limit = 9;
    private Context context;

    public SelectImageAdapter(Context context, int limit) {
        super(context);
        this.limit = limit;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This new holder is used only when a view must be inflated; on the recycled path it is
        // replaced by the holder stored in the view's tag.
        ViewHolder viewHolder = new ViewHolder();
        final ImageBean imageBean = (ImageBean) getItem(position);

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_choose_image, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.checkBox.setChecked(imageBean.isChecked());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // viewHolder is reassigned above, so the anonymous listener needs this unchanging copy.
        final ViewHolder finalViewHolder = viewHolder;

        // The listener is set again on every bind, so a recycled checkbox acts on the bean at the
        // current position and not on the one it first showed.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so its state is the
                // user's new choice.
                imageBean.setIsChecked(finalViewHolder.checkBox.isChecked());

                if (checkedList.contains(imageBean)) {
                    if (!imageBean.isChecked()) {
                        checkedList.remove(imageBean);
                    }
                } else if (imageBean.isChecked() && !checkedList.contains(imageBean)) {
                    checkedList.add(imageBean);
                }

                // undo the check when it goes over the limit
                if (checkedList.size() > limit && imageBean.isChecked()) {
                    // Example: with limit 9 and nine images chosen, a tenth check makes the size
                    // 10, which is more than 9. The box, the bean flag and the list entry are all
                    // reverted, and the size goes back to 9.
                    finalViewHolder.checkBox.setChecked(false);
                    imageBean.setIsChecked(false);
                    checkedList.remove(imageBean);
                    Toasty.info(context, "最多选择" + limit + "张").show();
                }

                // This runs on every click, including one that was rolled back, so subscribers
                // always get the current count.
                EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
            }
        });
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The count is also sent on every bind, even when nothing changed.
        EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
        // This runs on both the inflate path and the recycled path, so a reused box shows this
        // bean's state. setChecked does not fire the click listener, so checkedList stays
        // untouched.
        viewHolder.checkBox.setChecked(imageBean.isChecked());

        viewHolder.image.setLayoutParams(frameParams);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext,imageBean.getImageUri(), viewHolder.image);
        // throttleFirst lets the first tap through and drops any further taps for one second, so a
        // double tap opens the detail screen only once.
        RxView.clicks(viewHolder.image).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("sourceImage","loc");
                // The URI is sent as a string under a key read from a string resource.
                intent.putExtra(mContext.getString(R.string.id_image_uri),
                        ((ImageBean) getItem(position)).getImageUri().toString());
                ActivityCompat.startActivity(mContext, intent, null);
            }
        });


        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }
}
