/*
 * Shows one piece of music and the videos that use it, reusing CollectTargetActivity for the
 * header, collect button and list. The music_id extra is both the collect target id and the only
 * request parameter. initData fills the header from detailByMusicId, and request adds the same id
 * to the list query. onCollectChanged broadcasts an UpdateMusicCollect event.
 */
package com.dallalio.live.ui.activity;

import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.event.UpdateMusicCollect;
import com.dallalio.live.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 音乐：歌名、作者和用它的视频数（Music.detailByMusicId），收藏音乐，下面是用它拍的视频（Music.videosByMusicId）。
 * 收藏状态变了发 UpdateMusicCollect("collect_music")，选音乐页的收藏列表跟着刷新。
 * Intent：music_id 音乐 id
 */
public class MusicDetailActivity extends CollectTargetActivity {

    @Override
    protected String getTitleText() {
        return "音乐";
    }

    @Override
    protected String getCollectType() {
        return "music";
    }

    @Override
    protected String getTargetId() {
        return getIntent().getStringExtra("music_id");
    }

    private Map<String, Object> musicParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", getTargetId());
        return map;
    }

    @Override
    protected void initData() {
        // Base setup runs before the detail request is sent.
        super.initData();
        AppApiService.getInstance().detailByMusicId(musicParams(), new NetObserver<BaseResponse<MusicRespone>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MusicRespone> response) {
                MusicRespone music = response.getData();
                // The subtitle joins the author, two spaces and the use count; for example author
                // "A" with use_num 12 gives "A  12个视频使用". is_collect 1 marks the music as
                // collected, and any other value marks it as not collected.
                showTarget(music.getTitle(), music.getAuthor() + "  " + music.getUse_num() + "个视频使用", music.getIs_collect() == 1);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void onCollectChanged() {
        // The event carries the tag collect_music so receivers can tell which collection changed.
        EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
    }

    @Override
    protected void request(Map<String, Object> map) {
        // putAll adds music_id alongside whatever the base class already put in the map.
        map.putAll(musicParams());
        AppApiService.getInstance().videosByMusicId(map, listObserver());
    }
}
