/*
 * Forwards danmaku messages and lifecycle calls to an IDanmakuView that is supplied later through
 * setDanmakuView. Until a view is set, and after destroy releases it and drops the reference,
 * every method returns without doing anything, so calls made outside that window are silently
 * ignored.
 */
package com.dallalio.live.widget;

import android.content.Context;

import com.dallalio.live.entity.response.bean.DanMu;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕控制：把直播间的弹幕消息交给弹幕视图显示，并跟随页面的显示/隐藏、暂停/恢复、销毁
 */
public class DanMuControl {

    private IDanmakuView mDanmakuView;

    /**
     * The context argument is not used or stored.
     */
    public DanMuControl(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    /**
     * 添加一条弹幕，文字为 "昵称：内容"，userHash 记下发送者 id（点击弹幕时据此打开用户卡片）
     */
    public void addDanmu(Context context, DanMu danMu) {
        if (mDanmakuView == null || danMu == null) {
            return;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        // A null name or content becomes the text "null" through string concatenation.
        danmaku.text = danMu.getNice_name() + "：" + danMu.getContent();
        danmaku.userHash = danMu.getUser_id();
        mDanmakuView.addDanmaku(danmaku);
    }

    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    public void pause() {
        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null) {
            mDanmakuView.resume();
        }
    }

    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }
}
