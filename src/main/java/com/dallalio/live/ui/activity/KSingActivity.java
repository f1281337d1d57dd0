/*
 * Song picker for a live room. It lists recommended songs until a song sheet is picked; after
 * that, mCategoryId holds the sheet's id and request switches to that category's songs. Picking a
 * sheet goes through SongSheetListActivity for a result, which stores the category, retitles the
 * screen and reloads. Tapping a song posts a SingSongEvent with that item on the default EventBus
 * and closes the screen.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.entity.response.RecommendMusicResponse;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.event.SingSongEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间点歌：推荐的歌，右上角换成一个歌单里的歌。点一首歌即开唱：交给房间（SingSongEvent）后关闭。
 */
public class KSingActivity extends BaseListActivity<MusicRespone> {

    /**
     * Request code that onActivityResult matches to recognise the song-sheet result.
     */
    private static final int REQUEST_SONG_SHEET = 1;
    /**
     * An empty string selects the recommended-songs branch in request.
     */
    private String mCategoryId = "";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_song_sheet_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    @Override
    protected String getTitleText() {
        return "点歌";
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_song_sheet).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SongSheetListActivity.class), REQUEST_SONG_SHEET));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from mAdapter at the tapped position. finish() runs right after
            // posting, so the room receives the song only through the event.
            EventBus.getDefault().post(new SingSongEvent(mAdapter.getItem(position)));
            finish();
        });
    }

    @Override
    protected BaseQuickAdapter<MusicRespone, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<MusicRespone, BaseViewHolder>(R.layout.adapter_list_songsheet) {
            @Override
            protected void convert(BaseViewHolder helper, MusicRespone item) {
                helper.setText(R.id.tv_name, item.getTitle() + " - " + item.getAuthor());
            }
        };
    }

    /** 选了歌单时是歌单里的歌，否则是推荐的歌 */
    @Override
    protected void request(Map<String, Object> map) {
        if (mCategoryId.isEmpty()) {
            // The recommend response wraps its list in an object, so an inline ListObserver
            // unwraps it with getData().getList(). The category branch uses the stock
            // listObserver() instead.
            AppApiService.getInstance().recommendMusic(map, new ListObserver<BaseResponse<RecommendMusicResponse>>() {
                @Override
                protected List<MusicRespone> getList(BaseResponse<RecommendMusicResponse> response) {
                    return response.getData().getList();
                }
            });
        } else {
            // Adds category_id to the paging map that BaseListActivity supplies.
            map.put("category_id", mCategoryId);
            AppApiService.getInstance().musicsByCategory(map, listObserver());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data counts. A cancel keeps the current list and title.
        if (requestCode == REQUEST_SONG_SHEET && resultCode == RESULT_OK && data != null) {
            mCategoryId = data.getStringExtra("category_id");
            ((TextView) findViewById(R.id.title_txt)).setText(data.getStringExtra("title"));
            // Reruns the list load, which now takes the category branch of request.
            loadData();
        }
    }
}
