package com.dallalio.live.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.ui.adapter.PoiSearchAdapter;
import com.dallalio.live.utils.DownLoadVideoUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布视频：写描述、加话题和 @、选位置、选谁可以看，发布（Video.publish）。
 * Intent：mVideoPath 视频文件，mCoverImagePath 封面图，mVideoDuration 时长（毫秒）。
 * 位置：可选的地点是定位得到的区、市（AppConfig），不做地图检索。
 */
public class PublishActivity extends BaseActivity {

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
    /** 选中的位置，空为不显示位置 */
    private String location = "";
    private final ArrayList<TopicModel> mTopics = new ArrayList<>();
    /** 可选地点，两个列表共用 */
    private final List<PoiItem> mPoiItems = new ArrayList<>();
    private PoiSearchAdapter mPoiAdapter;
    private PoiSearchAdapter mMoreLocationAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        mVideoDuration = getIntent().getLongExtra("mVideoDuration", 0L);
        if (!TextUtils.isEmpty(mCoverImagePath)) {
            GlideUtil.getInstance().loadLocalImage(this, new File(mCoverImagePath), ivVideoPublishCover, 4);
        }

        mPoiAdapter = new PoiSearchAdapter(this, mPoiItems);
        recycler_poisearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_poisearch.setAdapter(mPoiAdapter);
        mMoreLocationAdapter = new PoiSearchAdapter(this, mPoiItems);
        recycler_morelocation.setLayoutManager(new LinearLayoutManager(this));
        recycler_morelocation.setAdapter(mMoreLocationAdapter);

        // 从 H5 "拍同款话题"进入录制时带来的话题
        String sameTopic = SPUtils.getInstance().getString("the_same_topic");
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
        mPoiAdapter.setOnChildViewClick((position, v) -> selectLocation(position));
        mMoreLocationAdapter.setOnChildViewClick((position, v) -> selectLocation(position));
        swipe_fresh.setOnRefreshListener(refreshLayout -> {
            requestLocation();
            loadLocations();
            swipe_fresh.finishRefresh();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestLocation();
        loadLocations();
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
                loadLocations();
                rl_searchmorelocation.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_search_back:
                rl_searchmorelocation.setVisibility(View.GONE);
                break;
            case R.id.tv_hidelocation:
                location = "";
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
                gotoActivity(TopicActivity.class, false, null, REQUEST_TOPIC);
                break;
            case R.id.ll_atFriend:
                // 在光标处插入 @，没有光标时插在开头
                editPublishContent.getText().insert(Math.max(editPublishContent.getSelectionStart(), 0), "@");
                break;
            case R.id.text_publish:
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        for (TopicModel added : mTopics) {
            if (TextUtils.equals(added.getTopicId(), topic.getTopicId())) {
                return;
            }
        }
        mTopics.add(topic);
        editPublishContent.append("#" + topic.getTopicName() + "#");
    }

    private void setPrivacy(String privacy, String text) {
        this.privacy = privacy;
        videoprivacy_content.setText(text);
        iv_alllook.setVisibility("0".equals(privacy) ? View.VISIBLE : View.INVISIBLE);
        iv_friendlook.setVisibility("1".equals(privacy) ? View.VISIBLE : View.INVISIBLE);
        iv_onlylook.setVisibility("2".equals(privacy) ? View.VISIBLE : View.INVISIBLE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
    }

    /**
     * 可选地点：定位得到的区和市
     */
    private void loadLocations() {
        mPoiItems.clear();
        LatLonPoint point = new LatLonPoint(AppConfig.lat, AppConfig.lng);
        if (!TextUtils.isEmpty(AppConfig.district)) {
            mPoiItems.add(new PoiItem("", point, AppConfig.district, AppConfig.city));
        }
        if (!TextUtils.isEmpty(AppConfig.city)) {
            mPoiItems.add(new PoiItem("", point, AppConfig.city, AppConfig.province));
        }
        tv_city.setText(TextUtils.isEmpty(AppConfig.city) ? "定位中…" : AppConfig.city);
        ll_nodata.setVisibility(mPoiItems.isEmpty() ? View.VISIBLE : View.GONE);
        mPoiAdapter.notifyDataSetChanged();
        mMoreLocationAdapter.notifyDataSetChanged();
    }

    private void selectLocation(int position) {
        if (position < 0 || position >= mPoiItems.size()) {
            return;
        }
        location = mPoiItems.get(position).getTitle();
        textLocation.setText(location);
        mPoiAdapter.setSelectIndex(position);
        mMoreLocationAdapter.setSelectIndex(position);
        rl_searchmorelocation.setVisibility(View.GONE);
    }

    private void publish() {
        StringBuilder topicIds = new StringBuilder();
        for (TopicModel topic : mTopics) {
            if (topicIds.length() > 0) topicIds.append(",");
            topicIds.append(topic.getTopicId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("title", editPublishContent.getText().toString());
        map.put("topic_ids", topicIds.toString());
        map.put("location", location);
        map.put("privacy", privacy);
        map.put("video_path", mVideoPath);
        map.put("cover_path", mCoverImagePath);
        map.put("duration", mVideoDuration);
        AppApiService.getInstance().publishFilm(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (cbSaveLocal.isChecked() && !TextUtils.isEmpty(mVideoPath)) {
                    // 保存到本地相册
                    ContentValues values = DownLoadVideoUtil.getVideoContentValues(mthis, new File(mVideoPath), System.currentTimeMillis());
                    getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                SPUtils.getInstance().put("the_same_topic", "");
                Toasty.info(mthis, "发布成功").show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
