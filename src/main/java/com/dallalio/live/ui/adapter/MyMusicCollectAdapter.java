/*
 * Binds the collected-music list. Each row shows the cover, title, author and a preview label. The
 * label reads "停止" only for the row whose music id matches the stored playMusicId. Taps on the
 * main area, the right-hand area and the detail link go to the item child click listener.
 */
package com.dallalio.live.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 收藏的音乐：封面、歌名和作者（点它或右边试听/停止），“详情” 进音乐页；正在试听的那一行右边显示 “停止”。
 */
public class MyMusicCollectAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    /** 正在试听的音乐 id，空串表示没有 */
    private String playMusicId = "";

    public MyMusicCollectAdapter(List<MusicRespone> data) {
        super(R.layout.item_music_collect, data);
    }

    /**
     * Only stores the id. The caller must notify the adapter afterwards, or the labels keep their
     * old text.
     */
    public void setplayMusicId(String musicId) {
        playMusicId = musicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getCover(), helper.getView(R.id.iv_music_cover));
        // TextUtils.equals also handles null ids. Rows whose music_id equals playMusicId read
        // "停止"; all other rows read "试听".
        helper.setText(R.id.tv_music_title, item.getTitle())
                .setText(R.id.tv_music_author, item.getAuthor())
                .setText(R.id.tv_music_play, TextUtils.equals(playMusicId, item.getMusic_id()) ? "停止" : "试听")
                .addOnClickListener(R.id.ll_min, R.id.rl_right, R.id.tv_go);
    }
}
