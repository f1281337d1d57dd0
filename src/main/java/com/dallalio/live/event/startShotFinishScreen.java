package com.dallalio.live.event;

/**
 * @des: 截屏结束，state 为 true 表示截屏成功（截图存在 MyApplication 里）
 */

public class startShotFinishScreen {
    private boolean state;

    public startShotFinishScreen(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
