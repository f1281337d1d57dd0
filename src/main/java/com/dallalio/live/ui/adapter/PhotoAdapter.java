/*
 * Displays picked local images in a grid followed by an add slot, with the total number of cells
 * capped at MAX. The item count and the view type work together: the cell after the last photo is
 * the add button unless the cap is reached. Each photo's close view carries its position as a tag,
 * and one shared listener removes that entry from the backing list and redraws everything.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallalio.live.R;
import com.dallalio.live.entity.response.ImageBean;
import com.dallalio.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    /**
     * Replaced by the constructor's list, which the delete listener modifies in place, so removals
     * also show in the list the caller passed in.
     */
    private List<ImageBean> photoPaths = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Maximum number of cells including the add slot. With the default of 1, the grid shows either
     * the add button alone or one photo.
     */
    private int MAX = 1;

    public void setMAX(int MAX) {
        this.MAX = MAX;
    }

    public PhotoAdapter(Context cxt, List<ImageBean> paths) {
        this.photoPaths = paths;
        inflater = LayoutInflater.from(cxt);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.rc_add_item, parent, false);
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.rc_item_photo, parent, false);
                break;
            default:
                break;
        }

        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PHOTO) {
            // Add cells need no binding; only photo cells load their image and wire the close
            // button.
            GlideUtil.getInstance().loadLocalImage(context, photoPaths.get(position).getImageUri(),holder.ivPhoto,0);

            // The position is stored as the tag so the shared listener knows which entry to
            // remove.
            holder.ivClose.setTag(position);
            holder.ivClose.setOnClickListener(mDeleteClickListener);
        }
    }

    /**
     * Example with MAX 3: 0 photos give 1 cell, 2 photos give 3 cells (two photos plus add), and 3
     * photos give 3 cells with no add slot.
     */
    @Override
    public int getItemCount() {
        // one extra slot for the add button, capped at MAX
        return photoPaths.size() + 1 > MAX ? MAX : photoPaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add slot is the position just past the photos, unless that position equals MAX.
        // Example with MAX 3 and 2 photos: position 2 equals the size and is not MAX, so it
        // becomes the add cell.
        if (position == photoPaths.size() && position != MAX) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View ivClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivClose = itemView.findViewById(R.id.iv_close);
        }

    }

    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Removing by the tagged index and then redrawing the whole list rebinds every tag, so
            // the remaining photos carry their new positions.
            int pos = (int) view.getTag();
            photoPaths.remove(pos);
            notifyDataSetChanged();
        }
    };
}
