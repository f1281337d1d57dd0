/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served; the danmaku renderer is a plain
   stand-in): the danmaku view as the live room sees it. show/hide/pause/resume/release/addDanmaku
   are what the room's DanMuControl drives. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        /** danmakus: the danmakus under the touch. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A tap on the view that hit no danmaku. */
        boolean onViewClick(IDanmakuView view);
    }

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void addDanmaku(BaseDanmaku item);

    void show();

    void hide();

    void pause();

    void resume();

    void release();
}
