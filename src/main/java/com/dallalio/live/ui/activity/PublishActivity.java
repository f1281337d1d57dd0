/*
 * Collects what is needed to publish a recorded video and then queues the upload. initView reads
 * the video path, cover path and duration from the intent, and initData starts the location
 * request and the first place search. The user's actions fill shared fields: topics, @ friends,
 * the channel (which arrives as a ChannelChooseEvent on the main thread), the place and the
 * privacy code. publish turns these into a params map, serialised to JSON inside a VideoUpload,
 * hands it to HttpUploadManager and closes the screen without waiting for the upload. Place search
 * runs a blocking HTTP call on an IO thread, and both place lists display the single mPoiItems
 * list.
 */
package com.dallalio.live.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.entity.response.FilmChannelResponse;
import com.dallalio.live.listener.MyTextWatcher;
import com.dallalio.live.event.ChannelChooseEvent;
import com.dallalio.live.ui.adapter.PoiSearchAdapter;
import com.dallalio.live.utils.DownLoadVideoUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.Toasty;
import com.dallalio.videoupload.uploadmodule.HttpUploadManager;
import com.dallalio.videoupload.uploadmodule.VideoUpload;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布视频：写描述、加话题和 @好友、选频道、选位置、选谁可以看，发布时加入上传队列（HttpUploadManager：
 * 传完视频和封面后 Video.publish）。
 * Intent：mVideoPath 视频文件，mCoverImagePath 封面图，mVideoDuration 时长（毫秒），录制时选了背景音乐的带 music_id。
 * 位置：在定位到的城市里按关键词检索地点（地图服务的地点检索，ApiConfig.getPoiSearchUrl）。
 */
public class PublishActivity extends BaseActivity implements IEventBus {

    /** TopicActivity 选完话题用 2035 返回，"info" 为 ArrayList<TopicModel> */
    private static final int REQUEST_TOPIC = 2035;

    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    @BindView(R.id.iv_videoPublishCover)
    ImageView ivVideoPublishCover;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;
    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;
    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.iv_showtype)
    ImageView iv_showtype;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private String mVideoPath;
    private String mCoverImagePath;
    private long mVideoDuration;
    /** 谁可以看：0 公开，1 好友可见，2 仅自己可见 */
    private String privacy = "0";
    /** 选中的位置和它的 id，空为不显示位置 */
    private String location = "";
    private String locationId = "";
    /** 选中的频道，没选时为 null */
    private FilmChannelResponse mChannel;
    private TextView textChannel;
    /**
     * Topics in the order they were added, de-duplicated by topic id in addTopic; their ids become
     * topic_ids when publishing.
     */
    private final ArrayList<TopicModel> mTopics = new ArrayList<>();
    /** @ 过的好友：user_id -> 昵称 */
    private final Map<String, String> mAtFriends = new LinkedHashMap<>();
    /** 可选地点，两个列表共用 */
    private final List<PoiItem> mPoiItems = new ArrayList<>();
    /**
     * mPoiAdapter drives the horizontal strip and mMoreLocationAdapter the vertical list in the
     * search panel. Both wrap the same mPoiItems, so one position means the same place in either
     * list.
     */
    private PoiSearchAdapter mPoiAdapter;
    private PoiSearchAdapter mMoreLocationAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extras are read once here. A missing duration defaults to 0, and publish sends that
        // 0 as the duration.
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        mVideoDuration = getIntent().getLongExtra("mVideoDuration", 0L);
        // The cover preview is loaded only when a cover path was given. Otherwise the image view
        // keeps its layout default.
        if (!TextUtils.isEmpty(mCoverImagePath)) {
            GlideUtil.getInstance().loadLocalImage(this, new File(mCoverImagePath), ivVideoPublishCover, 4);
        }

        // textChannel is looked up by hand rather than bound. It must be set before
        // onChannelChoose writes the channel name into it.
        textChannel = findViewById(R.id.text_channel);
        mPoiAdapter = new PoiSearchAdapter(this, mPoiItems);
        recycler_poisearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_poisearch.setAdapter(mPoiAdapter);
        mMoreLocationAdapter = new PoiSearchAdapter(this, mPoiItems);
        recycler_morelocation.setLayoutManager(new LinearLayoutManager(this));
        recycler_morelocation.setAdapter(mMoreLocationAdapter);

        // 从 H5 "拍同款话题"进入录制时带来的话题
        String sameTopic = SPUtils.getInstance().getString("the_same_topic");
        // The stored value is a JSON object with "title" and "topic_id". A malformed string is
        // logged and skipped. publish clears the preference, so the topic does not pre-fill the
        // next publish.
        if (!TextUtils.isEmpty(sameTopic)) {
            try {
                JSONObject topic = new JSONObject(sameTopic);
                addTopic(new TopicModel(topic.optString("title"), topic.optString("topic_id")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both lists select through selectLocation by position, which works because both display
        // mPoiItems.
        mPoiAdapter.setOnChildViewClick((position, v) -> selectLocation(position));
        mMoreLocationAdapter.setOnChildViewClick((position, v) -> selectLocation(position));
        // Pull to refresh reruns the location request and the search. showPlaces ends the refresh
        // animation when results or an error arrive.
        swipe_fresh.setOnRefreshListener(refreshLayout -> {
            requestLocation();
            searchPlaces();
        });
        // Every text change starts a new search. searchPlaces disposes the previous one, so typing
        // fast shows only the result for the latest keywords.
        et_keywords.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchPlaces();
            }
        });
        findViewById(R.id.rl_channel).setOnClickListener(v -> {
            // 发布时只选具体的频道，不要"全部"
            Bundle bundle = new Bundle();
            // No request code is passed, so the chosen channel comes back through onChannelChoose
            // rather than onActivityResult.
            bundle.putString("flag", "editvideo");
            gotoActivity(VideoChannelActivity.class, false, bundle);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The search starts in the same step as the location request and uses whatever
        // AppConfig.city and coordinates hold at that moment, which may still be empty.
        requestLocation();
        searchPlaces();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelChoose(ChannelChooseEvent event) {
        // mChannel is kept for channel_id in publish, and its name replaces the channel label.
        mChannel = event.bean;
        textChannel.setText(mChannel.getName());
    }

    @OnClick({R.id.text_location, R.id.rl_location, R.id.rl_privacy, R.id.iv_search_back, R.id.privacysetting_iv_back,
            R.id.rl_alllook, R.id.rl_friendlook, R.id.rl_onlylook, R.id.tv_hidelocation, R.id.iv_back, R.id.ll_topic,
            R.id.ll_atFriend, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_location:
            case R.id.rl_location:
                // Opening the panel reruns the search with the current keywords, so the list
                // matches what is typed.
                searchPlaces();
                rl_searchmorelocation.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_search_back:
                rl_searchmorelocation.setVisibility(View.GONE);
                break;
            case R.id.tv_hidelocation:
                // Clearing both fields makes publish send an empty location_id. The label goes
                // back to its prompt text.
                location = "";
                locationId = "";
                textLocation.setText("你在哪里");
                rl_searchmorelocation.setVisibility(View.GONE);
                break;
            case R.id.rl_privacy:
                ll_publishvideoprivacysetting.setVisibility(View.VISIBLE);
                break;
            case R.id.privacysetting_iv_back:
                ll_publishvideoprivacysetting.setVisibility(View.GONE);
                break;
            case R.id.rl_alllook:
                setPrivacy("0", "公开");
                break;
            case R.id.rl_friendlook:
                setPrivacy("1", "好友可见");
                break;
            case R.id.rl_onlylook:
                setPrivacy("2", "仅自己可见");
                break;
            case R.id.ll_topic:
                // The topic screen is started with REQUEST_TOPIC and answers with result code
                // 2035, which onActivityResult checks instead of RESULT_OK.
                gotoActivity(TopicActivity.class, false, null, REQUEST_TOPIC);
                break;
            case R.id.ll_atFriend:
                pickFriend();
                break;
            case R.id.text_publish:
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned topic goes through addTopic, so a topic already in the description is not
        // appended twice.
        if (requestCode == REQUEST_TOPIC && resultCode == 2035 && data != null) {
            ArrayList<TopicModel> topics = data.getParcelableArrayListExtra("info");
            if (topics != null) {
                for (TopicModel topic : topics) {
                    addTopic(topic);
                }
            }
        }
    }

    /**
     * 话题以 #话题# 写进描述，id 随发布一起提交
     */
    private void addTopic(TopicModel topic) {
        // A linear scan by topic id. TextUtils.equals also treats two null ids as equal. For
        // example, adding topic id "7" twice appends its "#name#" only once.
        for (TopicModel added : mTopics) {
            if (TextUtils.equals(added.getTopicId(), topic.getTopicId())) {
                return;
            }
        }
        mTopics.add(topic);
        // Topics are appended at the end of the description, not at the cursor, unlike @ names.
        editPublishContent.append("#" + topic.getTopicName() + "#");
    }

    /**
     * 从好友列表（Friends.getFriendsList）里选一个 @：在光标处插入 @昵称，发布时一起提交
     */
    private void pickFriend() {
        Map<String, Object> map = new HashMap<>();
        // Only offset 0 is requested, so the picker offers just the first page of friends the
        // server returns.
        map.put("offset", 0);
        AppApiService.getInstance().getFriendsList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> response) {
                List<FansResponse> friends = response.getData();
                if (friends == null || friends.isEmpty()) {
                    Toasty.info(mthis, "还没有好友").show();
                    return;
                }
                // names mirrors friends index by index, so the dialog's which indexes friends
                // directly.
                String[] names = new String[friends.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = friends.get(i).getNickname();
                }
                new AlertDialog.Builder(mthis).setTitle("@好友").setItems(names, (dialog, which) -> {
                    FansResponse friend = friends.get(which);
                    // Keyed by user id in a LinkedHashMap. Picking the same friend again keeps one
                    // entry, and ids are later submitted in first-pick order.
                    mAtFriends.put(friend.getUser_id(), friend.getNickname());
                    // 在光标处插入，没有光标时插在开头
                    editPublishContent.getText().insert(Math.max(editPublishContent.getSelectionStart(), 0), "@" + friend.getNickname() + " ");
                }).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * Stores the code, shows its label, leaves exactly one check mark visible and closes the
     * panel. For example, setPrivacy("1", "好友可见") shows only iv_friendlook.
     */
    private void setPrivacy(String privacy, String text) {
        this.privacy = privacy;
        videoprivacy_content.setText(text);
        iv_alllook.setVisibility("0".equals(privacy) ? View.VISIBLE : View.INVISIBLE);
        iv_friendlook.setVisibility("1".equals(privacy) ? View.VISIBLE : View.INVISIBLE);
        iv_onlylook.setVisibility("2".equals(privacy) ? View.VISIBLE : View.INVISIBLE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
    }

    /**
     * The place search in flight. It is disposed before a new one starts.
     */
    private Disposable placeSearch;

    /**
     * 可选地点：按输入的关键词（没有时为附近）在定位到的城市检索，结果给两个列表
     */
    private void searchPlaces() {
        // Shows "定位中…" while AppConfig.city is still empty.
        tv_city.setText(TextUtils.isEmpty(AppConfig.city) ? "定位中…" : AppConfig.city);
        // Query parameters: the key from the manifest meta-data "com.amap.api.v2.apikey", the
        // trimmed keywords (which may be empty), the city, and location as "lng,lat". For example,
        // lng 116.4 and lat 39.9 give "116.4,39.9".
        HttpUrl url = HttpUrl.get(ApiConfig.getInstance().getPoiSearchUrl()).newBuilder()
                .addQueryParameter("key", MetaDataUtils.getMetaDataInApp("com.amap.api.v2.apikey"))
                .addQueryParameter("keywords", et_keywords.getText().toString().trim())
                .addQueryParameter("city", AppConfig.city)
                .addQueryParameter("location", AppConfig.lng + "," + AppConfig.lat).build();
        if (placeSearch != null) {
            placeSearch.dispose(); // 只显示最后一次检索的结果
        }
        // The call runs on an IO thread through OkGo's raw call, and try-with-resources closes the
        // response. The result is delivered on the main thread. Any failure (network, JSON or
        // number parsing) ends in showPlaces with an empty list, which shows the no-data view.
        addCompositeDisposable(placeSearch = Observable.fromCallable(() -> {
            List<PoiItem> items = new ArrayList<>();
            try (Response response = OkGo.get(url.toString()).getRawCall().execute()) {
                JSONArray pois = new JSONObject(response.body().string()).optJSONArray("pois");
                for (int i = 0; pois != null && i < pois.length(); i++) {
                    JSONObject poi = pois.getJSONObject(i);
                    // The service writes "lng,lat", but LatLonPoint takes latitude first, so the
                    // parts are swapped. A missing location falls back to "0,0". For example,
                    // "116.4,39.9" becomes LatLonPoint(39.9, 116.4).
                    String[] lngLat = poi.optString("location", "0,0").split(",");
                    items.add(new PoiItem(poi.optString("id"), new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])),
                            poi.optString("name"), poi.optString("address")));
                }
            }
            return items;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> showPlaces(items),
                e -> showPlaces(new ArrayList<>())));
    }

    private void showPlaces(List<PoiItem> items) {
        // Ends the pull refresh whether or not this search came from a refresh.
        swipe_fresh.finishRefresh();
        mPoiItems.clear();
        mPoiItems.addAll(items);
        ll_nodata.setVisibility(mPoiItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Selection is reset in both adapters because an old index would point into the new list.
        // The chosen location text and id are left as they were.
        mPoiAdapter.setSelectIndex(-1);
        mMoreLocationAdapter.setSelectIndex(-1);
    }

    private void selectLocation(int position) {
        // Ignores positions outside the current mPoiItems.
        if (position < 0 || position >= mPoiItems.size()) {
            return;
        }
        // The place title becomes the label, and its poi id becomes locationId, which is the only
        // place value publish sends.
        location = mPoiItems.get(position).getTitle();
        locationId = mPoiItems.get(position).getPoiId();
        textLocation.setText(location);
        mPoiAdapter.setSelectIndex(position);
        mMoreLocationAdapter.setSelectIndex(position);
        rl_searchmorelocation.setVisibility(View.GONE);
    }

    /**
     * 加入上传队列，视频和封面传完后连同这些参数发布；勾了保存到本地时同时存进相册
     */
    private void publish() {
        // Topic ids are joined with commas in the order they were added. For example, ids 3 and 8
        // give "3,8", and no topics give "".
        StringBuilder topicIds = new StringBuilder();
        for (TopicModel topic : mTopics) {
            if (topicIds.length() > 0) topicIds.append(",");
            topicIds.append(topic.getTopicId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("topic_ids", topicIds.toString());
        // An empty string stands for "none" for the channel, location and music parameters.
        params.put("channel_id", mChannel == null ? "" : mChannel.getId());
        params.put("location_id", locationId);
        params.put("music_id", TextUtils.isEmpty(getIntent().getStringExtra("music_id")) ? "" : getIntent().getStringExtra("music_id"));
        params.put("privacy", privacy);
        // The duration is sent in milliseconds, exactly as received in the intent.
        params.put("duration", mVideoDuration);
        StringBuilder atIds = new StringBuilder();
        for (Map.Entry<String, String> friend : mAtFriends.entrySet()) {
            // 描述里删掉了的 @ 不再提交
            if (editPublishContent.getText().toString().contains("@" + friend.getValue())) {
                atIds.append(atIds.length() > 0 ? "," : "").append(friend.getKey());
            }
        }
        // Ids of friends whose @name is still in the description, comma-joined in pick order.
        params.put("at_user_ids", atIds.toString());
        VideoUpload videoUpload = new VideoUpload();
        // Each queued upload gets a fresh random UUID as its sign.
        videoUpload.setSign(UUID.randomUUID().toString());
        videoUpload.setVideoPath(mVideoPath);
        videoUpload.setCoverPath(mCoverImagePath);
        videoUpload.setDescribe(editPublishContent.getText().toString());
        // The params map travels as JSON text, together with the video path, cover path and full
        // description.
        videoUpload.setParams(GsonUtils.getInsatance().beanToJson(params));
        // startserver is given this activity and is called before addVideo on every publish.
        HttpUploadManager.getInstance().startserver(this);
        HttpUploadManager.getInstance().addVideo(videoUpload);
        // The video is saved to the gallery only when the box is checked and a path exists. It
        // inserts a MediaStore video row built from the file and the current time.
        if (cbSaveLocal.isChecked() && !TextUtils.isEmpty(mVideoPath)) {
            ContentValues values = DownLoadVideoUtil.getVideoContentValues(mthis, new File(mVideoPath), System.currentTimeMillis());
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Clears the stored same-topic so the next recording starts without it.
        SPUtils.getInstance().put("the_same_topic", "");
        Toasty.info(mthis, "已加入上传队列").show();
        // The screen closes right after queuing and does not wait for the upload or the publish
        // result.
        finish();
    }
}
