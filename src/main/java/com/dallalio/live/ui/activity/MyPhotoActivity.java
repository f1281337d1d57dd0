/*
 * Shows the user's album as a three-column grid and lets them add or remove photos. To add a
 * photo, the toolbar's right text opens an image picker limited to one image. The picked file is
 * uploaded with uploadToQiniu, and the returned URL is stored with the album-save request, whose
 * list response goes to the base list handling. Tapping a photo opens a confirm dialog, and
 * confirming deletes it by id. After a delete, the whole list is reloaded with loadData. A
 * progress dialog opens before the upload and is closed in save's success and error callbacks.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.dialog.CustomDialog;
import com.dallalio.live.entity.response.UserAlbumBean;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的相册（侧滑菜单、我的直播，主播可见）：UserAlbum.getList 的照片，三列。
 * "上传"从相册选一张，传到七牛后 UserAlbum.save；点照片确认后 UserAlbum.delete。
 */
public class MyPhotoActivity extends BaseListActivity<UserAlbumBean> {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it
     * together with RESULT_OK.
     */
    private static final int PICK_PHOTO = 256;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_my_photo;
    }

    @Override
    protected String getTitleText() {
        return "我的相册";
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Replaces the base class's layout manager so the album shows three photos per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected BaseQuickAdapter<UserAlbumBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<UserAlbumBean, BaseViewHolder>(R.layout.item_my_photo) {
            @Override
            protected void convert(BaseViewHolder helper, UserAlbumBean item) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getUrl(), helper.getView(R.id.iv_photo));
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_bar_right).setOnClickListener(v -> {
            Intent intent = new Intent(this, ImagePickActivity.class);
            // "MaxNumber" 1 limits the picker to a single image, which is why onActivityResult
            // reads only the first entry of the result list.
            intent.putExtra("MaxNumber", 1);
            startActivityForResult(intent, PICK_PHOTO);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomDialog dialog = new CustomDialog(mthis, "删除这张照片？", "取消", "删除");
            dialog.setTextContent("");
            // The photo is looked up by the tapped position only when the delete button is
            // pressed, and is then passed to delete.
            dialog.setDialogListener(() -> delete(mAdapter.getItem(position)));
            dialog.show();
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        AppApiService.getInstance().getUserAlbumList(map, listObserver());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            // The picked images arrive under "ResultPickImage". A null or empty list is ignored,
            // so backing out of the picker starts no upload.
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (list != null && !list.isEmpty()) {
                upload(new File(list.get(0).getPath()));
            }
        }
    }

    /** 传到七牛后把地址存进相册 */
    private void upload(File file) {
        showDialog("正在上传…", false);
        // The file goes under the "album" key with its own file name. On success the URL is passed
        // to save, and "照片上传失败" is the text handed over for a failed upload.
        uploadToQiniu("album", file.getName(), file, "照片上传失败", this::save);
    }

    private void save(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        // A ListObserver is used so the list returned by the save request goes through the same
        // base handling as a normal page load.
        AppApiService.getInstance().getUserAlbumSave(map, new ListObserver<BaseResponse<List<UserAlbumBean>>>() {
            @Override
            protected List<UserAlbumBean> getList(BaseResponse<List<UserAlbumBean>> response) {
                return response.getData();
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> response) {
                // The progress dialog is dismissed before super.onSuccess hands the returned list
                // to the base class.
                dismissDialog();
                super.onSuccess(response);
            }

            @Override
            public void onError(int code, String msg) {
                // super.onError is not called here, so the only feedback is the dialog closing and
                // the server message shown as a toast.
                dismissDialog();
                Toasty.info(mthis, msg).show();
            }
        });
    }

    private void delete(UserAlbumBean photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", photo.getId());
        // The subscription is added to the activity's composite disposable in disposable(), so it
        // is tied to the activity's disposables.
        AppApiService.getInstance().getUserAlbumDelete(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                Toasty.info(mthis, response.getMsg()).show();
                // Reloads the whole list rather than removing the row locally, so the grid shows
                // what the server now holds.
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
