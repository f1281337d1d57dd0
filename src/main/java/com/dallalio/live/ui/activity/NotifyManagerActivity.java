/*
 * Shows eight notification switches, loads each one's on/off state from stored preferences, and
 * reports every change to the server. initView reads the stored strings into the int flags and the
 * toggles. initListener then wires each toggle so that a change updates its flag and calls
 * switchStatus. switchStatus sends all eight flags in one request, not only the changed one. On
 * success it writes the values the server returns back into preferences, which is what the next
 * initView reads. The int fields are the state shared between the listeners and the request.
 */
package com.dallalio.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NotifyManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_atpush)
     TextView tv_atpush;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.atpush_togglebtn)
    ToggleButton atpush_togglebtn;
    /**
     * The ids here do not always match the field names: tbcomment_push is bound to
     * tb_reminder_switch, tblike_push to tb_list_invisible, tbfollow_push to comment_togglebtn,
     * tbfollow_new_push to comment_people_toggle and tbfollow_live_push to commend_live_toggle.
     */
    @BindView(R.id.tb_reminder_switch) ToggleButton tbcomment_push;
    @BindView(R.id.rl_reminder_switch)RelativeLayout rlReminderSwitch;
    @BindView(R.id.tb_list_invisible) ToggleButton tblike_push;
    @BindView(R.id.rl_list_invisible)RelativeLayout rlListInvisible;
    @BindView(R.id.comment_togglebtn)  ToggleButton tbfollow_push;
    @BindView(R.id.comment_people_toggle) ToggleButton tbfollow_new_push;
    @BindView(R.id.recommend_videoe_toggle) ToggleButton recommendVideoeToggle;
    @BindView(R.id.commend_live_toggle)ToggleButton tbfollow_live_push;
    @BindView(R.id.private_msg_toggle)ToggleButton tbmsg_push;
    @BindView(R.id.rv_at_push) RelativeLayout rv_at_push;
    @BindView(R.id.rv_black_menu)RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_black) RelativeLayout rvBlack;
    @BindView(R.id.rv_black_recommend_video) RelativeLayout rvBlackRecommendVideo;
    @BindView(R.id.rv_black_commend_live) RelativeLayout rvBlackCommendLive;
    @BindView(R.id.rv_black_private_msg)  RelativeLayout rvBlackPrivateMsg;

    /**
     * Each flag is 0 or 1 and mirrors one toggle. All eight are sent together by switchStatus, so
     * whatever value a flag holds is sent again whenever any other switch changes.
     */
    private int comment_push=0;
    private int like_push=0;
    private int follow_push=0;
    private int follow_new_push=0;
    private int follow_live_push=0;
    private int recommend_push=0;
    private int msg_push=0;
    private int at_push=0;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Treats the toolbar as the title bar and sets the status and navigation bar colours. It
        // asks for light status-bar text.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.notify_manager));
        // Replaces the at-mention row label with a fixed literal rather than a string resource.
        tv_atpush.setText("@我的");
        // Only the exact stored string "1" turns a switch on; any other value leaves the flag at
        // 0. The same pattern repeats for each of the eight keys, which are the keys switchStatus
        // sends and writes back.
        if (SPUtils.getInstance().getString("comment_push").equals("1")){
            comment_push=1;
           // The listeners are attached later (initListener), so setting the state here sends
           // nothing while the screen loads.
           tbcomment_push.setSelected(true);
           tbcomment_push.setChecked(true);
        }else {
            comment_push=0;
            tbcomment_push.setSelected(false);
        }
        if (SPUtils.getInstance().getString("like_push").equals("1")){
            tblike_push.setSelected(true);
            tblike_push.setChecked(true);
            like_push=1;
        }else {
            like_push=0;
            tblike_push.setSelected(false);
        }
        if (SPUtils.getInstance().getString("follow_push").equals("1")){
            follow_push=1;
            tbfollow_push.setSelected(true);
            tbfollow_push.setChecked(true);
        }else {
            follow_push=0;
            tbfollow_push.setSelected(false);
        }
        if (SPUtils.getInstance().getString("follow_new_push").equals("1")){
            tbfollow_new_push.setSelected(true);
            tbfollow_new_push.setChecked(true);
            follow_new_push=1;
        }else {
            tbfollow_new_push.setSelected(false);
            follow_new_push=0;
        }
        if (SPUtils.getInstance().getString("follow_live_push").equals("1")){
            follow_live_push=1;
           tbfollow_live_push.setSelected(true);
           tbfollow_live_push.setChecked(true);
        }else {
            follow_live_push=0;
            tbfollow_live_push.setSelected(false);
        }
        if (SPUtils.getInstance().getString("recommend_push").equals("1")){
            recommend_push=1;
            recommendVideoeToggle.setSelected(true);
            recommendVideoeToggle.setChecked(true);
        }else {
            recommend_push=0;
            recommendVideoeToggle.setSelected(false);
        }
        if (SPUtils.getInstance().getString("msg_push").equals("1")){
            msg_push=1;
            tbmsg_push.setSelected(true);
            tbmsg_push.setChecked(true);
        }else {
            msg_push=0;
            tbmsg_push.setSelected(false);
        }
        if (SPUtils.getInstance().getString("at_push").equals("1")){
            at_push=1;
            atpush_togglebtn.setSelected(true);
            atpush_togglebtn.setChecked(true);
        }else {
            at_push=0;
            atpush_togglebtn.setSelected(false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every listener follows the same steps. It copies the checked state into the selected
        // state, sets its flag to 1 or 0, then sends the full set. Example: switching this on
        // while the other seven flags are 0 sends at_push=1 and 0 for the other seven keys.
        atpush_togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                atpush_togglebtn.setSelected(isChecked);
                if (atpush_togglebtn.isChecked()){
                    at_push=1;
                }else {
                    at_push=0;
                }
                switchStatus();
            }
        });
        tblike_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tblike_push.setSelected(isChecked);
                if (tblike_push.isChecked()){
                    like_push=1;
                }else {
                    like_push=0;
                }
                switchStatus();
            }
        });
        tbcomment_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbcomment_push.setSelected(isChecked);
                if (tbcomment_push.isChecked()){
                    comment_push=1;
                }else {
                    comment_push=0;
                }
                switchStatus();
            }
        });
        tbfollow_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_push.setSelected(isChecked);
                if (tbfollow_push.isChecked()){
                    follow_push=1;
                }else {
                    follow_push=0;
                }
                switchStatus();
            }
        });
        // Same steps as the listeners above. The field name differs from its view id, which is
        // comment_people_toggle.
        tbfollow_new_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_new_push.setSelected(isChecked);
                if (tbfollow_new_push.isChecked()){
                    follow_new_push=1;
                }else {
                    follow_new_push=0;
                }
                switchStatus();
            }
        });
        recommendVideoeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recommendVideoeToggle.setSelected(isChecked);
                if (recommendVideoeToggle.isChecked()){
                    recommend_push=1;
                }else {
                    recommend_push=0;
                }
                switchStatus();
            }
        });
        tbfollow_live_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_live_push.setSelected(isChecked);
                if (tbfollow_live_push.isChecked()){
                    follow_live_push=1;
                }else {
                    follow_live_push=0;
                }
                switchStatus();
            }
        });
        tbmsg_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbmsg_push.setSelected(isChecked);
                if (tbmsg_push.isChecked()){
                    msg_push=1;
                }else {
                    msg_push=0;
                }
                switchStatus();
            }
        });

    }



    /**
     * Builds a map with all eight flags as Integer values, keyed by the same names used in
     * preferences. The server therefore gets the complete current state of the screen in every
     * call. Toggling several switches in a row sends one request per change.
     */
    private void switchStatus(){
        Map<String, Object> map = new HashMap<>();
        map.put("comment_push",comment_push);
        map.put("like_push",like_push);
        map.put("follow_push",follow_push);
        map.put("follow_new_push",follow_new_push);
        map.put("recommend_push",recommend_push);
        map.put("follow_live_push",follow_live_push);
        map.put("msg_push",msg_push);
        map.put("at_push",at_push);
        // mthis is passed to the observer as its context. The request's Disposable is handed back
        // through disposable() below.
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis,false) {

            @Override
            public void disposable(Disposable disposable) {
                // Registers the subscription with the base activity's composite so it is held with
                // the others there.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // Each value from the response is stored only if it is non-null, so a field the
                // server omits keeps its previous stored value.
                if (response.getData().getComment_push()!=null){
                    SPUtils.getInstance().put("comment_push", response.getData().getComment_push());
                }
                if (response.getData().getFollow_new_push()!=null){
                    SPUtils.getInstance().put("follow_new_push", response.getData().getFollow_new_push());
                }
                if (response.getData().getLike_push()!=null){
                    SPUtils.getInstance().put("like_push", response.getData().getLike_push());
                }
                if (response.getData().getFollow_push()!=null){
                    SPUtils.getInstance().put("follow_push", response.getData().getFollow_push());
                }
                if (response.getData().getMsg_push()!=null){
                    SPUtils.getInstance().put("msg_push", response.getData().getMsg_push());
                }
                if (response.getData().getFollow_live_push()!=null){
                    SPUtils.getInstance().put("follow_live_push", response.getData().getFollow_live_push());
                }
                if (response.getData().getRecommend_push()!=null){
                    SPUtils.getInstance().put("recommend_push", response.getData().getRecommend_push());
                }
                // download_switch is saved as well, though no switch on this screen controls it.
                if (response.getData().getDownload_switch()!=null){
                    SPUtils.getInstance().put("download_switch", response.getData().getDownload_switch());
                }
                if (response.getData().getAt_push()!=null){
                    SPUtils.getInstance().put("at_push", response.getData().getAt_push());
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure only a toast is shown: a fixed prefix followed by the server message.
                // The flag and toggle keep the new state while preferences keep the old one, so
                // reopening the screen shows the stored value again.
                Toasty.info(mthis, "设置失败" + message).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This layout must contain every id bound in NotifyManagerActivity_ViewBinding, or binding
     * throws.
     */
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_notifymanager;
    }
}
