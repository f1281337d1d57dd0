/*
 * Builds a bottom panel with two horizontal lists, beauty adjustments with a shared seek bar and
 * filters, and switches between them with a radio group. Clicks from both lists land in one
 * onItemClick, and the isBeauty flag set by the radio group decides which list they came from.
 * Seek bar values from 0 to 100 are divided by 100 and passed through updateBeauty to the
 * OnFUControlListener, which also records them in ResourcesBeautyUtil.sBeautifyParamsLive so that
 * rebuilt item lists show the same values. The listener must be set before any beauty value is
 * applied, because updateBeauty calls it without a null check.
 */
package com.dallalio.live.view.beauty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.OnFUControlListener;
import com.dallalio.live.R;
import com.dallalio.live.decoration.BeautyItemDecoration;
import com.dallalio.live.ui.adapter.beauty.BeautyAdapter;
import com.dallalio.live.ui.adapter.beauty.FilterAdapter;
import com.dallalio.live.view.IndicatorSeekBar;

public class BeautyFilterBottomView extends BaseBottomView
        implements BaseQuickAdapter.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

    private LinearLayout ll_beauty_reset;
    private FilterAdapter filterAdapter;
    private BeautyAdapter beautyAdapter;
    private RecyclerView beauty_recyclerView, filter_recyclerView;
    private IndicatorSeekBar indicatorSeekBar;
    private RadioGroup mBottomCheckGroup;
    private OnFUControlListener mOnFUControlListener;

    /**
     * Index of the beauty item the seek bar currently edits; it starts at the first item and
     * changes only on a beauty list click.
     */
    private int mPosition = 0;
    /**
     * True while the beauty list is shown; onItemClick uses it to tell which adapter a click came
     * from.
     */
    public boolean isBeauty = true;

    public void setOnFUControlListener(@NonNull OnFUControlListener mOnFUControlListener) {
        this.mOnFUControlListener = mOnFUControlListener;
    }


    public BeautyFilterBottomView(@NonNull Context context) {
        this(context, null);
    }

    public BeautyFilterBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyFilterBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Writes the new value into the selected item and applies it scaled to 0..1, so 40 becomes
     * 0.4f. SeekBar also calls this when setProgress changes the value in code, not only on drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        indicatorSeekBar.updateTextView(progress);
        beautyAdapter.getItem(mPosition).setProgress(progress);
        updateBeauty(mPosition, beautyAdapter.getItem(mPosition).getProgress() / 100f);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_view_beauty_filter, this);
        //将美颜和滤镜加入列表
        indicatorSeekBar = view.findViewById(R.id.indicatorSeekBar);

        beauty_recyclerView = view.findViewById(R.id.beauty_recyclerView);
        filter_recyclerView = view.findViewById(R.id.filter_recyclerView);
        mBottomCheckGroup = view.findViewById(R.id.radio_group_beauty_new);
        ll_beauty_reset = view.findViewById(R.id.ll_beauty_reset);

        // Items are built from the current sBeautifyParamsLive, so the panel opens showing the
        // last applied values.
        beautyAdapter = new BeautyAdapter(ResourcesBeautyUtil.getVideoLiveItemList(mContext));
        beauty_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        beauty_recyclerView.addItemDecoration(new BeautyItemDecoration(SizeUtils.dp2px(16)));
        beauty_recyclerView.setAdapter(beautyAdapter);
        beautyAdapter.setOnItemClickListener(this);

        filterAdapter = new FilterAdapter();
        filter_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        filter_recyclerView.addItemDecoration(new BeautyItemDecoration(SizeUtils.dp2px(16)));
        filter_recyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        indicatorSeekBar.setOnSeekBarChangeListener(this);

        initViewTopRadio();
    }

    private void initViewTopRadio() {
        mBottomCheckGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is -1 when the group is cleared, and that case leaves the panels as
                // they are.
                if (checkedId != -1) {
                    //美颜和滤镜
                    clickViewBottomRadio(checkedId);
                }
            }
        });

        // ResetClickListener calls onReset only from the confirmation dialog's positive button.
        ll_beauty_reset.setOnClickListener(new ResetClickListener(this));
    }


    /**
     * 重置全部美颜参数，并选回第一个滤镜
     */
    final void onReset() {
        // All twelve defaults are passed in; positions 8 to 11 reach no listener call in
        // updateBeauty and are only stored.
        for (int i = 0; i < ResourcesBeautyUtil.sDefaultBeautifyParamsLive.length; i++) {
            updateBeauty(i, ResourcesBeautyUtil.sDefaultBeautifyParamsLive[i]);
        }
        // Rebuilding must come after the loop, since getVideoLiveItemList reads
        // sBeautifyParamsLive, which the loop has just set back to the defaults.
        beautyAdapter.setNewData(ResourcesBeautyUtil.getVideoLiveItemList(mContext));
        // The seek bar moves to the reset value of the item still selected by mPosition.
        indicatorSeekBar.updateTextView(beautyAdapter.getItem(mPosition).getProgress());
        indicatorSeekBar.getSeekBar().setProgress(beautyAdapter.getItem(mPosition).getProgress());
        // The filter side is reset by selecting and reporting the first filter item.
        filterAdapter.setIsSelected(0);
        if (null != mOnFUControlListener) {
            mOnFUControlListener.onFilterNameSelected(filterAdapter.getItem(0));
        }
    }

    /**
     * 切换美颜和滤镜
     */
    private void clickViewBottomRadio(int checkedId) {
        // Everything is hidden first; an id matching neither radio button leaves all four views
        // hidden and isBeauty unchanged.
        beauty_recyclerView.setVisibility(GONE);
        ll_beauty_reset.setVisibility(GONE);
        indicatorSeekBar.setVisibility(GONE);
        filter_recyclerView.setVisibility(GONE);
        if (checkedId == R.id.beauty_radio_beauty_new) {
            beauty_recyclerView.setVisibility(VISIBLE);
            ll_beauty_reset.setVisibility(VISIBLE);
            indicatorSeekBar.setVisibility(VISIBLE);
            isBeauty = true;
        } else if (checkedId == R.id.beauty_radio_filter_new) {
            filter_recyclerView.setVisibility(VISIBLE);
            isBeauty = false;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks from both adapters arrive here with only a position, so isBeauty picks the
        // adapter the position belongs to.
        if (isBeauty) {
            beautyAdapter.setIsSelected(position);
            mPosition = position;
            indicatorSeekBar.updateTextView(beautyAdapter.getItem(position).getProgress());
            // If the value differs, this also fires onProgressChanged, which stores and applies
            // the same value before the call below does it again.
            indicatorSeekBar.getSeekBar().setProgress(beautyAdapter.getItem(position).getProgress());
            updateBeauty(position, beautyAdapter.getItem(position).getProgress() / 100f);
            indicatorSeekBar.setVisibility(VISIBLE);
        } else {
            filterAdapter.setIsSelected(position);
            if (null != mOnFUControlListener) {
                mOnFUControlListener.onFilterNameSelected(filterAdapter.getItem(position));
            }
        }
    }

    /**
     * Maps a beauty list position to its listener call, with progress expected in 0..1. Positions
     * 0 to 7 each call one listener method; other positions only store the value.
     */
    public void updateBeauty(int position, float progress) {
        switch (position) {
            case 0:
                mOnFUControlListener.onRedLevelSelected(progress);
                break;//红润
            case 1:
                mOnFUControlListener.onBlurLevelSelected(progress);
                break;//磨皮
            case 2:
                mOnFUControlListener.onColorLevelSelected(progress);
                break;//美白
            case 3:
                mOnFUControlListener.onCheekThinningSelected(progress);
                break;//瘦脸
            case 4:
                mOnFUControlListener.onEyeEnlargeSelected(progress);
                break;//大眼
            case 5:
                mOnFUControlListener.onIntensityNoseSelected(progress);
                break;//瘦鼻
            case 6:
                mOnFUControlListener.onIntensityForeheadSelected(progress);
                break;//额头
            case 7:
                mOnFUControlListener.onIntensityChinSelected(progress);
                break;//下巴
            default:
                break;
        }
        // Storing the value keeps item lists later built by getVideoLiveItemList in step with what
        // was applied; a position past the array length throws.
        ResourcesBeautyUtil.sBeautifyParamsLive[position] = progress;
    }

    @Override
    public boolean isPlayerNeedZoom() {
        return false;
    }

}
