/*
 * Bridges the live-room chat WebSocket and the UI in both directions. Incoming frames reach
 * onMessage, are matched on their "emit" field, parsed with Gson into per-event response types,
 * wrapped in a ChatBean and handed to the single ChatServerInterface listener. For chat, enter,
 * gift, follow, light, mute, kick, admin and system events, a styled SpannableStringBuilder is
 * built first: getRank colours it by user level, and chat lines also get badge images loaded
 * through mContext. Outgoing actions check the shared WebSocketUtils.chatSocket, put their
 * arguments into a map, and jsonToString wraps them with mod, act and a sign block before
 * hex-encoding the text. initWsManager must run before any rendering or before closeWebSocket and
 * retConnectChatSocket, because it sets both mContext and wsManager.
 */
package com.dallalio.live.websocket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.entity.response.socket.Acing;
import com.dallalio.live.entity.response.socket.AskPk;
import com.dallalio.live.entity.response.socket.BeginPk;
import com.dallalio.live.entity.response.socket.BroadCast;
import com.dallalio.live.entity.response.socket.BuildLinkMicMsg;
import com.dallalio.live.entity.response.socket.ChatMsg;
import com.dallalio.live.entity.response.socket.CloseRoom;
import com.dallalio.live.entity.response.socket.ComMsg;
import com.dallalio.live.entity.response.socket.ControlMsg;
import com.dallalio.live.entity.response.socket.CuckooInfo;
import com.dallalio.live.entity.response.socket.DenyConnectMsg;
import com.dallalio.live.entity.response.socket.EndPk;
import com.dallalio.live.entity.response.socket.EnterMsg;
import com.dallalio.live.entity.response.socket.FinishLinkMicMsg;
import com.dallalio.live.entity.response.socket.FollowMsg;
import com.dallalio.live.entity.response.socket.GiftMsg;
import com.dallalio.live.entity.response.socket.InviteLinkMicMsg;
import com.dallalio.live.entity.response.socket.KickRoomBean;
import com.dallalio.live.entity.response.socket.Kicking;
import com.dallalio.live.entity.response.socket.KickingMsg;
import com.dallalio.live.entity.response.socket.LightMsg;
import com.dallalio.live.entity.response.socket.LivePay;
import com.dallalio.live.entity.response.socket.OnlineTotal;
import com.dallalio.live.entity.response.socket.PkMsg;
import com.dallalio.live.entity.response.socket.PkResult;
import com.dallalio.live.entity.response.socket.Pking;
import com.dallalio.live.entity.response.socket.RedMsg;
import com.dallalio.live.entity.response.socket.RefreshRankInfo;
import com.dallalio.live.entity.response.socket.RefreshRedPacketMsg;
import com.dallalio.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dallalio.live.entity.response.socket.ShowGift;
import com.dallalio.live.entity.response.socket.ShowLight;
import com.dallalio.live.entity.response.socket.ShutupMsg;
import com.dallalio.live.entity.response.socket.SuperClose;
import com.dallalio.live.entity.response.socket.SwitchMode;
import com.dallalio.live.entity.response.socket.SystemMsg;
import com.dallalio.live.entity.response.socket.TipMsg;
import com.dallalio.live.entity.response.socket.UnlockGiftInfo;
import com.dallalio.live.entity.response.socket.UpdatePkEnergy;
import com.dallalio.live.entity.response.socket.WebMsg;
import com.dallalio.live.utils.LiveUtils;
import com.dallalio.live.utils.StringUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.WebSocketUtils;
import com.dallalio.live.websocket.listener.ChatServerInterface;
import com.dallalio.live.widget.VerticalImageSpan;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton, reached only through getWsChatServiceManager. It is the MessageListener
 * that WsManager calls for every received text frame. Outgoing traffic does not go through
 * wsManager but through the static WebSocketUtils.chatSocket, so the send methods work whenever
 * that socket is open, whoever opened it.
 */
public class WsChatService implements WsManager.MessageListener {
    /**
     * Set only by initWsManager; closeWebSocket and retConnectChatSocket dereference it, so
     * calling either one before initialisation throws NullPointerException.
     */
    private WsManager wsManager;
    /**
     * Single receiver of every parsed event; while it is null, frames are still parsed and
     * formatted but the result is dropped.
     */
    private ChatServerInterface chatServer;
    /**
     * Used only to load drawables for badge and light icons; a chat or light message rendered
     * before initWsManager has set it throws NullPointerException.
     */
    private Context mContext;

    /**
     * Replaces any earlier listener, so only the most recently registered screen receives events;
     * passing null silences all callbacks, including onConnected.
     */
    public void setChatServer(ChatServerInterface chatServer) {
        this.chatServer = chatServer;
    }

    /**
     * Private so that the holder below is the only place an instance is created.
     */
    private WsChatService() {

    }

    /**
     * The JVM initialises SingletonHolder on first use, so the instance is built lazily on the
     * first call here and is created once even if several threads call at the same time.
     */
    public static WsChatService getWsChatServiceManager() {
        return WsChatService.SingletonHolder.instance;
    }

    //单例模式
    private static class SingletonHolder {
        /**
         * Built exactly once, when the holder class is initialised.
         */
        private static final WsChatService instance = new WsChatService();
    }

    /**
     * Stores the context for resource lookups and registers this object with WsManager's shared
     * instance, which is how frames later arrive at onMessage. Calling it again overwrites
     * mContext and calls init with this again.
     */
    public void initWsManager(Context context) {
        mContext = context;
        wsManager = WsManager.getInstance();
        wsManager.init(this);
    }

    /**
     * Each text frame is JSON. A "hi" type reports the connection as ready; otherwise "emit" picks
     * the event type. Every branch builds a fresh ChatBean, so listeners never share a bean
     * between events.
     */
    @Override
    public void onMessage(String message) {
        // Anything thrown while handling the frame lands in the catch at the end and only prints a
        // stack trace. That includes bad JSON, NullPointerException from missing nested objects,
        // NumberFormatException from getRank, and exceptions from the listener itself. The frame
        // is then dropped and no failure callback fires.
        try {
            // org.json is used only to peek at "type" and "emit"; each branch parses the whole
            // text again with Gson into its own typed class.
            final JSONObject jsonObject = new JSONObject(message);
            // The handshake check runs before the emit lookup and returns early, so a frame with
            // type "hi" never reaches any emit branch. Frames with any other type fall through.
            if (jsonObject.has("type")&&jsonObject.getString("type").equals("hi")){
                if (chatServer != null)
                    chatServer.onConnected();
                return;
            }
            // Frames without "emit" are ignored. Matching is exact and case-sensitive, and a value
            // that matches none of the branches is silently dropped.
            if (jsonObject.has("emit")) {
                String emit = jsonObject.getString("emit");
                // System messages carry no user block, so no user id, avatar or level is set; only
                // the content is rendered, by onSystemMsg.
                if (emit.equals("systemMsg")) {
                    SystemMsg systemMsg = new Gson().fromJson(message, SystemMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setSystemMsg(systemMsg);
                    onSystemMsg(chatBean);
                } else if (emit.equals("chatMsg")) {
                    // For chat lines, the sender's id, avatar, level and VIP state are copied onto
                    // the bean for the listener's use. The styled text is built separately by
                    // onChatMsg from the raw user_info strings, including the medal flag.
                    ChatMsg chatMsg = new Gson().fromJson(message, ChatMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                    chatBean.setChatMsg(chatMsg);
                    chatBean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                    // Level and VIP state go through StringUtils.toInt with 1 and 0 as the second
                    // argument. getRank later parses the raw level string again with
                    // Integer.parseInt, so a level string that toInt accepts can still fail there.
                    chatBean.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                    onChatMsg(chatBean);
                } else if (emit.equals("enterMsg")) {
                    // Enter notices fill the same user fields as chat lines but are styled by
                    // getDealAfterByMessage: white content and no badge images.
                    EnterMsg enterMsg = new Gson().fromJson(message, EnterMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getUser_id()));
                    chatBean.setEnterMsg(enterMsg);
                    chatBean.setAvatar(enterMsg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getVip_status(), 0));
                    onEnterMsg(chatBean);
                } else if (emit.equals("giftMsg")) {
                    // Gift notices fill the same user fields and get pale-yellow content from
                    // getDealAfterByGiftMessage.
                    GiftMsg giftMsg = new Gson().fromJson(message, GiftMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getUser_id()));
                    chatBean.setGiftMsg(giftMsg);
                    chatBean.setAvatar(giftMsg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getVip_status(), 0));
                    onGiftMsg(chatBean);
                } else if (emit.equals("cuckooInfo")) {
                    // Passed straight to the listener with no user fields and no styled text.
                    CuckooInfo info = new Gson().fromJson(message, CuckooInfo.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setInfo(info);
                    if (chatServer != null)
                        chatServer.onCuckooInfo(chatBean);
                } else if (emit.equals("tipMsg")) {
                    // Tip messages are likewise forwarded without formatting.
                    TipMsg tipMsg = new Gson().fromJson(message, TipMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setTipMsg(tipMsg);
                    if (chatServer != null)
                        chatServer.onTipMsg(chatBean);
                } else if (emit.equals("showGift")) {
                    // User fields are copied, but no chat line is built for this event. Unlike the
                    // neighbouring branches, the VIP value is handed to setIsVip as returned by
                    // getVip_status, without going through toInt.
                    ShowGift showGift = new Gson().fromJson(message, ShowGift.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
                    chatBean.setAvatar(showGift.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(showGift.getData().getUser_info().getVip_status());
                    chatBean.setShowGift(showGift);
                    if (chatServer != null)
                        chatServer.onShowGift(chatBean);
                } else if (emit.equals("onlineTotal")) {
                    // Viewer-count updates are forwarded as parsed.
                    OnlineTotal onlineTotal = new Gson().fromJson(message, OnlineTotal.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setOnlineTotal(onlineTotal);
                    if (chatServer != null)
                        chatServer.onOnlineTotal(chatBean);
                } else if (emit.equals("close")) {
                    // The "close" emit maps to onCloseRoom; "superClose" further down is a
                    // separate event with its own callback.
                    CloseRoom closeRoom = new Gson().fromJson(message, CloseRoom.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setCloseRoom(closeRoom);
                    if (chatServer != null)
                        chatServer.onCloseRoom(chatBean);
                } else if (emit.equals("lightMsg")) {
                    // Light events become a chat line with a trailing icon, built in onLightMsg;
                    // "showLighting" below is a separate event with no text.
                    LightMsg lightMsg = new Gson().fromJson(message, LightMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getUser_id()));
                    chatBean.setLightMsg(lightMsg);
                    chatBean.setAvatar(lightMsg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getVip_status(), 0));
                    onLightMsg(chatBean);
                } else if (emit.equals("followMsg")) {
                    // Follow notices are styled purple by onFollowMsg through
                    // getDealAfterByFollow.
                    FollowMsg followMsg = new Gson().fromJson(message, FollowMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getUser_id()));
                    chatBean.setFollowMsg(followMsg);
                    chatBean.setAvatar(followMsg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getVip_status(), 0));
                    onFollowMsg(chatBean);
                } else if (emit.equals("showLighting")) {
                    // Forwarded without formatting, unlike "lightMsg", which produces a chat line.
                    ShowLight showLight = new Gson().fromJson(message, ShowLight.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setShowLight(showLight);
                    if (chatServer != null)
                        chatServer.onShowLight(chatBean);
                } else if (emit.equals("broadCast")) {
                    // Only the user id and avatar are copied; level and VIP state are not set for
                    // broadcasts.
                    BroadCast broadCast = new Gson().fromJson(message, BroadCast.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(broadCast.getData().getUser_info().getUser_id()));
                    chatBean.setAvatar(broadCast.getData().getUser_info().getAvatar());
                    chatBean.setBroadCast(broadCast);
                    if (chatServer != null)
                        chatServer.onBroadCast(chatBean);
                } else if (emit.equals("shutupMsg")) {
                    // Mute notices are rendered by onShutupMag using the teal style that is shared
                    // with kick notices.
                    ShutupMsg msg = new Gson().fromJson(message, ShutupMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                    chatBean.setShutupMsg(msg);
                    chatBean.setAvatar(msg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(), 0));
                    onShutupMag(chatBean);
                } else if (emit.equals("kicking")) {
                    // "kicking" reads user_id directly from data rather than from a user_info
                    // block and produces no chat line. "kickingMsg" below is the variant that is
                    // rendered.
                    Kicking msg = new Gson().fromJson(message, Kicking.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(msg.getData().getUser_id()));
                    chatBean.setKicking(msg);
                    if (chatServer != null)
                        chatServer.onKicking(chatBean);
                } else if (emit.equals("kickingMsg")) {
                    // Rendered through getDealAfterByShutUp, so kick notices look the same as mute
                    // notices.
                    KickingMsg msg = new Gson().fromJson(message, KickingMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                    chatBean.setKickingMsg(msg);
                    chatBean.setAvatar(msg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(), 0));
                    onKickingMsg(chatBean);
                } else if (emit.equals("controlMsg")) {
                    // Admin-change notices are rendered teal by getControlMsg before forwarding.
                    ControlMsg msg = new Gson().fromJson(message, ControlMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                    chatBean.setControlMsg(msg);
                    chatBean.setAvatar(msg.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(), 1));
                    chatBean.setIsVip(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(), 0));
                    onControlMsg(chatBean);
                } else if (emit.equals("superClose")) {
                    // Forwarded unchanged to onSuperClose.
                    SuperClose msg = new Gson().fromJson(message, SuperClose.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setSuperClose(msg);
                    if (chatServer != null)
                        chatServer.onSuperClose(chatBean);
                } else if (emit.equals("redpacketData")) {
                    // Red packet data may come without a user block; the null check keeps the
                    // parse from failing, and the bean's user id then stays at its default. The
                    // data object itself must still be present.
                    RedMsg msg = new Gson().fromJson(message, RedMsg.class);
                    ChatBean chatBean = new ChatBean();
                    if (msg.getData().getUser_info() != null)
                        chatBean.setUserId(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                    chatBean.setRedMsg(msg);
                    onRedMsg(chatBean);
                } else if (emit.equals("kickRoom")) {
                    // Room-kick notices are forwarded unchanged.
                    KickRoomBean msg = new Gson().fromJson(message, KickRoomBean.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setKickRoom(msg);
                    if (chatServer != null)
                        chatServer.onKickRoom(chatBean);
                } else if (emit.equals("switchMode")) {
                    // Room mode switches are forwarded unchanged for the listener to act on.
                    SwitchMode msg = new Gson().fromJson(message, SwitchMode.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setSwitchMode(msg);
                    if (chatServer != null)
                        chatServer.onSwitchMode(chatBean);
                } else if (emit.equals("livePay")) {
                    //直播付费回调
                    LivePay msg = new Gson().fromJson(message, LivePay.class);
                    // Paid-live callbacks are forwarded as parsed.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setLivePay(msg);
                    if (chatServer != null)
                        chatServer.onLivePay(chatBean);
                } else if (emit.equals("askPk")) {
                    //邀请Pk
                    AskPk msg = new Gson().fromJson(message, AskPk.class);
                    // The PK events (askPk, beginPk, pking, pkResult, acing, endPk, updatePkEnergy
                    // and pkMsg) are each parsed into their own type and passed to the matching
                    // listener method without formatting. Any ordering between them comes from the
                    // server.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setAskPk(msg);
                    if (chatServer != null)
                        chatServer.onAskPk(chatBean);

                } else if (emit.equals("beginPk")) {
                    //PK开始
                    BeginPk msg = new Gson().fromJson(message, BeginPk.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setBeginPk(msg);
                    if (chatServer != null)
                        chatServer.onBeginPk(chatBean);
                } else if (emit.equals("pking")) {
                    //PK进行中
                    Pking msg = new Gson().fromJson(message, Pking.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setPking(msg);
                    if (chatServer != null)
                        chatServer.onPking(chatBean);
                } else if (emit.equals("pkResult")) {
                    //PK 结果
                    PkResult msg = new Gson().fromJson(message, PkResult.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setPkResult(msg);
                    if (chatServer != null)
                        chatServer.onPkResult(chatBean);
                } else if (emit.equals("acing")) {
                    Acing msg = new Gson().fromJson(message, Acing.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setAcing(msg);
                    if (chatServer != null)
                        chatServer.onAcing(chatBean);
                } else if (emit.equals("endPk")) {
                    //PK 结束
                    EndPk msg = new Gson().fromJson(message, EndPk.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setEndPk(msg);
                    if (chatServer != null)
                        chatServer.onEndPk(chatBean);

                } else if (emit.equals("updatePkEnergy")) {
                    //PK 能量条
                    UpdatePkEnergy msg = new Gson().fromJson(message, UpdatePkEnergy.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUpdatePkEnergy(msg);
                    if (chatServer != null)
                        chatServer.onUpdatePkEnergy(chatBean);
                } else if (emit.equals("pkMsg")) {
                    //PK 弹幕 接口
                    PkMsg msg = new Gson().fromJson(message, PkMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setPkMsg(msg);
                    if(chatServer != null)
                        chatServer.onPkMsg(chatBean);
                } else if (emit.equals("h5Msg")) {
                    WebMsg msg = new Gson().fromJson(message, WebMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setWebMsg(msg);
                    chatBean.setH5(true);
                } else if (TextUtils.equals(emit, "invite_link_mic")) {
                    //邀请连麦 回调
                    InviteLinkMicMsg inviteLinkMicMsg = new Gson().fromJson(message, InviteLinkMicMsg.class);
                    // The link-mic branches compare with TextUtils.equals, which accepts null on
                    // either side. The "finish_link_mic" check passes its arguments in the other
                    // order with the same result.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setLinkMicMsg(inviteLinkMicMsg);
                    if (null != chatServer) {
                        chatServer.inviteLinkMic(chatBean);
                    }
                } else if (TextUtils.equals(emit, "deny_link_mic")) {
                    //拒绝连麦
                    DenyConnectMsg denyConnectMsg = new Gson().fromJson(message, DenyConnectMsg.class);
                    // Deny replies are forwarded to denyConnect; the outgoing request of the same
                    // name is the denyConnect method further down.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setDenyConnectMsg(denyConnectMsg);
                    if (null != chatServer) {
                        chatServer.denyConnect(chatBean);
                    }
                } else if (TextUtils.equals(emit, "build_link_mic")) {
                    //连麦建立成功
                    BuildLinkMicMsg buildLinkMicMsg = new Gson().fromJson(message, BuildLinkMicMsg.class);
                    // Link established; forwarded to buildLinkMic.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setBuildLinkMicMsg(buildLinkMicMsg);
                    if (null != chatServer) {
                        chatServer.buildLinkMic(chatBean);
                    }
                } else if (TextUtils.equals("finish_link_mic", emit)) {
                    //断开连麦
                    FinishLinkMicMsg finishLinkMicMsg = new Gson().fromJson(message, FinishLinkMicMsg.class);
                    // Link ended by the other side or the server; forwarded to finishLinkMic.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setFinishLinkMicMsg(finishLinkMicMsg);
                    if (null != chatServer) {
                        chatServer.finishLinkMic(chatBean);
                    }
                } else if (TextUtils.equals(emit, "refresh_reply_linkmic")) {
                    //刷新等待列表
                    RefreshReplyLinkmicMsg replyLinkmicMsg = new Gson().fromJson(message, RefreshReplyLinkmicMsg.class);
                    // Waiting-list refresh; the listener receives the new list in the parsed
                    // message.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setRefreshReplyLinkmicMsg(replyLinkmicMsg);
                    if (null != chatServer) {
                        chatServer.refreshReplyLinkmic(chatBean);
                    }
                } else if (TextUtils.equals(emit, "refresh_redPacket")) {
                    //刷新红包列表
                    RefreshRedPacketMsg refreshRedPacketMsg = new Gson().fromJson(message, RefreshRedPacketMsg.class);
                    // Red packet list refresh, forwarded unchanged.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setRedPacketMsg(refreshRedPacketMsg);
                    if (null != chatServer) {
                        chatServer.refreshRedPacket(chatBean);
                    }
                } else if (TextUtils.equals(emit, "refreshAnchorRank")) {
                    //刷新主播排行数据
                    RefreshRankInfo refreshRankInfo = new Gson().fromJson(message, RefreshRankInfo.class);
                    // Anchor ranking refresh, forwarded unchanged.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setRankInfo(refreshRankInfo);
                    if (null != chatServer) {
                        chatServer.refreshAnchorRankMsg(chatBean);
                    }
                }else if(TextUtils.equals(emit,"comMsg")){
                    //公告信息
                    ComMsg comMsg = new Gson().fromJson(message, ComMsg.class);
                    // Announcement content is also stored as the bean's msgHtml, so the listener
                    // can read it without going through the ComMsg structure.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setComMsg(comMsg);
                    chatBean.setMsgHtml(comMsg.getData().getContent());
                    if (null != chatServer) {
                        chatServer.onComMsg(chatBean);
                    }

                }else if(TextUtils.equals(emit,"unlockGift")){
                    //礼物解锁
                    UnlockGiftInfo unlockGiftInfo =new Gson().fromJson(message, UnlockGiftInfo.class);
                    // Gift unlock notices are forwarded unchanged.
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUnlockGiftInfo(unlockGiftInfo);
                    if (null != chatServer) {
                        chatServer.unlockGift(chatBean);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed; neither the listener nor any caller learns that a frame
            // was lost.
            e.printStackTrace();
        }
    }

    /**
     * Red packet data needs no formatting and goes straight to onRedPacket.
     */
    private void onRedMsg(ChatBean bean) {
        if (chatServer != null)
            chatServer.onRedPacket(bean);
    }

    /**
     * 设置管理员的消息
     */
    private void onControlMsg(ChatBean chatBean) {
        // The nickname, level, flags and content come from the admin notice's user block, and the
        // result is stored as the bean's send text before forwarding.
        SpannableStringBuilder controlMsg = getControlMsg(chatBean.getControlMsg().getData().getUser_info().getNice_name(),
                chatBean.getControlMsg().getData().getUser_info().getLevel(),
                chatBean.getControlMsg().getData().getUser_info().getVip_status(),
                chatBean.getControlMsg().getData().getUser_info().getControl_status(),
                chatBean.getControlMsg().getData().getUser_info().getGuard_status(),
                chatBean.getControlMsg().getData().getContent());
        chatBean.setSendChatMsg(controlMsg);
        if (chatServer != null)
            chatServer.onControlMsg(chatBean);
    }

    /**
     * Kick notices reuse the mute styling: a level-coloured nickname followed by teal content.
     */
    private void onKickingMsg(ChatBean chatBean) {
        KickingMsg kickingMsg = chatBean.getKickingMsg();
        SpannableStringBuilder chatLine = getDealAfterByShutUp(kickingMsg.getData().getUser_info().getNice_name(),
                kickingMsg.getData().getUser_info().getLevel(),
                kickingMsg.getData().getUser_info().getVip_status(),
                kickingMsg.getData().getUser_info().getControl_status(),
                kickingMsg.getData().getUser_info().getGuard_status(),
                kickingMsg.getData().getContent());
        chatBean.setSendChatMsg(chatLine);
        if (chatServer != null)
            chatServer.onKickingMsg(chatBean);
    }

    /**
     * 禁言弹幕
     */
    private void onShutupMag(ChatBean chatBean) {
        // The same user-block fields as for admin notices; a missing user_info throws, and
        // onMessage's catch then drops the event.
        SpannableStringBuilder chatLine = getDealAfterByShutUp(chatBean.getShutupMsg().getData().getUser_info().getNice_name(),
                chatBean.getShutupMsg().getData().getUser_info().getLevel(),
                chatBean.getShutupMsg().getData().getUser_info().getVip_status(),
                chatBean.getShutupMsg().getData().getUser_info().getControl_status(),
                chatBean.getShutupMsg().getData().getUser_info().getGuard_status(),
                chatBean.getShutupMsg().getData().getContent());
        chatBean.setSendChatMsg(chatLine);
        if (chatServer != null)
            chatServer.onShutupMsg(chatBean);
    }

    /**
     * 关注弹幕
     */
    private void onFollowMsg(ChatBean chatBean) {
        // Follow notices get the level-coloured nickname and purple content; the flags are passed
        // but do not change the prefix.
        FollowMsg followMsg = chatBean.getFollowMsg();
        SpannableStringBuilder chatLine = getDealAfterByFollow(followMsg.getData().getUser_info().getNice_name(),
                followMsg.getData().getUser_info().getLevel(),
                followMsg.getData().getUser_info().getVip_status(),
                followMsg.getData().getUser_info().getControl_status(),
                followMsg.getData().getUser_info().getGuard_status(),
                followMsg.getData().getContent());
        chatBean.setSendChatMsg(chatLine);

        if (chatServer != null)
            chatServer.onFollowMsg(chatBean);
    }

    private void onLightMsg(ChatBean chatBean) {
        // Every branch below gives the same prefix, nickname plus three spaces, so the flags do
        // not change the text. They are still read, though: a null status makes equals throw and
        // the event is dropped. Here guard is tested against "1", while the shared builders treat
        // any value other than "0" as set.
        String s;
        LightMsg lightMsg = chatBean.getLightMsg();
        LightMsg.DataBean.UserInfoBean user_info = lightMsg.getData().getUser_info();
        if (user_info.getVip_status().equals("1") && user_info.getControl_status().equals("1") && user_info.getGuard_status().equals("1")) {
            s = user_info.getNice_name() + "   ";
        } else if ((user_info.getVip_status().equals("1") && user_info.getControl_status().equals("1")) ||
                user_info.getControl_status().equals("1") && user_info.getGuard_status().equals("1") ||
                user_info.getVip_status().equals("1") && user_info.getGuard_status().equals("1")) {
            s = user_info.getNice_name() + "   ";
        } else if (user_info.getVip_status().equals("1") || user_info.getControl_status().equals("1") || user_info.getGuard_status().equals("1")) {
            s = user_info.getNice_name() + "   ";
        } else {
            s = user_info.getNice_name() + "   ";
        }
        // Two spaces are added after the content; the last of them is replaced by the light icon.
        // Example: nickname "ab" gives prefix "ab   " (length 5), and content "lit" gives "ab
        // lit  " (length 10), so the icon sits on index 9.
        SpannableStringBuilder rank = getRank(s, lightMsg.getData().getContent() + "  ", lightMsg.getData().getUser_info().getLevel());
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.livelight_1);
        // The icon is fixed at 15dp square, converted to pixels for the current screen density.
        drawable.setBounds(0, 0, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        rank.setSpan(new VerticalImageSpan(drawable), rank.length() - 1, rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The yellow span runs from the end of the prefix to the end, covering the content and the
        // icon slot. It is laid over getRank's content colour.
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#FABE2F")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing true makes 14 a size in dp, so the text scales with density the same way the
        // icon does.
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatBean.setSendChatMsg(rank);
        if (chatServer != null)
            chatServer.onLightMsg(chatBean);
    }

    /**
     * Gift text is built from the gift message's user block and content, then stored on the bean
     * as its send text.
     */
    private void onGiftMsg(ChatBean chatBean) {
        GiftMsg giftMsg = chatBean.getGiftMsg();
        SpannableStringBuilder chatLine = getDealAfterByGiftMessage(giftMsg.getData().getUser_info().getNice_name(),
                giftMsg.getData().getUser_info().getLevel(),
                giftMsg.getData().getUser_info().getVip_status(),
                giftMsg.getData().getUser_info().getControl_status(),
                giftMsg.getData().getUser_info().getGuard_status(),
                giftMsg.getData().getContent());
        chatBean.setSendChatMsg(chatLine);
        if (chatServer != null)
            chatServer.onGiftMsg(chatBean);
    }

    /**
     * Enter notices use the plain white-content style without badges.
     */
    private void onEnterMsg(ChatBean chatBean) {
        EnterMsg enterMsg = chatBean.getEnterMsg();
        SpannableStringBuilder chatLine = getDealAfterByMessage(enterMsg.getData().getUser_info().getNice_name(),
                enterMsg.getData().getUser_info().getLevel(),
                enterMsg.getData().getUser_info().getVip_status(),
                enterMsg.getData().getUser_info().getControl_status(),
                enterMsg.getData().getUser_info().getGuard_status(),
                enterMsg.getData().getContent());
        chatBean.setSendChatMsg(chatLine);
        if (chatServer != null)
            chatServer.onEnterMsg(chatBean);
    }

    /**
     * 聊天消息
     */
    public void onChatMsg(ChatBean chatBean) {
        // Public, unlike the other renderers, so it can be called directly; it then needs mContext
        // set and a numeric level string. It is the only path that draws badge images and takes
        // the medal flag into account.
        SpannableStringBuilder chatLine = getDealAfterByMessageAvatar(chatBean.getChatMsg().getData().getUser_info().getNice_name(),
                chatBean.getChatMsg().getData().getUser_info().getLevel(),
                chatBean.getChatMsg().getData().getUser_info().getVip_status(),
                chatBean.getChatMsg().getData().getUser_info().getControl_status(),
                chatBean.getChatMsg().getData().getUser_info().getGuard_status(),
                chatBean.getChatMsg().getData().getContent(),
                chatBean.getChatMsg().getData().getUser_info().getMedal());
        chatBean.setSendChatMsg(chatLine);
        if (chatServer != null)
            chatServer.onChatMsg(chatBean);
    }


    /**
     * 系统滚动信息
     */
    private void onSystemMsg(ChatBean chatBean) {
        // System text has no nickname or level, so it skips getRank and cannot fail on level
        // parsing. The whole line is teal at 14dp.
        SpannableStringBuilder systemBuilder = getDealBySystem(chatBean.getSystemMsg().getData().getContent());
        chatBean.setSendChatMsg(systemBuilder);
        if (chatServer != null)
            chatServer.onSystemMsg(chatBean);
    }

    /********************************************
     *    消息样式拼接
     *********************************************/

    private SpannableStringBuilder getDealAfterByMessage(String nickName, String level,
                                                         String vip, String control, String guard,
                                                         String content) {
        // All four branches produce nickname plus three spaces. The flags therefore only matter in
        // that a null flag throws in equals; guard counts as set for any value other than "0".
        String s;
        if (vip.equals("1") && control.equals("1") && (!guard.equals("0"))) {
            s = nickName + "   ";
        } else if ((vip.equals("1") && control.equals("1")) ||
                (control.equals("1") && (!guard.equals("0"))) ||
                (vip.equals("1") && (!guard.equals("0")))) {
            s = nickName + "   ";
        } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0"))) {
            s = nickName + "   ";
        } else {
            s = nickName + "   ";
        }
        // getRank colours the prefix by level; the span added next paints the content part white.
        SpannableStringBuilder rank = getRank(s, content, level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Same prefix rule as getDealAfterByMessage, but the content part is teal (#01D0C5).
     */
    private SpannableStringBuilder getControlMsg(String nickName, String level,
                                                 String vip, String control,
                                                 String guard, String content) {
        String s;
        if (vip.equals("1") && control.equals("1") && (!guard.equals("0"))) {
            s = nickName + "   ";
        } else if ((vip.equals("1") && control.equals("1")) ||
                (control.equals("1") && (!guard.equals("0"))) ||
                (vip.equals("1") && (!guard.equals("0")))) {
            s = nickName + "   ";
        } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0"))) {
            s = nickName + "   ";
        } else {
            s = nickName + "   ";
        }
        SpannableStringBuilder rank = getRank(s, content, level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }


    /**
     * Builds a chat line with one placeholder character per image. Index 0 is "_" for the level
     * icon, and one space follows for every badge present, in the fixed order VIP, admin, guard,
     * medal. Each badge goes on the index just after the badges before it. The flags are
     * string-compared: vip, control and medal count as set only when they equal "1", and guard
     * counts as set for anything other than "0".
     */
    public SpannableStringBuilder getDealAfterByMessageAvatar(String nickName, String level,
                                                              String vip, String control, String guard,
                                                              String content, String medal) {
        // The number of spaces after "_" is one plus the number of set flags, from five spaces
        // (all four) down to one (none). Example: vip "1", control "0", guard "2", medal "0" gives
        // two flags, so the prefix is "_   " + nickName + " : ". The VIP icon sits on index 1, the
        // guard icon on index 2, and index 3 stays a space before the name.
        String s;
        if (vip.equals("1") && control.equals("1") && (!guard.equals("0")) && medal.equals("1")) {
            s = "_     " + nickName + " : ";
        } else if ((control.equals("1") && (!guard.equals("0")) && vip.equals("1")) ||
                (control.equals("1") && (!guard.equals("0")) && medal.equals("1")) ||
                (control.equals("1") && vip.equals("1") && medal.equals("1")) ||
                (!guard.equals("0") && vip.equals("1") && medal.equals("1"))) {
            s = "_    " + nickName + " : ";
        } else if ((vip.equals("1") && control.equals("1")) ||
                (control.equals("1") && (!guard.equals("0"))) ||
                (vip.equals("1") && (!guard.equals("0"))) ||
                (control.equals("1") && medal.equals("1")) ||
                (!guard.equals("0") && medal.equals("1")) ||
                (vip.equals("1") && medal.equals("1"))) {
            s = "_   " + nickName + " : ";
        } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0")) || medal.equals("1")) {
            s = "_  " + nickName + " : ";
        } else {
            s = "_ " + nickName + " : ";
        }
        // getRank colours the whole prefix by level, including the "_", the placeholder spaces and
        // the " : " separator.
        SpannableStringBuilder rank = getRank(s, content, level);
        // The level icon resource is chosen by LiveUtils.getLevelRes from the raw level string and
        // drawn 34dp wide by 15dp high.
        Drawable drawable1 = mContext.getResources().getDrawable(LiveUtils.getLevelRes(level));
        drawable1.setBounds(0, 0, SizeUtils.dp2px(34), SizeUtils.dp2px(15));
        rank.setSpan(new VerticalImageSpan(drawable1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // VIP, when set, is always the first badge after the level icon.
        if (vip.equals("1")) {
            Drawable mVip = mContext.getResources().getDrawable(R.mipmap.ic_vip_room);
            mVip.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(19), SizeUtils.dp2px(14));
            rank.setSpan(new VerticalImageSpan(mVip), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The admin badge goes to index 2 when VIP is also set and to index 1 otherwise.
        if (control.equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_field_controlled_flag);
            drawable.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(19), SizeUtils.dp2px(14));
            VerticalImageSpan controlDrawable = new VerticalImageSpan(drawable);
            if (vip.equals("1") && control.equals("1")) {
                rank.setSpan(controlDrawable, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") || control.equals("1")) {
                rank.setSpan(controlDrawable, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        // The guard badge sits after however many of VIP and admin are set, at index 1, 2 or 3.
        // Guard levels "1" to "4" pick different icons; any other non-"0" value uses the same icon
        // as "1". The comparison is on strings, so "01" falls to the default.
        if (!guard.equals("0")) {
            Drawable guardDrawable;
            switch (guard) {
                case "1":
                    guardDrawable = mContext.getResources().getDrawable(R.mipmap.icon_guard_w);
                    break;
                case "2":
                    guardDrawable = mContext.getResources().getDrawable(R.mipmap.icon_guard_m);
                    break;
                case "3":
                    guardDrawable = mContext.getResources().getDrawable(R.mipmap.icon_guard_s);
                    break;
                case "4":
                    guardDrawable = mContext.getResources().getDrawable(R.mipmap.icon_guard_y);
                    break;
                default:
                    guardDrawable = mContext.getResources().getDrawable(R.mipmap.icon_guard_w);
                    break;
            }
            // Badges share one box: a 5dp left inset and 14dp of width (5 to 19dp), 14dp high,
            // which spaces them apart on the line.
            guardDrawable.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(19), SizeUtils.dp2px(14));
            VerticalImageSpan guardDrawabled = new VerticalImageSpan(guardDrawable);
            if (vip.equals("1") && control.equals("1") && (!guard.equals("0"))) {
                rank.setSpan(guardDrawabled, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip.equals("1") && control.equals("1")) ||
                    (control.equals("1") && (!guard.equals("0"))) ||
                    (vip.equals("1") && (!guard.equals("0")))) {
                rank.setSpan(guardDrawabled, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0"))) {
                rank.setSpan(guardDrawabled, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The medal is always the last badge; its index is one plus the number of VIP, admin and
        // guard badges already placed. Its box runs from 5dp to 25dp, so it is wider than the
        // other badges.
        if ((medal.equals("1"))) {
            Drawable medalDrawable = mContext.getResources().getDrawable(R.mipmap.icon_best_queen);
            medalDrawable.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(25), SizeUtils.dp2px(14));
            VerticalImageSpan medalDrawabled = new VerticalImageSpan(medalDrawable);
            if (vip.equals("1") && control.equals("1") && (!guard.equals("0")) && medal.equals("1")) {
                rank.setSpan(medalDrawabled, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((control.equals("1") && (!guard.equals("0")) && vip.equals("1")) ||
                    (control.equals("1") && (!guard.equals("0")) && medal.equals("1")) ||
                    (control.equals("1") && vip.equals("1") && medal.equals("1")) ||
                    (!guard.equals("0") && vip.equals("1") && medal.equals("1"))) {
                rank.setSpan(medalDrawabled, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip.equals("1") && control.equals("1")) ||
                    (control.equals("1") && (!guard.equals("0"))) ||
                    (vip.equals("1") && (!guard.equals("0"))) ||
                    (control.equals("1") && medal.equals("1")) ||
                    (!guard.equals("0") && medal.equals("1")) ||
                    (vip.equals("1") && medal.equals("1"))) {
                rank.setSpan(medalDrawabled, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0")) || medal.equals("1")) {
                rank.setSpan(medalDrawabled, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The size span covers the whole line, icons included, so every line is measured at 14dp.
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The content after " : " is painted white, over the base colour getRank gave it.
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Same prefix rule as the other plain builders; the content part is purple (#9555F7).
     */
    private SpannableStringBuilder getDealAfterByFollow(String nickName, String level,
                                                        String vip, String control, String guard,
                                                        String content) {
        String s;
        if (vip.equals("1") && control.equals("1") && (!guard.equals("0"))) {
            s = nickName + "   ";
        } else if ((vip.equals("1") && control.equals("1")) ||
                (control.equals("1") && (!guard.equals("0"))) ||
                (vip.equals("1") && (!guard.equals("0")))) {
            s = nickName + "   ";
        } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0"))) {
            s = nickName + "   ";
        } else {
            s = nickName + "   ";
        }
        SpannableStringBuilder rank = getRank(s, content, level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#9555F7")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Shared by mute and kick notices; same prefix rule, with teal content.
     */
    private SpannableStringBuilder getDealAfterByShutUp(String nickName, String level,
                                                        String vip, String control, String guard,
                                                        String content) {
        String s;
        if (vip.equals("1") && control.equals("1") && (!guard.equals("0"))) {
            s = nickName + "   ";
        } else if ((vip.equals("1") && control.equals("1")) ||
                (control.equals("1") && (!guard.equals("0"))) ||
                (vip.equals("1") && (!guard.equals("0")))) {
            s = nickName + "   ";
        } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0"))) {
            s = nickName + "   ";
        } else {
            s = nickName + "   ";
        }
        SpannableStringBuilder rank = getRank(s, content, level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }


    /**
     * Same prefix rule; gift content is pale yellow (#f9dc77).
     */
    private SpannableStringBuilder getDealAfterByGiftMessage(String nickName, String level,
                                                             String vip, String control, String guard,
                                                             String content) {
        String s;
        if (vip.equals("1") && control.equals("1") && (!guard.equals("0"))) {
            s = nickName + "   ";
        } else if ((vip.equals("1") && control.equals("1")) ||
                (control.equals("1") && (!guard.equals("0"))) ||
                (vip.equals("1") && (!guard.equals("0")))) {
            s = nickName + "   ";
        } else if (vip.equals("1") || control.equals("1") || (!guard.equals("0"))) {
            s = nickName + "   ";
        } else {
            s = nickName + "   ";
        }
        SpannableStringBuilder rank = getRank(s, content, level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#f9dc77")), s.length(),
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0,
                rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Only colours and sizes the given text; the callers pass system content here without any name
     * or level.
     */
    private SpannableStringBuilder getDealBySystem(String content) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Joins prefix and content, paints everything #F13F6E, then colours the prefix range by level
     * band. The bands are: below 11, 11–15, 16–20, 21–25, 26–30, 31–40, 41–50, 51–60, 61–70,
     * 71–80, and 81 and above, which reuses the 71–80 colour. Example: level "23" falls in 21–25,
     * so the prefix becomes #5167FF. Zero and negative levels land in the lowest band.
     */
    private SpannableStringBuilder getRank(String s, String content, String level) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s + content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A level that is not a plain integer, including null or an empty string, throws
        // NumberFormatException. Reached from onMessage, that exception is caught and the event is
        // dropped; a direct call to onChatMsg passes it to the caller.
        int i = Integer.parseInt(level);
        if (i < 11) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 11 && i < 16) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00DDEF")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 16 && i < 21) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FACFF")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 21 && i < 26) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5167FF")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 26 && i < 31) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9925FF")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 31 && i < 41) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f4474a")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 41 && i < 51) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBC1E")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 51 && i < 61) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF813A")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 61 && i < 71) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F85353")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (i >= 71 && i < 81) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /********************************************
     * 发送消息
     **********************************************/

    /**
     * 发送消息
     *
     * @param roomId
     * @param userId
     * @param type
     * @param content
     */

    public void sendchatMsg(String roomId, String userId, String type, String content) {
        // Sends a chat line under mod "Live", act "sendMsg", with room_id, type and content as
        // args, and userId going into the sign block. When the socket is missing or closed,
        // nothing is queued: the failure is logged and a MessageEvent is posted on EventBus for
        // subscribers to show.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("content", content);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendMsg", userId, map));
            TLog.error("onDataAvailable-->消息发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 连麦-发起邀请
     *
     * @param roomId
     * @param userId
     */

    public void inviteConnectMic(String roomId, String userId) {
        // Invites a guest to link mic by video. The same userId fills both invite_uid and the
        // sign's user_id. Note the argument order (roomId, userId), which differs from the allow,
        // deny and finish methods below.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("invite_uid", userId);
            map.put("type", "video");
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "invite", userId, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 连麦-回复邀请
     *
     * @param roomId
     * @param userId
     */

    public void replyConnectMic(String roomId, String userId) {
        // Replies to a link-mic invitation with only room_id and the fixed type "video"; the
        // replying user is identified through the sign block.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", "video");
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "reply", userId, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 允许连麦
     *
     * @param userId
     * @param roomId
     * @param linkMicId
     */

    public void allowConnect(String userId, String roomId, String linkMicId) {
        // Arguments are (userId, roomId, linkMicId), in a different order from the invite methods
        // above. linkMicId travels as link_mic_id under act "allow".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "allow", userId, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 拒绝连麦
     *
     * @param userId
     * @param roomId
     * @param linkMicId
     */

    public void denyConnect(String userId, String roomId, String linkMicId) {
        // The same payload as allowConnect under act "deny"; the server's reaction arrives later
        // as a "deny_link_mic" frame in onMessage.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "deny", userId, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 结束连麦
     *
     * @param userId
     * @param roomId
     * @param linkMicId
     */

    public void finishConnect(String userId, String roomId, String linkMicId) {
        // Ends an active link under act "finish"; the other side learns of it through a
        // "finish_link_mic" frame.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "finish", userId, map));
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 退出房间
     *
     * @param userId
     */

    public void exitRoom(String roomId, String userId) {
        // Unlike most senders, there is no else branch: when the socket is closed the exit request
        // is dropped without a log line or EventBus event.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "exitRoom", userId, map));
        }
    }

    /**
     * 发送红包
     */
    public void sendRedPacket(String roomId, String redId) {
        // The user id in the sign block comes from MyApplication's getUserId_2 rather than from a
        // parameter. This method also drops the request silently when the socket is closed.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("red_id", redId);
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("RedPacket", "sendRedPacket", MyApplication.getInstance().getUserId_2(), map));
        }
    }

    /**
     * 音乐播放状态
     *
     * @param guardId
     * @param isPlay
     * @param musicId
     * @param roomId
     */
    public void musicCtrl(String guardId, boolean isPlay, String musicId, String roomId) {
        // The boolean is sent as "1" for playing and "0" otherwise, together with guard_id,
        // music_id and room_id. The user id again comes from MyApplication, and nothing is
        // reported when the socket is closed.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("guard_id", guardId);
            map.put("is_play", isPlay ? "1" : "0");
            map.put("music_id", musicId);
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "musicCtrl", MyApplication.getInstance().getUserId_2(), map));
        }
    }

    /**
     * 修改直播间状态
     *
     * @param roomId
     * @param userId
     * @param type
     */

    public void change(String roomId, String userId, String type) {
        // The type argument is sent under the key "status"; a closed socket drops the request
        // silently.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("status", type);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "change", userId, map));
        }
    }


    /**
     * 关闭房间
     *
     * @param roomId
     * @param userId
     * @param type
     * @param pkId
     */

    public void onClose(String roomId, String userId, String type, String pkId) {
        // Closing a room sends type and pk_id along with room_id. Here a closed socket is reported
        // through EventBus, without a log line.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("pk_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "close", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 移出直播间
     *
     * @param roomId
     * @param userId
     * @param targetId
     */

    public void sendKicking(String roomId, String userId, String targetId) {
        // Removes targetId from the room; userId is the acting user and goes into the sign block.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendKicking", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 禁言
     *
     * @param roomId
     * @param userId
     * @param targetId
     */
    public void sendShutup(String roomId, String userId, String targetId) {
        // Mutes targetId in the room, using the same payload shape as sendKicking under act
        // "sendShutup".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendShutup", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 关注
     *
     * @param roomId
     * @param userId
     */
    public void sendFollow(String roomId, String userId) {
        // A follow request carries only room_id; whom to follow is not in args.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendFollow", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 分享
     *
     * @param roomId
     * @param userId
     */
    public void sendShare(String roomId, String userId) {
        // A share notice carries only room_id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendShare", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 点亮
     *
     * @param roomId
     * @param userId
     */
    public void sendLight(String roomId, String userId) {
        // The act name is "sendLighting", not "sendLight". Incoming results arrive as "lightMsg"
        // or "showLighting" frames.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendLighting", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * Sends a gift with room_id, gift_id, gift_amount, pk_id and type. All values are strings, so
     * the amount is passed exactly as the caller formatted it.
     */
    public void sendGift(String roomId, String userId, String giftId, String giftAmount, String pkId, String type) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("gift_id", giftId);
            map.put("gift_amount", giftAmount);
            map.put("pk_id", pkId);
            map.put("type", type);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendGift", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * Delegates to WsManager; throws NullPointerException if initWsManager has not run yet.
     */
    public void closeWebSocket() {
        wsManager.disconnect();
    }

    /**
     * Also delegates to WsManager and has the same initialisation precondition as closeWebSocket.
     */
    public void retConnectChatSocket() {
        wsManager.reconnect();
    }

    //创建直播间
    public void onCreate(String roomId, String userId) {
        // Announces room creation under act "create" with only room_id in args.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "create", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //加入直播间消息
    public void onEnter(String roomId, String userId, String pkId, String from) {
        // Joining sends pk_id and from along with room_id, so a viewer entering during a PK can be
        // matched to it.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("pk_id", pkId);
            map.put("from", from);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "enter", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 重新加入直播间
     */
    public void joinAgain(String roomId, String userId) {
        // The same payload as onCreate under act "joinAgain", used to re-enter a room on the
        // current socket.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "joinAgain", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 设置管理员
     */
    public void sendControl(String roomId, String userId, String targetId) {
        // Makes targetId a room admin; other clients see the result as a "controlMsg" frame.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendControl", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 组装消息并转为十六进制字符串
     *
     * @param mod
     * @param act
     * @param userId
     * @param map
     * @return
     */
    private String jsonToString(String mod, String act, String userId, Map<String, String> map) {
        // Builds {"mod", "act", "api_v":"v2", "args":{...}, "sign":{"token", "user_id",
        // "version"}} and returns it hex-encoded. Example for sendFollow("12", "7"): args is
        // {"room_id":"12"}, sign.user_id is "7", and version is "android_" followed by the app's
        // version code.
        JSONObject object = new JSONObject();
        JSONObject args = new JSONObject();
        JSONObject sign = new JSONObject();
        try {
            object.put("mod", mod);
            object.put("act", act);
            object.put("api_v", "v2");
            // A null map leaves out the "args" key entirely; every caller in this class passes a
            // map.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    args.put(entry.getKey(), entry.getValue());
                }
                object.put("args", args);
            }
            // The token is read from SPUtils under "access_token" each time a request is built, so
            // a token saved after login applies to the next request without any reset here.
            sign.put("token", SPUtils.getInstance().getString("access_token", ""));
            sign.put("user_id", userId);
            sign.put("version", "android_" + AppUtils.getAppVersionCode());
            object.put("sign", sign);
            TLog.error("=========================>" + mod + "/" + act);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every request built here goes out as uppercase hex text, not as raw JSON.
        return strTo16(object.toString());
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first, so the output is exactly
     * twice the byte count. The 0xF0 mask drops sign extension: byte 0xE4, which Java holds as
     * -28, gives 14 and then 4, so it becomes "E4". The brace byte 0x7B becomes "7B".
     */
    private String strTo16(String data) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // getBytes uses the platform default charset, which is UTF-8 on Android, so a non-ASCII
        // character becomes several hex pairs.
        byte[] bs = data.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        data = sb.toString();
        return data.trim();
    }

    /**
     * 切换直播间模式
     *
     * @param roomId
     * @param type
     * @param typeVal
     * @param userId
     */

    public void switchRoomMode(String roomId, String type, String typeVal, String userId) {
        // Switches the room mode with type and type_val; the change reaches other clients as a
        // "switchMode" frame.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("type_val", typeVal);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "switchRoomMode", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 直播付费
     *
     * @param roomId
     * @param type
     * @param userId
     */

    public void payByLive(String roomId, String type, String userId) {
        // Pays for the live room under act "payByLive"; the result arrives as a "livePay" frame.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "payByLive", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 提交红包
     *
     * @param roomId
     * @param rpId
     * @param userId
     * @param getRpMoneyNum
     * @param getRpTime
     * @param getRpWhere
     */

    public void submitRedPacket(String roomId, String rpId, String userId,
                                String getRpMoneyNum, String getRpTime, String getRpWhere) {
        // Unlike the other senders, this writes the JSON text by hand and sends it directly: no
        // hex encoding, no api_v and no sign block. Only room_id, user_id and rp_id go into args,
        // each written between quotes as given.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            WebSocketUtils.chatSocket.send("{\"mod\": \"Live\"," +
                    "\"act\": " + "\"sendRedpacket" + "\"," +
                    "\"args\": " + "{\"room_id\":" + "\"" + roomId + "\"" + "," +
                    "\"user_id\":" + "\"" + userId + "\"" + "," +
                    "\"rp_id\":" + "\"" + rpId + "\"" +
                    "}}");

        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 抢红包
     *
     * @param rpId   红包Id
     * @param userId userId
     */
    public void openRedPacket(String rpId, String userId) {
        // Grabs a red packet using the same hand-built, unencoded form as submitRedPacket, with
        // user_id and rp_id under act "grabRedpacket".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            WebSocketUtils.chatSocket.send("{\"mod\": \"Live\"," +
                    "\"act\": " + "\"grabRedpacket" + "\"," +
                    "\"args\": " + "{\"user_id\":" + "\"" + userId + "\"" + "," +
                    "\"rp_id\":" + "\"" + rpId + "\"" +
                    "}}");
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }

    /***
     * 系统匹配
     * @param pkType
     * @param userId
     */

    public void systemMatch(String userId, String pkType) {
        // Argument order is (userId, pkType), with userId first, unlike most senders. The request
        // has no room id; only pk_type is sent under mod "Pk".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("pk_type", pkType);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "systemMatch", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 停止匹配
     *
     * @param agoraId
     * @param userId
     */

    public void endMatch(String userId, String agoraId) {
        // The agoraId parameter is sent as target_id to stop matching.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("target_id", agoraId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "endMatch", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 邀请PK
     *
     * @param pkTime   PK时长
     * @param title    PK 标题
     * @param pkIntro  pk介绍
     * @param pkType   PK类型
     * @param userId   userId
     * @param agoraIds agoraId
     */
    public void requestPk(String userId, String agoraIds, String pkTime, String title,
                          String pkIntro, String pkType) {
        // The parameters map to protocol keys as follows: agoraIds to target_id, pkTime to
        // pk_duration, title to pk_topic and pkIntro to ac_topic. The target's answer comes back
        // as an "askPk" or related PK frame.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("target_id", agoraIds);
            map.put("pk_duration", pkTime);
            map.put("pk_topic", title);
            map.put("ac_topic", pkIntro);
            map.put("pk_type", pkType);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "requestPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 检验PK
     *
     * @param pkId   pkId
     * @param userId userId
     */

    public void verifyPk(String pkId, String userId) {
        // Asks the server to check a PK by its pk_id under act "verifyPk".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "verifyPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * webSocket是否已经连接
     * true 已连接
     * false 未连接
     */

    public boolean isOpen() {
        // Uses the same test as every sender, so a true result means the next send call will go
        // out instead of taking the closed-socket branch.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            return true;
        }
        return false;
    }

    /**
     * 开始PK
     *
     * @param activeId activeId
     * @param agoraIds agoraId
     * @param pkType   pk 类型
     * @param userId   userId
     */

    public void startPk(String userId, String activeId, String agoraIds, String pkType) {
        // Starts a PK against the targets in agoraIds, tied to activeId and pkType; a "beginPk"
        // frame later confirms the start.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("target_id", agoraIds);
            map.put("active_id", activeId);
            map.put("pk_type", pkType);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "startPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 拒绝PK
     *
     * @param dialogId dialogId
     * @param userId   userId
     */

    public void refusePk(String userId, String dialogId) {
        // The dialogId parameter is sent as active_id, the same key startPk uses, to refuse that
        // invitation.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("active_id", dialogId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "refusePk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 停止PK
     *
     * @param pkId   pkId
     * @param userId userId
     */

    public void endPk(String userId, String pkId) {
        // Ends a running PK by pk_id; the close-out arrives through "pkResult" or "endPk" frames
        // in onMessage.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "endPk", userId, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
}
