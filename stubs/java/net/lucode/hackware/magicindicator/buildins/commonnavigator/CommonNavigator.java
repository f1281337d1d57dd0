/* Stand-in for MagicIndicator 1.6.0 commonnavigator.CommonNavigator (not served): builds the adapter's
   title views in a horizontal row (spread evenly in adjust mode, otherwise scrollable) with the
   adapter's indicator drawn over the same area, and passes the page events to both. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * A new adapter is laid out at once only when the navigator already has a parent; otherwise
     * onAttachToMagicIndicator builds the tabs. The library's navigator skips the same adapter set
     * twice and rebuilds through the adapter's notifyDataSetChanged, which this stub's adapter
     * does not have.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) {
            init();
        }
    }

    /** true: the titles share the width evenly; false: they keep their size and scroll. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Where the selected title is kept when the row scrolls (0 = left edge, 1 = right edge). */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        mPositionDataList.clear();
        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                // Adjust mode gives every title weight 1 here, while the library asks the adapter
                // for each title's weight through getTitleWeight, which is 1 by default.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            // The indicator is always stacked over the titles in this stub, unlike the library,
            // where it sits under them unless setIndicatorOnTop is used.
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        applySelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = mTitleContainer.getLeft() + v.getLeft();
            data.mRight = mTitleContainer.getLeft() + v.getRight();
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                // Text edges come from measureText, are clamped to the title's own bounds and are
                // only found for TextView titles, whereas the library asks titles implementing its
                // measurable-title interface for their content edges.
                int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
                int center = data.horizontalCenter();
                data.mContentLeft = Math.max(data.mLeft, center - textWidth / 2);
                data.mContentRight = Math.min(data.mRight, center + textWidth / 2);
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(mCurrentIndex, 0, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        if (positionOffset > 0) {
            // 颜色渐变：离开 position，进入 position + 1，其余为普通
            for (int i = 0; i < count; i++) {
                IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
                if (i == position) {
                    titleView.onLeave(i, count, positionOffset);
                } else if (i == position + 1) {
                    titleView.onEnter(i, count, positionOffset);
                } else {
                    titleView.onLeave(i, count, 1f);
                }
            }
        }
        if (mScrollView != null && !mPositionDataList.isEmpty()) {
            PositionData current = positionAt(position);
            PositionData next = positionAt(position + 1);
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            // The row always jumps straight to the pivot and follows the finger; the library's
            // setFollowTouch, setSmoothScroll and setEnablePivotScroll choices are not offered
            // here.
            mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
    }

    private void applySelection() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    private PositionData positionAt(int index) {
        return mPositionDataList.get(Math.max(0, Math.min(index, mPositionDataList.size() - 1)));
    }
}
