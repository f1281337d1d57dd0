/*
 * Routes each Message by its what code to a branch that acts directly on the fields and views of
 * VideoPlayerActivity. Most branches cast msg.obj to ChatBean and read one socket payload from it.
 * State shared across branches lives on the activity: pk_id gates the PK timer, result, acing and
 * end branches; isPay and isBeLive guard playback start; mConnectVoiceStatus, mLinkMicMsgs and the
 * paired video view list track voice links; mRedPacketInfoList collects red packets. Dialog
 * buttons go to the small listener classes, which hold this handler to reach the activity again.
 */
package com.dallalio.live.ui.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.star.baselibrary.dialog.MessageDialog;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.dialog.DialogHelp;
import com.dallalio.live.entity.response.RedPacketInfo;
import com.dallalio.live.entity.response.socket.Acing;
import com.dallalio.live.entity.response.socket.BeginPk;
import com.dallalio.live.entity.response.socket.BuildLinkMicMsg;
import com.dallalio.live.entity.response.socket.ContributorBean;
import com.dallalio.live.entity.response.socket.DenyConnectMsg;
import com.dallalio.live.entity.response.socket.FinishLinkMicMsg;
import com.dallalio.live.entity.response.socket.InviteLinkMicMsg;
import com.dallalio.live.entity.response.socket.LivePay;
import com.dallalio.live.entity.response.socket.PkResult;
import com.dallalio.live.entity.response.socket.Pking;
import com.dallalio.live.entity.response.socket.RefreshRedPacketMsg;
import com.dallalio.live.entity.response.socket.SwitchMode;
import com.dallalio.live.entity.response.socket.UpdatePkEnergy;
import com.dallalio.live.ui.fragment.dialog.EndConnectVoiceDialog;
import com.dallalio.live.utils.StringUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.MoveTXCloudVideoView;
import com.dallalio.live.websocket.ChatBean;

import java.util.List;

// Dispatches socket messages to the player activity by message code
class VideoPlayerActivityHandler extends Handler {

    /**
     * Strong reference to the activity. The listener classes read it through this field, so it is
     * their only route from dialog buttons back to activity state.
     */
    final VideoPlayerActivity activity;


    VideoPlayerActivityHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message dialog that is still showing is closed before the live session ends, so it
        // does not stay on screen with the live-end dialog.
        if (msg.what == 11) {
            if (activity.msgDialog != null && activity.msgDialog.isShowing())
                activity.msgDialog.dismiss();
            activity.onLiveEnd();
            activity.showLiveEndDialog(activity.roomId, "Consumer");
        } else if (msg.what == 7) {
            activity.onKick((ChatBean) msg.obj);
        } else if (msg.what == 12) {
            // Playback ends before the dialog appears. The dialog is not cancelable, so the only
            // way out is its button, which opens the live-end dialog.
            activity.videoPlayerEnd();
            DialogHelp.getMessageDialog(activity, ((ChatBean) msg.obj)
                    .getSuperClose().getData().getMsg(), new SuperCloseClickListener(this)).setCancelable(false).show();

        } else if (msg.what == 19) {
            String content = ((ChatBean) msg.obj).getKickRoom().getData().getMsg();
            activity.videoPlayerEnd();
            // An empty message, or one without the given phrase, opens a common dialog whose
            // button finishes the activity. A message that contains the phrase finishes the
            // activity at once, with no dialog.
            if (content.isEmpty() || !content.contains("已被封禁")) {
                activity.ShowCommonDialog(activity,
                        content,
                        new FinishClickListener(this));
            } else {
                activity.finish();
            }
        } else if (msg.what == 20) {
            SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
            activity.onDealWithRoom(switchMode);
        } else if (msg.what == 21) {
            LivePay livePay = ((ChatBean) msg.obj).getLivePay();
            // Code "0" marks the room as paid and starts the stream only once. isBeLive stays true
            // after the first start, so repeated success messages do not restart the player.
            if (TextUtils.equals("0", livePay.getCode())) {
                activity.isPay = true;
                if (!activity.isBeLive) {
                    activity.mLivePlayer.startPlay(activity.publishUrl, activity.mMainPlayType);
                    activity.ivBgLoading.setVisibility(View.GONE);
                    activity.isBeLive = true;
                }
            } else if (TextUtils.equals("1005", livePay.getCode())) {
                activity.isPay = false;
                activity.showRechargeDialog("1");
                if (activity.roomType.equals("3")) {
                    if (activity.mHandler != null) {
                        activity.mHandler.removeCallbacks(activity.heartbeatTask);
                    }
                    activity.onLiveStop();
                    activity.isBeLive = false;
                }
            } else if (TextUtils.equals("1008", livePay.getCode())) {
                activity.isPay = false;
                DialogHelp.getConfirmDialog(activity,
                        livePay.getMsg(),
                        new PayConfirmListener(this),
                        new PayCancelListener(this))
                        .setCancelable(false).show();
            } else {
                activity.isPay = false;
                Toasty.info(activity, livePay.getMsg()).show();
            }
        } else if (msg.what == 23) {
            // Stores the PK id, type and both sides' info on the activity before calling startPK.
            // The non-empty pk_id set here is what lets the PK timer, result, acing and end
            // messages pass their guards.
            BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
            activity.pk_id = beginPk.getData().getPk_id();
            activity.pk_type = beginPk.getData().getPk_type();

            activity.activeInfo = beginPk.getData().getActive_info();
            activity.targetInfo = beginPk.getData().getTarget_info();

            activity.isPkstate = true;
            activity.startPK();
        } else if (msg.what == 24) {
            if (!TextUtils.isEmpty(activity.pk_id)) {
                Pking pking = ((ChatBean) msg.obj).getPking();
                // The time field must parse as a decimal integer, otherwise Integer.parseInt
                // throws out of handleMessage. StringUtils.getTime formats that value for the
                // timer label.
                String text = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                activity.tvTimetext.setText("" + text);
                activity.ivTimeicon.setVisibility(View.VISIBLE);
                // The time panel is shown only when the target user list is visible. The icon and
                // text are updated either way.
                if (activity.hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                    activity.llTimepanel.setVisibility(View.VISIBLE);
                }
                
                // At time "8" a sound starts, and its completion listener restarts it, so it loops
                // until time "0" stops and releases it.
                if ("8".equals(pking.getData().getTime())) {
                    activity.mMediaPlayer = MediaPlayer.create(activity, R.raw.doudou);
                    activity.mMediaPlayer.start();
                    activity.mMediaPlayer.setOnCompletionListener(mp -> {
                        TLog.log("MediaPlayer onCompletion:");
                        activity.mMediaPlayer.start();
                    });
                    // On a playback error the player is reset, released and set to null, so the
                    // null check in the "0" branch then skips it.
                    activity.mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        TLog.log("MediaPlayer setOnErrorListener:");
                        if (activity.mMediaPlayer != null) {
                            activity.mMediaPlayer.reset();
                            activity.mMediaPlayer.release();
                            activity.mMediaPlayer = null;
                        }
                        return false;
                    });
                }
                if ("0".equals(pking.getData().getTime())) {
                    if (activity.mMediaPlayer != null) {
                        activity.mMediaPlayer.stop();
                        activity.mMediaPlayer.release();
                        activity.mMediaPlayer = null;
                    }
                }
                // At time "10" the countdown image is shown and the countdown thread is started.
                if ("10".equals(pking.getData().getTime())) {
                    activity.mCountDownIv.setVisibility(View.VISIBLE);
                    activity.createCountdownThread();
                }
            }
        } else if (msg.what == 25) {

            if (!TextUtils.isEmpty(activity.pk_id)) {
                PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                if (TextUtils.equals(pkResult.getData().getWin_status(), "0")) {//平局// 0平局 1胜利 -1失败
                    activity.ivVideo01Result.setImageResource(R.drawable.awb);
                    activity.ivVideo02Result.setImageResource(R.drawable.awb);
                    activity.ivVideo01Result.setVisibility(View.VISIBLE);
                    activity.ivVideo02Result.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(pkResult.getData().getWin_status(), "1") || TextUtils.equals(pkResult.getData().getWin_status(), "-1")) {//有输赢关系
                    // When the reported user id equals this room's anchor's, b26 goes on
                    // ivVideo01Result and toumingtup on ivVideo02Result; otherwise the two images
                    // swap. Any win_status other than the three listed leaves both images
                    // unchanged.
                    if (TextUtils.equals(activity.anchorInfo.getUser_id(), pkResult.getData().getUser_id())) {
                        activity.ivVideo01Result.setImageResource(R.drawable.b26);
                        activity.ivVideo02Result.setImageResource(R.drawable.toumingtup);
                        activity.ivVideo01Result.setVisibility(View.VISIBLE);
                        activity.ivVideo02Result.setVisibility(View.VISIBLE);
                    } else {
                        activity.ivVideo01Result.setImageResource(R.drawable.toumingtup);
                        activity.ivVideo02Result.setImageResource(R.drawable.b26);
                        activity.ivVideo01Result.setVisibility(View.VISIBLE);
                        activity.ivVideo02Result.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (msg.what == 26) {
            if (!TextUtils.isEmpty(activity.pk_id)) {
                Acing acing = ((ChatBean) msg.obj).getAcing();
                // The acing text is put in front of the formatted time and shown in the main blue
                // colour, with the clock icon hidden. The time field must be an integer here too.
                activity.tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                activity.tvTimetext.setTextColor(activity.getResources().getColor(R.color.main_blue));
                activity.llTimepanel.setVisibility(View.VISIBLE);
                activity.ivTimeicon.setVisibility(View.GONE);
                activity.tvTimetext.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 27) {
            if (!TextUtils.isEmpty(activity.pk_id)) {
                activity.endPK();
            }
        } else if (msg.what == 28) {
            // Energy is used as a fraction of the bar, and the bar and labels are laid out so the
            // left side always shows this room's anchor.
            UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
            activity.pkenergy = updatePkEnergy.getData();
            UpdatePkEnergy.DataBean.ActiveInfoBean activeInfo = updatePkEnergy.getData().getActive_info();
            List<ContributorBean> activeContributors = updatePkEnergy.getData().getActive_info().getContributor();
            List<ContributorBean> targetContributors = updatePkEnergy.getData().getTarget_info().getContributor();
            LogUtils.eTag("Alder", "aid" + activity.anchorInfo.getUser_id() + ",sid" + activeInfo.getUser_id());
            // When this anchor is the active side, values are used as sent. For example, energy
            // 0.3 gives progress 30, and with progresswidth 600 and a 40 px icon, currentPosition
            // is 600*0.3-20 = 160. Otherwise the left and right energies and contributor lists
            // swap, and energy becomes 1-0.3 = 0.7, giving progress 70 and position 400.
            if (TextUtils.equals(activity.anchorInfo.getUser_id(), activeInfo.getUser_id())) {

                activity.tvPkProgressLeftside.setText(activity.side01 + "" + updatePkEnergy.getData().getActive_energy());
                activity.tvPkProgressRightside.setText(activity.side02 + "" + updatePkEnergy.getData().getTarget_energy());
                activity.idProgressbar01.setProgress((int) ((updatePkEnergy.getData().getEnergy()) * (double) 100));
                // getWidth()/2 uses integer division, and an icon that has not been laid out yet
                // has width 0, so no centring offset is applied then.
                activity.currentPosition = (float) (activity.progresswidth * updatePkEnergy.getData().getEnergy() - activity.ivProgressicon.getWidth() / 2);

                // The contributor lists are cleared and refilled in place, then both guard list
                // adapters are notified to redraw.
                activity.guardListBeans_active.clear();
                activity.guardListBeans_target.clear();

                activity.guardListBeans_active.addAll(activeContributors);
                activity.guardListBeans_target.addAll(targetContributors);

                activity.pk_guardList_active.notifyDataSetChanged();
                activity.pk_guardList_target.notifyDataSetChanged();
                System.out.println("onStringAvailable string:===>" + activity.pkenergy.getEnergy() * (double) 100);

            } else {

                activity.tvPkProgressLeftside.setText(activity.side01 + "" + updatePkEnergy.getData().getTarget_energy());
                activity.tvPkProgressRightside.setText(activity.side02 + "" + updatePkEnergy.getData().getActive_energy());
                activity.idProgressbar01.setProgress((int) ((1 - updatePkEnergy.getData().getEnergy()) * (double) 100));
                activity.currentPosition = (float) (activity.progresswidth * (1 - updatePkEnergy.getData().getEnergy()) - activity.ivProgressicon.getWidth() / 2);


                activity.guardListBeans_active.clear();
                activity.guardListBeans_target.clear();
                activity.guardListBeans_active.addAll(targetContributors);
                activity.guardListBeans_target.addAll(activeContributors);

                activity.pk_guardList_active.notifyDataSetChanged();
                activity.pk_guardList_target.notifyDataSetChanged();
                System.out.println("onStringAvailable string:===>" + (1 - activity.pkenergy.getEnergy() * (double) 100));

            }
            // The icon moves after either branch, so it follows the left-side energy computed
            // above.
            activity.ivProgressicon.setTranslationX(activity.currentPosition);
        } else if (msg.what == 50) {
            InviteLinkMicMsg linkMicMsg = ((ChatBean) msg.obj).getLinkMicMsg();
            // A missing payload or missing data ends handling with no dialog.
            if (linkMicMsg == null) {
                return;
            }
            InviteLinkMicMsg.InviteLinkMic data = linkMicMsg.getData();
            if (data == null) {
                return;
            }
            LogUtils.wTag("邀请成功", data.getContent());

            // The two-button dialog is not cancelable. LinkMicDialogListener replies with allow on
            // confirm and deny on cancel, using this invitation's link mic id.
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            builder
                    .setCancel("拒绝").setCancelColor(0xff00d4c7)
                    .setCancelable(false)
                    .setConfirm("上麦").setConfirmColor(0xff00d4c7)
                    .setMessageSize(16)
                    .setMessageColor("#4A4F4F").setMessage(data.getContent())
                    .setTitle("").setListener(new LinkMicDialogListener(this, data)).show();
        } else if (msg.what == 51) {//斗麦拒绝
            DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
            // Shows the server's denial text as a toast and changes no state.
            Toasty.info(activity, denyConnectMsg.getData().getContent()).show();
        } else if (msg.what == 52) {
            // mConnectVoiceStatus is set to 1 here, to 2 when the user's own link is built, and
            // back to 0 when the user's own link view is removed.
            activity.mConnectVoiceStatus = 1;
        } else if (msg.what == 53) {//开启声音连麦播放 主播和其他讲话人

            BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
            BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = buildLinkMicMsg.getData().getLink_mic_data();
            // Every build message is recorded, whether it is for this user or for another speaker.
            activity.mLinkMicMsgs.add(buildLinkMicMsg);
            // If the user id matches the user's own, pushing starts to user_push and the link mic
            // id is saved as mSelfConnectMicId. Any other user is pulled from user_pull and shown
            // with their avatar.
            if (TextUtils.equals(linkMicData.getUser_id(), MyApplication.getInstance().getUserId_2())) {//自己
                activity.initLiveTencentPlay(linkMicData.getUser_push(), linkMicData.getLink_mic_id());//开启推流
                activity.mConnectVoiceStatus = 2;
                activity.mSelfConnectMicId = linkMicData.getLink_mic_id();
            } else {
                activity.connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(),linkMicData.getLink_mic_id());
            }
        } else if (msg.what == 54) {//斗麦结束
            FinishLinkMicMsg finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg();
            FinishLinkMicMsg.FinishLinkMic finishLinkMic = finishLinkMicMsg.getData();
            try {
                // The loop walks the container's children but indexes mMoveTXCloudVideoViews, so
                // it relies on the list and the container keeping the same order and size. The
                // matching view is destroyed and removed from both at the same index to keep them
                // aligned, and the return right after stops the loop before shifted indices are
                // used. Any exception is printed and then ignored.
                for (int i = 0; i < activity.mLConnectVideo.getChildCount(); i++) {
                    MoveTXCloudVideoView view = activity.mMoveTXCloudVideoViews.get(i);
                    String tag = (String) view.getTag();
                    
                    if (TextUtils.equals(tag, finishLinkMic.getLink_mic_data().getLink_mic_id())) {
                        view.getVideoView().onDestroy();
                        activity.mMoveTXCloudVideoViews.remove(i);
                        activity.mLConnectVideo.removeViewAt(i);
                        
                        // Only when the removed view's tag equals mSelfTag does the user stop
                        // pushing, have the status reset to 0, and see the end-connect dialog
                        // carrying the finish data.
                        if (TextUtils.equals(tag, activity.mSelfTag)) {
                            if (activity.mLivePusher != null) {
                                activity.stopPublishRtmp();
                            }
                            activity.mConnectVoiceStatus = 0;
                            EndConnectVoiceDialog confirmDialog = new EndConnectVoiceDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FinishLinkMicMsg", finishLinkMic);
                            confirmDialog.setArguments(bundle);
                            if (!confirmDialog.isAdded() && !confirmDialog.isShowing()) {
                                confirmDialog.show(activity.getSupportFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                            } else {
                                confirmDialog.dismiss();
                            }
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 56) {//直播中实时刷新红包提示
            // Share-type packets are merged: an entry whose info equals the new one gets its share
            // result amount updated in place, and no new entry is added. Other types are always
            // appended, duplicates included. Null messages are ignored.
            RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
            if (redPacketMsg != null) {
                RedPacketInfo redPacketInfo = redPacketMsg.getData().getRedPacket_info();
                if (TextUtils.equals(redPacketInfo.getType(), "share")) {
                    boolean repeat = false;
                    if (activity.mRedPacketInfoList.size() > 0) {
                        for (int i = 0; i < activity.mRedPacketInfoList.size(); i++) {
                            RefreshRedPacketMsg refreshRedPacketMsg = activity.mRedPacketInfoList.get(i);
                            RedPacketInfo red = refreshRedPacketMsg.getData().getRedPacket_info();
                            if (red.equals(redPacketInfo)) {
                                red.setShare_result_amount(redPacketInfo.getShare_result_amount());
                                repeat = true;
                                break;
                            }
                        }
                    }
                    if (!repeat) {
                        activity.mRedPacketInfoList.add(redPacketMsg);
                    }
                } else {
                    activity.mRedPacketInfoList.add(redPacketMsg);
                }
            }
        } else {
            // Any code without a branch here is passed to the activity's own onHandle.
            activity.onHandle(msg);
        }
    }


}
