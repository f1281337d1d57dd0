/*
 * A mutable holder for one chat-room message. It carries sender fields, pre-styled chat text, an
 * HTML notice string, an h5 flag, and one nullable field per socket frame type. Every field
 * defaults to 0, false or null, and each setter stores its value independently. Readers tell which
 * kinds of data a message carries by which frame getters return non-null.
 */
package com.dallalio.live.websocket;

import android.text.SpannableStringBuilder;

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

/**
 * 直播间的一条消息：WsChatService 把收到的帧放进对应字段（每条只有一个帧字段有值），
 * 聊天类消息还带发送者信息和拼好样式的文本，供聊天列表显示
 */
public class ChatBean {
    // 发送者 id
    private int userId;
    // 发送者头像
    private String avatar;
    // 发送者等级
    private int level;
    // 发送者是否 VIP
    private int isVip;
    // 拼好样式的聊天文本
    private SpannableStringBuilder sendChatMsg;
    // 公告的 HTML 文本
    private String msgHtml;
    // 是否 h5Msg
    private boolean h5;
    /**
     * From here on, each field holds one frame type and stays null until its setter runs. Nothing
     * in the class stops several frame fields from being set on the same instance.
     */
    private SystemMsg systemMsg;
    private ChatMsg chatMsg;
    private EnterMsg enterMsg;
    private GiftMsg giftMsg;
    /**
     * The CuckooInfo frame is stored under the plain name info, with getInfo and setInfo.
     */
    private CuckooInfo info;
    private TipMsg tipMsg;
    private ShowGift showGift;
    private OnlineTotal onlineTotal;
    private CloseRoom closeRoom;
    private LightMsg lightMsg;
    private FollowMsg followMsg;
    private ShowLight showLight;
    private BroadCast broadCast;
    private ShutupMsg shutupMsg;
    private Kicking kicking;
    private KickingMsg kickingMsg;
    private ControlMsg controlMsg;
    private SuperClose superClose;
    private RedMsg redMsg;
    /**
     * Holds a KickRoomBean; it is separate from kicking and kickingMsg, which hold the Kicking and
     * KickingMsg frames.
     */
    private KickRoomBean kickRoom;
    private SwitchMode switchMode;
    private LivePay livePay;
    private AskPk askPk;
    private BeginPk beginPk;
    private Pking pking;
    private PkResult pkResult;
    private Acing acing;
    private EndPk endPk;
    private UpdatePkEnergy updatePkEnergy;
    private PkMsg pkMsg;
    private WebMsg webMsg;
    /**
     * Holds an InviteLinkMicMsg, though its accessors are named getLinkMicMsg and setLinkMicMsg.
     */
    private InviteLinkMicMsg linkMicMsg;
    private DenyConnectMsg denyConnectMsg;
    private BuildLinkMicMsg buildLinkMicMsg;
    private FinishLinkMicMsg finishLinkMicMsg;
    private RefreshReplyLinkmicMsg refreshReplyLinkmicMsg;
    /**
     * Holds a RefreshRedPacketMsg; it is separate from redMsg, which holds a RedMsg.
     */
    private RefreshRedPacketMsg redPacketMsg;
    /**
     * Holds a RefreshRankInfo, reached through getRankInfo and setRankInfo.
     */
    private RefreshRankInfo rankInfo;
    private ComMsg comMsg;
    private UnlockGiftInfo unlockGiftInfo;

    /**
     * Returns 0 when no sender id was set, as with messages that carry no sender.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the raw int as stored; the class gives no meaning to particular values.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns the same builder that was set, so changing it also changes what every other holder
     * of the reference sees.
     */
    public SpannableStringBuilder getSendChatMsg() {
        return sendChatMsg;
    }

    public void setSendChatMsg(SpannableStringBuilder sendChatMsg) {
        this.sendChatMsg = sendChatMsg;
    }

    /**
     * Returns the markup string as stored; rendering it is left to the caller.
     */
    public String getMsgHtml() {
        return msgHtml;
    }

    public void setMsgHtml(String msgHtml) {
        this.msgHtml = msgHtml;
    }

    /**
     * False unless setH5(true) was called.
     */
    public boolean isH5() {
        return h5;
    }

    public void setH5(boolean h5) {
        this.h5 = h5;
    }

    public SystemMsg getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(SystemMsg systemMsg) {
        this.systemMsg = systemMsg;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public EnterMsg getEnterMsg() {
        return enterMsg;
    }

    public void setEnterMsg(EnterMsg enterMsg) {
        this.enterMsg = enterMsg;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }

    public CuckooInfo getInfo() {
        return info;
    }

    public void setInfo(CuckooInfo info) {
        this.info = info;
    }

    public TipMsg getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(TipMsg tipMsg) {
        this.tipMsg = tipMsg;
    }

    public ShowGift getShowGift() {
        return showGift;
    }

    public void setShowGift(ShowGift showGift) {
        this.showGift = showGift;
    }

    public OnlineTotal getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(OnlineTotal onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public CloseRoom getCloseRoom() {
        return closeRoom;
    }

    public void setCloseRoom(CloseRoom closeRoom) {
        this.closeRoom = closeRoom;
    }

    public LightMsg getLightMsg() {
        return lightMsg;
    }

    public void setLightMsg(LightMsg lightMsg) {
        this.lightMsg = lightMsg;
    }

    public FollowMsg getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(FollowMsg followMsg) {
        this.followMsg = followMsg;
    }

    public ShowLight getShowLight() {
        return showLight;
    }

    public void setShowLight(ShowLight showLight) {
        this.showLight = showLight;
    }

    public BroadCast getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(BroadCast broadCast) {
        this.broadCast = broadCast;
    }

    public ShutupMsg getShutupMsg() {
        return shutupMsg;
    }

    public void setShutupMsg(ShutupMsg shutupMsg) {
        this.shutupMsg = shutupMsg;
    }

    public Kicking getKicking() {
        return kicking;
    }

    public void setKicking(Kicking kicking) {
        this.kicking = kicking;
    }

    public KickingMsg getKickingMsg() {
        return kickingMsg;
    }

    public void setKickingMsg(KickingMsg kickingMsg) {
        this.kickingMsg = kickingMsg;
    }

    public ControlMsg getControlMsg() {
        return controlMsg;
    }

    public void setControlMsg(ControlMsg controlMsg) {
        this.controlMsg = controlMsg;
    }

    public SuperClose getSuperClose() {
        return superClose;
    }

    public void setSuperClose(SuperClose superClose) {
        this.superClose = superClose;
    }

    public RedMsg getRedMsg() {
        return redMsg;
    }

    public void setRedMsg(RedMsg redMsg) {
        this.redMsg = redMsg;
    }

    public KickRoomBean getKickRoom() {
        return kickRoom;
    }

    public void setKickRoom(KickRoomBean kickRoom) {
        this.kickRoom = kickRoom;
    }

    public SwitchMode getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(SwitchMode switchMode) {
        this.switchMode = switchMode;
    }

    public LivePay getLivePay() {
        return livePay;
    }

    public void setLivePay(LivePay livePay) {
        this.livePay = livePay;
    }

    public AskPk getAskPk() {
        return askPk;
    }

    public void setAskPk(AskPk askPk) {
        this.askPk = askPk;
    }

    public BeginPk getBeginPk() {
        return beginPk;
    }

    public void setBeginPk(BeginPk beginPk) {
        this.beginPk = beginPk;
    }

    public Pking getPking() {
        return pking;
    }

    public void setPking(Pking pking) {
        this.pking = pking;
    }

    public PkResult getPkResult() {
        return pkResult;
    }

    public void setPkResult(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    public Acing getAcing() {
        return acing;
    }

    public void setAcing(Acing acing) {
        this.acing = acing;
    }

    public EndPk getEndPk() {
        return endPk;
    }

    public void setEndPk(EndPk endPk) {
        this.endPk = endPk;
    }

    public UpdatePkEnergy getUpdatePkEnergy() {
        return updatePkEnergy;
    }

    public void setUpdatePkEnergy(UpdatePkEnergy updatePkEnergy) {
        this.updatePkEnergy = updatePkEnergy;
    }

    public PkMsg getPkMsg() {
        return pkMsg;
    }

    public void setPkMsg(PkMsg pkMsg) {
        this.pkMsg = pkMsg;
    }

    public WebMsg getWebMsg() {
        return webMsg;
    }

    public void setWebMsg(WebMsg webMsg) {
        this.webMsg = webMsg;
    }

    public InviteLinkMicMsg getLinkMicMsg() {
        return linkMicMsg;
    }

    public void setLinkMicMsg(InviteLinkMicMsg linkMicMsg) {
        this.linkMicMsg = linkMicMsg;
    }

    public DenyConnectMsg getDenyConnectMsg() {
        return denyConnectMsg;
    }

    public void setDenyConnectMsg(DenyConnectMsg denyConnectMsg) {
        this.denyConnectMsg = denyConnectMsg;
    }

    public BuildLinkMicMsg getBuildLinkMicMsg() {
        return buildLinkMicMsg;
    }

    public void setBuildLinkMicMsg(BuildLinkMicMsg buildLinkMicMsg) {
        this.buildLinkMicMsg = buildLinkMicMsg;
    }

    public FinishLinkMicMsg getFinishLinkMicMsg() {
        return finishLinkMicMsg;
    }

    public void setFinishLinkMicMsg(FinishLinkMicMsg finishLinkMicMsg) {
        this.finishLinkMicMsg = finishLinkMicMsg;
    }

    public RefreshReplyLinkmicMsg getRefreshReplyLinkmicMsg() {
        return refreshReplyLinkmicMsg;
    }

    public void setRefreshReplyLinkmicMsg(RefreshReplyLinkmicMsg refreshReplyLinkmicMsg) {
        this.refreshReplyLinkmicMsg = refreshReplyLinkmicMsg;
    }

    public RefreshRedPacketMsg getRedPacketMsg() {
        return redPacketMsg;
    }

    public void setRedPacketMsg(RefreshRedPacketMsg redPacketMsg) {
        this.redPacketMsg = redPacketMsg;
    }

    public RefreshRankInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(RefreshRankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public ComMsg getComMsg() {
        return comMsg;
    }

    public void setComMsg(ComMsg comMsg) {
        this.comMsg = comMsg;
    }

    public UnlockGiftInfo getUnlockGiftInfo() {
        return unlockGiftInfo;
    }

    public void setUnlockGiftInfo(UnlockGiftInfo unlockGiftInfo) {
        this.unlockGiftInfo = unlockGiftInfo;
    }
}
