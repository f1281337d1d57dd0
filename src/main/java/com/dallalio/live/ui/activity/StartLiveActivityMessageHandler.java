/*
 * Dispatches live-room socket messages by msg.what, and every branch that reads msg.obj casts it
 * to ChatBean and takes one payload from it. Each branch writes StartLiveActivity fields and views
 * directly. The codes cover live end, mode switch, the PK flow (invite, start, countdown, result,
 * energy, end), link-mic deny/accept/start/stop/list refresh, and red-packet bookkeeping. Any code
 * not listed falls through to liveActivity.onHandle, so a new code must be handled either here or
 * there. Starting a PK posts StartLiveActivityPkMatchRunnable back onto this same handler.
 */
package com.dallalio.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.rtmp.TXLivePlayer;
import com.dallalio.live.R;
import com.dallalio.live.dialog.DialogHelp;
import com.dallalio.live.entity.response.RedPacketInfo;
import com.dallalio.live.entity.response.socket.Acing;
import com.dallalio.live.entity.response.socket.BeginPk;
import com.dallalio.live.entity.response.socket.BuildLinkMicMsg;
import com.dallalio.live.entity.response.socket.ContributorBean;
import com.dallalio.live.entity.response.socket.DenyConnectMsg;
import com.dallalio.live.entity.response.socket.FinishLinkMicMsg;
import com.dallalio.live.entity.response.socket.Pking;
import com.dallalio.live.entity.response.socket.RefreshRedPacketMsg;
import com.dallalio.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dallalio.live.entity.response.socket.SwitchMode;
import com.dallalio.live.entity.response.socket.UpdatePkEnergy;
import com.dallalio.live.event.InviteEvent;
import com.dallalio.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.dallalio.live.utils.StringUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.MoveTXCloudVideoView;
import com.dallalio.live.websocket.ChatBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The implicit super() binds to the constructing thread's Looper, and every branch touches views,
 * so this handler has to be created on the UI thread.
 */
class StartLiveActivityMessageHandler extends Handler {
    final StartLiveActivity liveActivity;

    StartLiveActivityMessageHandler(StartLiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 11 and 12 both end video playback; code 12 also shows the close message from the
        // SuperClose payload.
        if (msg.what == 11) {
            // 视频播放结束
            liveActivity.videoPlayerEnd();
        } else if (msg.what == 12) {
            // 管理员关闭直播间
            liveActivity.videoPlayerEnd();
            // The dialog is not cancelable, so the user can only leave it through its button,
            // which opens the live-end dialog for roomId as "anchor".
            DialogHelp.getMessageDialog(liveActivity, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    liveActivity.showLiveEndDialog(liveActivity.roomId, "anchor");
                }
            }).setCancelable(false).show();

        } else if (msg.what == 20) {
            // 切换直播间模式
            SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
            TLog.error("====SwitchMode==>" + switchMode.toString());
            Toasty.info(liveActivity, switchMode.getMsg()).show();
        } else if (msg.what == 22) {
            // 收到PK邀请
            if (liveActivity.pkInviteDialogFragment == null) {
                // Created lazily so that isShowing can be queried even before the first invite
                // arrives.
                liveActivity.pkInviteDialogFragment = new PkInviteDialogFragment();
            }
            // While an invite dialog is already showing, a further invite is dropped rather than
            // queued.
            if (!liveActivity.pkInviteDialogFragment.isShowing()) {
                liveActivity.showinvitPKDialog(((ChatBean) msg.obj).getAskPk());
            }
        } else if (msg.what == 23) {
            // 开始PK
            if (liveActivity.setPK_secDialogFragment != null) {
                liveActivity.setPK_secDialogFragment.dismiss();
            }

            if (liveActivity.setPKDialogFragment != null) {
                liveActivity.setPKDialogFragment.dismiss();
            }

            if (liveActivity.pkInviteDialogFragment != null) {
                liveActivity.pkInviteDialogFragment.dismiss();
            }

            // The setup and invite dialogs are dismissed first so they do not cover the PK. Then
            // pk_id and both sides' info are stored and isPkstate is set before the opening banner
            // plays.
            BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
            liveActivity.pk_id = beginPk.getData().getPk_id();
            liveActivity.activeInfo = beginPk.getData().getActive_info();
            liveActivity.targetInfo = beginPk.getData().getTarget_info();
            liveActivity.isPkstate = true;
            // A random match that found this PK closes its match dialog once the PK's opening banner
            // (3000 ms) is over, after the dialog's own "match found" text.
            postDelayed(new StartLiveActivityPkMatchRunnable(liveActivity), 3000);
            liveActivity.startAnimationpk("匹配成功，开始PK");
        } else if (msg.what == 24) {

            Pking pking = ((ChatBean) msg.obj).getPking();
            // The time field is a decimal string, converted with Integer.parseInt for display. The
            // raw string is also compared below with "10" and "0".
            String time = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
            liveActivity.tvTimetext.setText("" + time);
            liveActivity.ivTimeicon.setVisibility(View.VISIBLE);

            if (liveActivity.ivTimeicon.getVisibility() != View.VISIBLE) {
                liveActivity.ivTimeicon.setVisibility(View.VISIBLE);
            }
            // The check is an exact string match, so only the text "10" starts the countdown
            // image, the countdown thread and the doudou sound. The completion listener restarts
            // the sound, so it keeps looping until "0", code 26 or an error releases it.
            if ("10".equals(pking.getData().getTime())) {
                liveActivity.mCountDownIv.setVisibility(View.VISIBLE);

                liveActivity.createCountdownThread();
                liveActivity.mMediaPlayer = MediaPlayer.create(liveActivity, R.raw.doudou);
                liveActivity.mMediaPlayer.start();
                liveActivity.mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    TLog.log("MediaPlayer onCompletion:");
                    liveActivity.mMediaPlayer.start();
                });
                // On error the player is reset, released and the field nulled, so the "0" and
                // code-26 branches skip it afterwards.
                liveActivity.mMediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                    TLog.log("MediaPlayer setOnErrorListener:");
                    if (liveActivity.mMediaPlayer != null) {
                        liveActivity.mMediaPlayer.reset();
                        liveActivity.mMediaPlayer.release();
                        liveActivity.mMediaPlayer = null;
                    }
                    return false;
                });
            }
            // The null check covers a countdown that never reached "10" or whose player was
            // already released.
            if ("0".equals(pking.getData().getTime())) {
                if (liveActivity.mMediaPlayer != null) {
                    liveActivity.mMediaPlayer.stop();
                    liveActivity.mMediaPlayer.release();
                    liveActivity.mMediaPlayer = null;
                }
            }
        } else if (msg.what == 25) {
            // PK结果播报
            liveActivity.pkResult = ((ChatBean) msg.obj).getPkResult();
            // A win_status of "0" shows the same image on both result views. "1" and "-1" are
            // handled alike, and any other status leaves both views unchanged.
            if (liveActivity.pkResult.getData().getWin_status().equals("0")) {
                // 平局
                liveActivity.ivVideo01Result.setImageResource(R.drawable.awb);
                liveActivity.ivVideo02Result.setImageResource(R.drawable.awb);
                liveActivity.ivVideo01Result.setVisibility(View.VISIBLE);
                liveActivity.ivVideo02Result.setVisibility(View.VISIBLE);

            } else if (liveActivity.pkResult.getData().getWin_status().equals("1") || liveActivity.pkResult.getData().getWin_status().equals("-1")) {
                // ivVideo01Result is this anchor's side. It gets b26 when pkResult's user_id
                // equals anchorBean's user_id; otherwise ivVideo02Result gets b26 and the first
                // view gets toumingtup.
                if (TextUtils.equals(liveActivity.anchorBean.getUser_id(), liveActivity.pkResult.getData().getUser_id())) {
                    liveActivity.ivVideo01Result.setImageResource(R.drawable.b26);
                    liveActivity.ivVideo02Result.setImageResource(R.drawable.toumingtup);
                    liveActivity.ivVideo01Result.setVisibility(View.VISIBLE);
                    liveActivity.ivVideo02Result.setVisibility(View.VISIBLE);
                } else {
                    liveActivity.ivVideo01Result.setImageResource(R.drawable.toumingtup);
                    liveActivity.ivVideo02Result.setImageResource(R.drawable.b26);
                    liveActivity.ivVideo01Result.setVisibility(View.VISIBLE);
                    liveActivity.ivVideo02Result.setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.what == 26) {
            Acing acing = ((ChatBean) msg.obj).getAcing();
            // Code 26 replaces the PK timer text with the payload text followed by the formatted
            // time, in main_blue. It then hides the timer icon and stops any countdown sound still
            // looping.
            liveActivity.tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
            liveActivity.tvTimetext.setTextColor(liveActivity.getResources().getColor(R.color.main_blue));
            liveActivity.ivTimeicon.setVisibility(View.GONE);
            if (liveActivity.mMediaPlayer != null) {
                liveActivity.mMediaPlayer.stop();
                liveActivity.mMediaPlayer.release();
                liveActivity.mMediaPlayer = null;
            }
        } else if (msg.what == 27) {
            // 结束pk
            liveActivity.endPK();
        } else if (msg.what == 28) {
            // pk能量值更新
            UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
            liveActivity.pkenergy = updatePkEnergy.getData();
            UpdatePkEnergy.DataBean.ActiveInfoBean active_info = updatePkEnergy.getData().getActive_info();
            List<ContributorBean> activeContributors = updatePkEnergy.getData().getActive_info().getContributor();
            List<ContributorBean> targetContributors = updatePkEnergy.getData().getTarget_info().getContributor();
            // 如果用户ID相同
            if (TextUtils.equals(liveActivity.anchorBean.getUser_id(), active_info.getUser_id())) {
                liveActivity.tvPkProgressLeftside.setText(liveActivity.side01 + liveActivity.pkenergy.getActive_energy());
                liveActivity.tvPkProgressRightside.setText(liveActivity.side02 + liveActivity.pkenergy.getTarget_energy());
                //设置进度条
                liveActivity.idProgressbar01.setProgress((int) (liveActivity.pkenergy.getEnergy() * 100));
                // The icon is centred on the fill edge by subtracting half its width, halved with
                // integer division. For example, progresswidth 400, energy 0.25 and icon width 40
                // give 100 - 20 = 80.
                liveActivity.currentPosition = (float) ((liveActivity.progresswidth * liveActivity.pkenergy.getEnergy()) - (liveActivity.ivProgressicon.getWidth() / 2));
                // The lists are cleared before refilling, so each update shows only the
                // contributors from this message.
                liveActivity.guardListBeans_active.clear();
                liveActivity.guardListBeans_target.clear();
                liveActivity.guardListBeans_active.addAll(activeContributors);
                liveActivity.guardListBeans_target.addAll(targetContributors);
                liveActivity.pk_guardList_active.notifyDataSetChanged();
                liveActivity.pk_guardList_target.notifyDataSetChanged();
            } else {
                liveActivity.tvPkProgressLeftside.setText(liveActivity.side01 + liveActivity.pkenergy.getTarget_energy());
                liveActivity.tvPkProgressRightside.setText(liveActivity.side02 + liveActivity.pkenergy.getActive_energy());
                //设置进度条
                liveActivity.idProgressbar01.setProgress((int) ((1.0 - liveActivity.pkenergy.getEnergy()) * 100));
                liveActivity.currentPosition = (float) ((liveActivity.progresswidth * (1 - liveActivity.pkenergy.getEnergy())) - (liveActivity.ivProgressicon.getWidth() / 2));
                liveActivity.guardListBeans_active.clear();
                liveActivity.guardListBeans_target.clear();
                liveActivity.guardListBeans_active.addAll(targetContributors);
                liveActivity.guardListBeans_target.addAll(activeContributors);
                liveActivity.pk_guardList_active.notifyDataSetChanged();
                liveActivity.pk_guardList_target.notifyDataSetChanged();
            }

            // Applied once after either branch, so the icon always moves to the currentPosition
            // just computed.
            liveActivity.ivProgressicon.setTranslationX(liveActivity.currentPosition);
        } else if (msg.what == 50) {

        } else if (msg.what == 51) {
            // 对方拒绝视频连麦
            DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
            Toasty.info(liveActivity, denyConnectMsg.getData().getContent()).show();
        } else if (msg.what == 52) {
            // 同意连麦
            EventBus.getDefault().post(new InviteEvent(liveActivity.mInvitePosition));
            liveActivity.mInvitePosition = -1;
        } else if (msg.what == 53) {
            // 开始连麦
            if (null != liveActivity.mBreathAnimatorSet && liveActivity.mBreathAnimatorSet.isStarted()) {
                liveActivity.mBreathAnimatorSet.end();
                liveActivity.mBreathAnimatorSet.cancel();
            }
            BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = ((ChatBean) msg.obj).getBuildLinkMicMsg().getData().getLink_mic_data();
            liveActivity.connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
        } else if (msg.what == 54) {
            // 断开连麦
            FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
            LogUtils.wTag("结束连麦", data.getContent());
            try {
                // Matches by index, so mMoveTXCloudVideoViews, mTXLivePlayers and mLConnectVideo's
                // children must stay in the same order. The first view whose tag equals the
                // finished link_mic_id is destroyed, its player stopped, and all three entries are
                // removed at that index. The break matters because removing shifts the later
                // indices.
                for (int i = 0; i < liveActivity.mLConnectVideo.getChildCount(); i++) {
                    MoveTXCloudVideoView videoView = liveActivity.mMoveTXCloudVideoViews.get(i);
                    TXLivePlayer livePlayer = liveActivity.mTXLivePlayers.get(i);
                    String link_mic_id = (String) videoView.getTag();
                    if (TextUtils.equals(link_mic_id, data.getLink_mic_data().getLink_mic_id())) {
                        videoView.getVideoView().onDestroy();
                        livePlayer.stopPlay(true);
                        liveActivity.mMoveTXCloudVideoViews.remove(i);
                        liveActivity.mTXLivePlayers.remove(i);
                        liveActivity.mLConnectVideo.removeViewAt(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == 55) {
            // 连麦列表有更新
            RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
            // The full payload is kept on the activity. The applicant count and the first avatar
            // drive the apply-connect entry, and a null or empty list switches it to the waiting
            // state.
            liveActivity.mLinkMicData = linkMicData;
            List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> data1 = linkMicData.getData();
            if (data1 != null && data1.size() > 0) {
                liveActivity.mTvApplyConnectVoice.setText(linkMicData.getReply_total() + "人申请");
                Glide.with(liveActivity).load(data1.get(0).getAvatar())
                        .apply(RequestOptions.centerCropTransform()
                                .placeholder(R.mipmap.ic_launcher))
                        .into(liveActivity.mIvApplyConnect);
                liveActivity.mIvApplyConnect.setVisibility(View.VISIBLE);
                liveActivity.mIvApplyConnectNo.setVisibility(View.GONE);

                // The entry animation plays only when there are applicants.
                liveActivity.playAnim(liveActivity.mLConnectUserInfo);
            } else {
                liveActivity.mTvApplyConnectVoice.setText("等待申请");
                liveActivity.mIvApplyConnectNo.setVisibility(View.VISIBLE);
                liveActivity.mIvApplyConnect.setVisibility(View.GONE);
            }
            // An open detail dialog is refreshed with the same data whether or not anyone has
            // applied.
            if (null != liveActivity.mDetailConnectVoiceDialog) {
                liveActivity.mDetailConnectVoiceDialog.refreshManagerTitle(linkMicData);
            }
        } else if (msg.what == 56) {
            // 红包领取信息
            RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
            // Null payloads are ignored. Shared packets are de-duplicated by red_id: a match
            // updates the stored share_result_amount, and only an unseen red_id is appended.
            // Packets of any other type are appended every time.
            if (null != redPacketMsg) {
                RedPacketInfo redPacketInfo = redPacketMsg.getData().getRedPacket_info();
                String type = redPacketInfo.getType();
                if (TextUtils.equals(type, "share")) {
                    boolean flag = false;
                    if (liveActivity.mRedPacketInfoList.size() > 0) {
                        LogUtils.wTag("share", liveActivity.mRedPacketInfoList.size() + "");
                        for (int i = 0; i < liveActivity.mRedPacketInfoList.size(); i++) {
                            String redId = liveActivity.mRedPacketInfoList.get(i).getData().getRedPacket_info().getRed_id();
                            LogUtils.wTag("share", redId + "");
                            if (redId.equals(redPacketInfo.getRed_id())) {
                                // There is no break here, so every stored entry with this red_id
                                // gets the new amount.
                                flag = true;
                                // 更新红包领取金额
                                liveActivity.mRedPacketInfoList.get(i).getData().getRedPacket_info().setShare_result_amount(redPacketInfo.getShare_result_amount());
                            }
                        }
                    }
                    if (!flag) {
                        liveActivity.mRedPacketInfoList.add(redPacketMsg);
                        LogUtils.wTag("share", "false");
                    }
                } else {
                    liveActivity.mRedPacketInfoList.add(redPacketMsg);
                }
            }

        } else {
            // Codes not listed above go to the activity's own handler.
            liveActivity.onHandle(msg);
        }
    }
}
