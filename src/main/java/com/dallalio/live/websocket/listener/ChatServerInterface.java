package com.dallalio.live.websocket.listener;

import com.dallalio.live.websocket.ChatBean;

/**
 * 直播间消息回调。WsChatService 把每个收到的帧转成 ChatBean 后调用对应方法，
 * 回调在 WebSocket 的线程上执行；没实现的消息不处理
 */
public interface ChatServerInterface {

    /** 已连上消息服务器（收到 type=hi） */
    default void onConnected() {
    }

    /** tipMsg：提示，code 1005 为余额不足 */
    default void onTipMsg(ChatBean obj) {
    }

    /** systemMsg：系统消息 */
    default void onSystemMsg(ChatBean obj) {
    }

    /** chatMsg：聊天或弹幕 */
    default void onChatMsg(ChatBean obj) {
    }

    /** enterMsg：用户进入直播间 */
    default void onEnterMsg(ChatBean obj) {
    }

    /** giftMsg：送礼的聊天消息 */
    default void onGiftMsg(ChatBean obj) {
    }

    /** lightMsg：点亮的聊天消息 */
    default void onLightMsg(ChatBean obj) {
    }

    /** shutupMsg：禁言通知 */
    default void onShutupMsg(ChatBean obj) {
    }

    /** kickingMsg：踢人的聊天消息 */
    default void onKickingMsg(ChatBean obj) {
    }

    /** kicking：被踢出的用户 */
    default void onKicking(ChatBean obj) {
    }

    /** cuckooInfo：余额变化 */
    default void onCuckooInfo(ChatBean obj) {
    }

    /** onlineTotal：在线人数 */
    default void onOnlineTotal(ChatBean obj) {
    }

    /** showGift：播放礼物 */
    default void onShowGift(ChatBean obj) {
    }

    /** close：直播间关闭 */
    default void onCloseRoom(ChatBean obj) {
    }

    /** superClose：超管关闭直播间 */
    default void onSuperClose(ChatBean obj) {
    }

    /** 退出房间 */
    default void onExit(ChatBean obj) {
    }

    /** broadCast：全站广播 */
    default void onBroadCast(ChatBean obj) {
    }

    /** showLighting：点亮动画 */
    default void onShowLight(ChatBean obj) {
    }

    /** followMsg：关注主播 */
    default void onFollowMsg(ChatBean obj) {
    }

    /** controlMsg：设置管理员 */
    default void onControlMsg(ChatBean obj) {
    }

    /** redpacketData：红包 */
    default void onRedPacket(ChatBean obj) {
    }

    /** kickRoom：被踢出直播间 */
    default void onKickRoom(ChatBean obj) {
    }

    /** switchMode：切换计费模式 */
    default void onSwitchMode(ChatBean obj) {
    }

    /** livePay：直播付费结果 */
    default void onLivePay(ChatBean obj) {
    }

    /** askPk：PK 邀请 */
    default void onAskPk(ChatBean obj) {
    }

    /** beginPk：PK 开始 */
    default void onBeginPk(ChatBean obj) {
    }

    /** pking：PK 进行中 */
    default void onPking(ChatBean obj) {
    }

    /** pkResult：PK 结果 */
    default void onPkResult(ChatBean obj) {
    }

    /** acing */
    default void onAcing(ChatBean obj) {
    }

    /** endPk：PK 结束 */
    default void onEndPk(ChatBean obj) {
    }

    /** updatePkEnergy：PK 能量条 */
    default void onUpdatePkEnergy(ChatBean obj) {
    }

    /** pkMsg：PK 提示 */
    default void onPkMsg(ChatBean obj) {
    }

    /** h5Msg */
    default void onWebMsg(ChatBean bean) {
    }

    /** invite_link_mic：邀请连麦 */
    default void inviteLinkMic(ChatBean chatBean) {
    }

    /** deny_link_mic：拒绝连麦 */
    default void denyConnect(ChatBean chatBean) {
    }

    /** 回复连麦 */
    default void replyLinkMic(ChatBean chatBean) {
    }

    /** build_link_mic：连麦建立成功 */
    default void buildLinkMic(ChatBean chatBean) {
    }

    /** finish_link_mic：断开连麦 */
    default void finishLinkMic(ChatBean chatBean) {
    }

    /** refresh_reply_linkmic：刷新连麦等待列表 */
    default void refreshReplyLinkmic(ChatBean chatBean) {
    }

    /** refresh_redPacket：刷新红包列表 */
    default void refreshRedPacket(ChatBean chatBean) {
    }

    /** refreshAnchorRank：刷新主播排行 */
    default void refreshAnchorRankMsg(ChatBean chatBean) {
    }

    /** comMsg：公告 */
    default void onComMsg(ChatBean chatBean) {
    }

    /** unlockGift：礼物解锁 */
    default void unlockGift(ChatBean chatBean) {
    }
}
