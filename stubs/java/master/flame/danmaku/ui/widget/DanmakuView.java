/* Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, not served; the renderer is a
   plain stand-in): an empty, see-through view. It draws no danmaku, so no danmaku is ever tapped and
   touches pass through to the views below. show/hide switch its visibility. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends View implements IDanmakuView {

    private OnDanmakuClickListener mOnDanmakuClickListener;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        mOnDanmakuClickListener = listener;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
