/*
 * Collects feedback text and up to three photos, then submits them. The chosen photos live in
 * mPhotos, which the horizontal thumbnail strip and the upload chain share. The in-page picker
 * queries the device gallery, limits selection to the slots left, and appends its checked items
 * when done is tapped. Submitting uploads the photos one after another, each upload started from
 * the previous one's callback. Once every photo has a URL, it sends the text with the URLs.
 */
package com.dallalio.live.ui.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.ImageBean;
import com.dallalio.live.event.PhotoSelectEvent;
import com.dallalio.live.ui.adapter.PhotoAdapter;
import com.dallalio.live.ui.adapter.SelectImageAdapter;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

import org.greenrobot.eventbus.Subscribe;

/**
 * 反馈与建议（设置页）：写下意见，可附至多 MAX 张图。图片格子（PhotoAdapter）末尾的加号打开相册网格
 * （SelectImageAdapter，点缩略图看大图），选好后点完成。提交时先把图片逐张传到七牛，再把文字和图片地址交给
 * Feedback.viewBack，成功后关闭。
 */
public class FeedBackActivity extends BaseActivity implements IEventBus {

    /**
     * Cap on attached photos, shared by the thumbnail strip, the picker limit and the done-button
     * counter.
     */
    private static final int MAX = 3;
    private EditText mEtFeedback;
    /**
     * Order matters: upload walks this list by index, so the URL list ends up in the same order as
     * the thumbnails.
     */
    private final List<ImageBean> mPhotos = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;
    private SelectImageAdapter mSelectAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("反馈与建议");
        mEtFeedback = findViewById(R.id.et_feedback);
        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPhotoAdapter = new PhotoAdapter(this, mPhotos);
        mPhotoAdapter.setMAX(MAX);
        rvPhotos.setAdapter(mPhotoAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        findViewById(R.id.tv_pick_done).setOnClickListener(v -> {
            // Appends rather than replaces, so photos picked in earlier rounds stay. The picker
            // was opened with MAX minus the current count as its limit.
            mPhotos.addAll(mSelectAdapter.checkedList);
            mPhotoAdapter.notifyDataSetChanged();
            findViewById(R.id.ll_pick).setVisibility(View.GONE);
        });
    }

    /** 图片格子里的加号（rc_add_item 的 onClick）：打开相册里的图片，还能选 MAX 减已选的张数 */
    public void onAddPhoto(View view) {
        List<ImageBean> images = new ArrayList<>();
        // Reads only image ids, newest first, and builds a content URI from each. A null cursor
        // just yields an empty list, since try-with-resources skips closing a null resource.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(new ImageBean(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
            }
        }
        // The limit is the number of free slots: with one photo already attached, the picker
        // allows 2. A new adapter is built every time the picker opens.
        mSelectAdapter = new SelectImageAdapter(this, MAX - mPhotos.size());
        mSelectAdapter.setList(images);
        ((GridView) findViewById(R.id.gv_images)).setAdapter(mSelectAdapter);
        // Called directly rather than posted, to reset the done label to zero out of the remaining
        // slots before anything is checked.
        onEvent(new PhotoSelectEvent(0));
        findViewById(R.id.ll_pick).setVisibility(View.VISIBLE);
    }

    /**
     * The event's msg is shown as the selected count; with one photo attached and two picked, the
     * label reads 完成(2/2).
     */
    @Subscribe
    public void onEvent(PhotoSelectEvent event) {
        ((TextView) findViewById(R.id.tv_pick_done)).setText("完成(" + event.msg + "/" + (MAX - mPhotos.size()) + ")");
    }

    private void submit() {
        String content = mEtFeedback.getText().toString().trim();
        // Text is required; photos alone are not submitted.
        if (TextUtils.isEmpty(content)) {
            Toasty.info(mthis, "请填写反馈内容").show();
            return;
        }
        showDialog("提交中…", false);
        // Starts the chain with an empty URL list. The loading dialog is dismissed by viewBack's
        // callbacks or by a photo read failure below.
        upload(content, new ArrayList<>());
    }

    /** 逐张上传还没传的图片，全部传完后提交 */
    private void upload(String content, List<String> urls) {
        // The URL count doubles as the index of the next photo. With 3 photos, calls run for
        // indexes 0, 1 and 2, and the fourth call, seeing 3 URLs, submits. With no photos, the
        // first call submits at once.
        if (urls.size() == mPhotos.size()) {
            viewBack(content, urls);
            return;
        }
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(mPhotos.get(urls.size()).getImageUri())) {
            // The whole image is read into memory before it is handed to the upload.
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException | RuntimeException e) {
            dismissDialog();
            Toasty.info(mthis, "图片读取失败").show();
            return;
        }
        // Each success appends its URL and recurses for the next photo, so uploads never run in
        // parallel.
        uploadToQiniu("feedback", "feedback.png", bytes, "图片上传失败", url -> {
            urls.add(url);
            upload(content, urls);
        });
    }

    private void viewBack(String content, List<String> urls) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The photo URLs are sent as a single comma-separated string, in thumbnail order.
        map.put("images", TextUtils.join(",", urls));
        AppApiService.getInstance().viewBack(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                Toasty.info(mthis, "提交成功").show();
                // The page closes only after the server accepts the feedback; on an error it stays
                // open with the text kept.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
