/*
 * Shows the channel list stored in preferences as a three-column grid. It returns the channel the
 * user taps by posting a ChannelChooseEvent on the default EventBus and then closes. Unless the
 * launching bundle's flag is editvideo, an extra entry with id 0 goes first, ahead of the stored
 * channels.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.FilmChannelResponse;
import com.dallalio.live.event.ChannelChooseEvent;
import com.dallalio.live.ui.adapter.ChannelVideoAdapter;
import com.dallalio.live.utils.GsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoChannelActivity extends BaseActivity {

    @BindView(R.id.rlv_videoChannel)
    RecyclerView rlvVideoChannel;
    private ChannelVideoAdapter videoAdapter;
    private List<FilmChannelResponse> channelResponses;
    /**
     * Read from the launch bundle in parseInt; a null value counts as not editvideo, so the extra
     * entry is added.
     */
    private String flag;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag = bundle.getString("flag");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_channel;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    public void initView() {
        setUpBackToolbar(getResources().getString(R.string.choosechannl));
        rlvVideoChannel.setLayoutManager(new GridLayoutManager(this, 3));
        videoAdapter = new ChannelVideoAdapter(this, R.layout.item_video_channel, channelResponses);
        rlvVideoChannel.setAdapter(videoAdapter);
        // Click positions index channelResponses directly, so they include the extra entry. With
        // two stored channels and no flag, position 0 is the id 0 entry and position 2 is the
        // second stored channel.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new ChannelChooseEvent(channelResponses.get(position)));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getgetFilmChannel();
    }

    /**
     * Parses the tabDict preference as a list of FilmChannelResponse and inserts the extra entry
     * at index 0 when needed. It hands that same list to the adapter, which is why item clicks can
     * look positions up in channelResponses.
     */
    private void getgetFilmChannel() {
        String tabDict = SPUtils.getInstance().getString("tabDict");
        channelResponses = GsonUtils.getInsatance().jsonToList(tabDict, FilmChannelResponse.class);
        if (!TextUtils.equals(flag, "editvideo")) {
            FilmChannelResponse response = new FilmChannelResponse();
            response.setId("0");
            response.setName("全部");
            channelResponses.add(0, response);
        }
        videoAdapter.setNewData(channelResponses);
    }
}
