/*
 * Single entry point for the app's server calls. Each public method passes the caller's map
 * through putParams, asks the shared Api proxy for an Observable, and hands it to subscribe, which
 * runs the upstream work on the io scheduler and delivers results on the Android main thread.
 * Results reach callers only through the Observer they pass; nothing is returned or cached here.
 * Each Observer's type argument fixes the expected response shape: most wrap their data in
 * BaseResponse, while some take their own response type directly.
 */
package com.dallalio.live.api;

import com.dallalio.live.entity.response.ActivityConnectVoice;
import com.dallalio.live.entity.response.AliPayResponse;
import com.dallalio.live.entity.response.AllSearchResponse;
import com.dallalio.live.entity.response.AppUpdateBean;
import com.dallalio.live.entity.response.ApplyConnectVoice;
import com.dallalio.live.entity.response.AuthorInfo;
import com.dallalio.live.entity.response.bean.TopicByVideoBean;
import com.dallalio.live.entity.response.TreasuerGift;
import com.dallalio.live.entity.response.NewGiftDialogResponse;
import com.dallalio.live.entity.response.GoodLikeResponse;
import com.dallalio.live.entity.response.AddComment;
import com.dallalio.live.entity.response.VideoComment;
import com.dallalio.live.entity.response.BeanCommentResponse;
import com.dallalio.live.entity.response.BeanIncomeResponse;
import com.dallalio.live.entity.response.BeanRankResponse;
import com.dallalio.live.entity.response.BindPhoneResponse;
import com.dallalio.live.entity.response.BuyRecordResponse;
import com.dallalio.live.entity.response.BuyVipResponse;
import com.dallalio.live.entity.response.CashAccountResponse;
import com.dallalio.live.entity.response.CashResponse;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.CheckUserCancelInfo;
import com.dallalio.live.entity.response.CityChooseResponse;
import com.dallalio.live.entity.response.CommentListResponse;
import com.dallalio.live.entity.response.ContactFindFriendResponse;
import com.dallalio.live.entity.response.ConsumerDetails;
import com.dallalio.live.entity.response.CountryListResponse;
import com.dallalio.live.entity.response.DoUserCancelInfo;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.entity.response.FlowAccountBean;
import com.dallalio.live.entity.response.FollowResponse;
import com.dallalio.live.entity.response.GiftResourcesBean;
import com.dallalio.live.entity.response.GuardListInfo;
import com.dallalio.live.entity.response.GuardRuleInfo;
import com.dallalio.live.entity.response.HonorableCarBean;
import com.dallalio.live.entity.response.HotLiveBannerResponse;
import com.dallalio.live.entity.response.InitAppResponse;
import com.dallalio.live.entity.response.InviteFriendResponse;
import com.dallalio.live.entity.response.MyHonorableResponse;
import com.dallalio.live.entity.response.MyHonorableCarResponse;
import com.dallalio.live.entity.response.InviteFriendListResponse;
import com.dallalio.live.entity.response.LiveAppendInfo;
import com.dallalio.live.entity.response.LiveNewLeadResponse;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.entity.response.MessageResponse;
import com.dallalio.live.entity.response.MilletFlowLogInfo;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.entity.response.CategoryListBean;
import com.dallalio.live.entity.response.RecommendMusicResponse;
import com.dallalio.live.entity.response.ChooseMusicBannerResponse;
import com.dallalio.live.entity.response.MusicMoreResponse;
import com.dallalio.live.entity.response.MyBeanResponse;
import com.dallalio.live.entity.response.NavTreeResponse;
import com.dallalio.live.entity.response.NewlywedsNoticesResponse;
import com.dallalio.live.entity.response.NotifyResponse;
import com.dallalio.live.entity.response.PaymentOrderNoResponse;
import com.dallalio.live.entity.response.PkParams;
import com.dallalio.live.entity.response.QiniuTokenInfo;
import com.dallalio.live.entity.response.QrCodeSloganResponse;
import com.dallalio.live.entity.response.RechargeResponse;
import com.dallalio.live.entity.response.ReportList;
import com.dallalio.live.entity.response.RewardMineBean;
import com.dallalio.live.entity.response.RewardRankResponse;
import com.dallalio.live.entity.response.RewardResponse;
import com.dallalio.live.entity.response.SealRtokenResponse;
import com.dallalio.live.entity.response.ShareResponse;
import com.dallalio.live.entity.response.SingleRankInfo;
import com.dallalio.live.entity.response.UnreadTotalBean;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.entity.response.UserAlbumBean;
import com.dallalio.live.entity.response.UserSearchResponse;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.entity.response.VideoLocation;
import com.dallalio.live.entity.response.VipCenterResponse;
import com.dallalio.live.entity.response.WitchdrawCashResponse;
import com.dallalio.live.entity.response.WxPayResponse;
import com.dallalio.live.entity.response.bean.AckLive;
import com.dallalio.live.entity.response.bean.BlacklistBean;
import com.dallalio.live.entity.response.bean.ClientLiveIncomeBean;
import com.dallalio.live.entity.response.bean.CloseRoomBean;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.GuardListBean;
import com.dallalio.live.entity.response.bean.HeroesRankBean;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.entity.response.bean.JoinAgainAck;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.entity.response.bean.LiveHotPkBean;
import com.dallalio.live.entity.response.bean.LiveIncomeBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.entity.response.bean.LiveUserPopBeanV2;
import com.dallalio.live.entity.response.bean.ManageListBean;
import com.dallalio.live.entity.response.bean.NextRenickTimeBean;
import com.dallalio.live.entity.response.bean.OnlineAudienceBean;
import com.dallalio.live.entity.response.bean.OnlineUpgrade;
import com.dallalio.live.entity.response.bean.TopicBean;
import com.dallalio.live.entity.response.bean.TopicCollectBean;
import com.dallalio.live.entity.response.bean.VerifyRoomBean;
import com.faceunity.entity.ResourceListResponse;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 接口调用：每个方法给参数加上公共参数，在 io 线程请求 {@link Api}，在主线程把结果交给 observer
 */
public class AppApiService extends BaseApiService {

    /**
     * Built once per instance from the shared factory; since the holder creates one instance,
     * every method uses the same proxy.
     */
    private final Api mApi = RetrofitFactory.getInstance().create(Api.class);

    public static AppApiService getInstance() {
        return AppApiServiceHolder.INSTANCE;
    }

    /**
     * The instance is built on the first getInstance call, and class initialization guarantees
     * there is only one.
     */
    private static class AppApiServiceHolder {
        private static final AppApiService INSTANCE = new AppApiService();
    }

    /**
     * subscribeOn moves the upstream subscription to the io scheduler, and observeOn moves onNext,
     * onError and onComplete to the main thread, so observers may update views directly; failures
     * also arrive in onError there.
     */
    private <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //账号密码登录
    public void accountLogin(Map<String, Object> map, Observer<BaseResponse<User>> observer) {
        // On success the observer receives the User inside the envelope; nothing here stores it.
        subscribe(mApi.accountLogin(putParams(map)), observer);
    }

    //添加黑名单
    public void addBlacklist(Map<String, Object> map, Observer<BaseResponse<BaseResponse>> observer) {
        // The data field is typed as another BaseResponse, so the payload nests a second envelope.
        subscribe(mApi.addBlacklist(putParams(map)), observer);
    }

    //短视频首页
    public void apphome(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo; any paging depends only on what the caller puts in the map.
        subscribe(mApi.apphome(putParams(map)), observer);
    }

    //绑定提现支付宝账号
    public void bindAccount(Map<String, Object> map, Observer<BaseResponse<CashResponse>> observer) {
        // The bound account result arrives as a CashResponse.
        subscribe(mApi.bindAccount(putParams(map)), observer);
    }

    //绑定手机号
    public void bindPhone(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Typed as a raw BaseResponse, so the observer sees only the envelope fields.
        subscribe(mApi.bindPhone(putParams(map)), observer);
    }

    //购买守护
    public void buyGuard(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only, with no data type; success is read from the BaseResponse fields.
        subscribe(mApi.buyGuard(putParams(map)), observer);
    }

    //vip 购买记录
    public void buyRecord(Map<String, Object> map, Observer<BaseResponse<List<BuyRecordResponse>>> observer) {
        // Data is a list of BuyRecordResponse entries.
        subscribe(mApi.buyRecord(putParams(map)), observer);
    }

    //确认购买vip
    public void buyVip(Map<String, Object> map, Observer<BaseResponse<BuyVipResponse>> observer) {
        // The purchase result arrives as a BuyVipResponse inside the envelope.
        subscribe(mApi.buyVip(putParams(map)), observer);
    }

    //米豆兑换（提现）
    public void cash(Map<String, Object> map, Observer<BaseResponse<CashAccountResponse>> observer) {
        // The result type is CashAccountResponse, not the CashResponse that bindAccount uses.
        subscribe(mApi.cash(putParams(map)), observer);
    }

    //直播间点歌的歌单
    public void categoryList(Map<String, Object> map, Observer<BaseResponse<CategoryListBean>> observer) {
        // Data is one CategoryListBean, not a list.
        subscribe(mApi.categoryList(putParams(map)), observer);
    }

    //更改密码
    public void changePwd(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; nothing else is returned.
        subscribe(mApi.changePwd(putParams(map)), observer);
    }

    //查询用户注销信息
    public void checkUserCancel(Map<String, Object> map, Observer<CheckUserCancelInfo> observer) {
        // Unlike most calls, the observer takes CheckUserCancelInfo directly with no BaseResponse
        // around it.
        subscribe(mApi.checkUserCancel(putParams(map)), observer);
    }

    //清除消息数
    public void clearUnread(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; any change to local unread counts is up to the observer.
        subscribe(mApi.clearUnread(putParams(map)), observer);
    }

    //昨日直播收益
    public void clientLiveIncome(Map<String, Object> map, Observer<BaseResponse<ClientLiveIncomeBean>> observer) {
        // Data is a ClientLiveIncomeBean, separate from the LiveIncomeBean that getLiveIncome
        // returns.
        subscribe(mApi.clientLiveIncome(putParams(map)), observer);
    }

    //搜索综合
    public void complex(Map<String, Object> map, Observer<BaseResponse<AllSearchResponse>> observer) {
        // One AllSearchResponse holds the combined search result.
        subscribe(mApi.complex(putParams(map)), observer);
    }

    //消费明细
    public void consumerDetails(Map<String, Object> map, Observer<ConsumerDetails> observer) {
        // Not wrapped in BaseResponse; the observer takes ConsumerDetails directly.
        subscribe(mApi.consumerDetails(putParams(map)), observer);
    }

    //PK 默认选项
    public void defaultPkOption(Map<String, Object> map, Observer<BaseResponse<PkParams>> observer) {
        // Data is a PkParams object.
        subscribe(mApi.defaultPkOption(putParams(map)), observer);
    }

    //开播：创建直播间
    public void createRoom(Map<String, Object> map, Observer<BaseResponse<CreateRoomBean>> observer) {
        // The new room arrives as a CreateRoomBean inside the envelope.
        subscribe(mApi.createRoom(putParams(map)), observer);
    }

    //解除绑定的提现账号
    public void delAccount(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.delAccount(putParams(map)), observer);
    }

    //执行用户注销
    public void doUserCancel(Map<String, Object> map, Observer<DoUserCancelInfo> observer) {
        // Not wrapped; the observer takes DoUserCancelInfo directly, in the same way as
        // checkUserCancel.
        subscribe(mApi.doUserCancel(putParams(map)), observer);
    }

    //升级
    public void downloadFile(Map<String, Object> map, Observer<BaseResponse<OnlineUpgrade>> observer) {
        // Only OnlineUpgrade data is fetched here; this method writes no file.
        subscribe(mApi.downloadFile(putParams(map)), observer);
    }

    //我的粉丝
    public void fansList(Map<String, Object> map, Observer<BaseResponse<List<FansResponse>>> observer) {
        // Data is a list of FansResponse, the same type that getFriendsList and messageFollowList
        // use.
        subscribe(mApi.fansList(putParams(map)), observer);
    }

    //好友邀请码页￼
    public void friendcodeto(Map<String, Object> map, Observer<BaseResponse<QrCodeSloganResponse>> observer) {
        // Data is a QrCodeSloganResponse.
        subscribe(mApi.friendcodeto(putParams(map)), observer);
    }

    //声明进入房间
    public void getAckLive(Map<String, Object> map, Observer<BaseResponse<AckLive>> observer) {
        // Data is an AckLive bean.
        subscribe(mApi.getAckLive(putParams(map)), observer);
    }

    //直播头条轮播（直播页顶部）
    public void getSlider(Map<String, Object> map, Observer<BaseResponse<HotLiveBannerResponse>> observer) {
        // Data is one HotLiveBannerResponse, not a list.
        subscribe(mApi.getSlider(putParams(map)), observer);
    }

    //文章列表（直播头条）
    public void getArticleList(Map<String, Object> map, Observer<BaseResponse<List<LiveNewLeadResponse>>> observer) {
        // Data is a list of LiveNewLeadResponse.
        subscribe(mApi.getArticleList(putParams(map)), observer);
    }

    //获取绑定的提现账号
    public void getBindAccount(Map<String, Object> map, Observer<BaseResponse<WitchdrawCashResponse>> observer) {
        // Data is a WitchdrawCashResponse describing the bound account.
        subscribe(mApi.getBindAccount(putParams(map)), observer);
    }

    //黑名单列表
    public void getBlacklist(Map<String, Object> map, Observer<BaseResponse<List<BlacklistBean>>> observer) {
        // Data is a list of BlacklistBean.
        subscribe(mApi.getBlacklist(putParams(map)), observer);
    }

    //魅力上榜
    public void getCharmRank(Map<String, Object> map, Observer<BaseResponse<HeroesRankBean>> observer) {
        // Shares HeroesRankBean with getHeroesRank, so one parser serves both rankings.
        subscribe(mApi.getCharmRank(putParams(map)), observer);
    }

    /**
     * Data is a list of CloseRoomBean.
     */
    public void getCloseRoom(Map<String, Object> map, Observer<BaseResponse<List<CloseRoomBean>>> observer) {
        subscribe(mApi.getCloseRoom(putParams(map)), observer);
    }

    //贡献榜
    public void getContrRank(Map<String, Object> map, Observer<BaseResponse<BeanRankResponse>> observer) {
        // Data is a BeanRankResponse.
        subscribe(mApi.getContrRank(putParams(map)), observer);
    }

    /**
     * Data is one EnterRoomBean.
     */
    public void getEnterRoom(Map<String, Object> map, Observer<BaseResponse<EnterRoomBean>> observer) {
        subscribe(mApi.getEnterRoom(putParams(map)), observer);
    }

    /**
     * Not wrapped; the observer takes FlowAccountBean directly.
     */
    public void getFlowAccount(Map<String, Object> map, Observer<FlowAccountBean> observer) {
        subscribe(mApi.getFlowAccount(putParams(map)), observer);
    }

    //移出黑名单
    public void getDeleteBlacklist(Map<String, Object> map, Observer<BaseResponse<Object>> observer) {
        // Data is typed as Object, so the observer gets no typed payload.
        subscribe(mApi.getDeleteBlacklist(putParams(map)), observer);
    }

    //结算记录
    public void getFlowLogs(Map<String, Object> map, Observer<MilletFlowLogInfo> observer) {
        // Not wrapped; the observer takes MilletFlowLogInfo directly.
        subscribe(mApi.getFlowLogs(putParams(map)), observer);
    }

    //关注
    public void getFollow(Map<String, Object> map, Observer<BaseResponse<LiveSetBean>> observer) {
        // Data is a LiveSetBean, the same type that manageSwitch returns.
        subscribe(mApi.getFollow(putParams(map)), observer);
    }

    /**
     * Same FansResponse list shape as fansList.
     */
    public void getFriendsList(Map<String, Object> map, Observer<BaseResponse<List<FansResponse>>> observer) {
        subscribe(mApi.getFriendsList(putParams(map)), observer);
    }

    /**
     * Not wrapped; the observer takes GiftResourcesBean directly.
     */
    public void getGiftResources(Map<String, Object> map, Observer<GiftResourcesBean> observer) {
        subscribe(mApi.getGiftResources(putParams(map)), observer);
    }

    //获取守护列表
    public void getGuardList(Map<String, Object> map, Observer<GuardListInfo> observer) {
        // Not wrapped; GuardListInfo comes straight to the observer, unlike guardList, which wraps
        // a list of GuardListBean.
        subscribe(mApi.getGuardList(putParams(map)), observer);
    }

    //获取守护规则列表
    public void getGuardRule(Map<String, Object> map, Observer<GuardRuleInfo> observer) {
        // Not wrapped; the observer takes GuardRuleInfo directly.
        subscribe(mApi.getGuardRule(putParams(map)), observer);
    }

    //荣耀宝座
    public void getHeroesRank(Map<String, Object> map, Observer<BaseResponse<HeroesRankBean>> observer) {
        // Same HeroesRankBean shape as getCharmRank.
        subscribe(mApi.getHeroesRank(putParams(map)), observer);
    }

    //作者主页信息
    public void getHomeInfo(Map<String, Object> map, Observer<BaseResponse<AuthorInfo>> observer) {
        // Data is an AuthorInfo.
        subscribe(mApi.getHomeInfo(putParams(map)), observer);
    }

    //参加直播
    public void getJoinAgainAck(Map<String, Object> map, Observer<BaseResponse<JoinAgainAck>> observer) {
        // Data is a JoinAgainAck bean.
        subscribe(mApi.getJoinAgainAck(putParams(map)), observer);
    }

    /**
     * Not wrapped; the observer takes AppUpdateBean directly.
     */
    public void getLastPackage2(Map<String, Object> map, Observer<AppUpdateBean> observer) {
        subscribe(mApi.getLastPackage2(putParams(map)), observer);
    }

    //作者收藏
    public void getLikeList(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.getLikeList(putParams(map)), observer);
    }

    //直播间一对一连麦申请列表
    public void getLinkReplyList(Map<String, Object> map, Observer<ApplyConnectVoice> observer) {
        // Not wrapped; the observer takes ApplyConnectVoice directly.
        subscribe(mApi.getLinkReplyList(putParams(map)), observer);
    }

    //获取直播间活跃用户列表
    public void getLiveActiveUser(Map<String, Object> map, Observer<ActivityConnectVoice> observer) {
        // Not wrapped; the observer takes ActivityConnectVoice directly.
        subscribe(mApi.getLiveActiveUser(putParams(map)), observer);
    }

    //直播间附加信息
    public void getLiveAppendInfo(Map<String, Object> map, Observer<LiveAppendInfo> observer) {
        // Not wrapped; the observer takes LiveAppendInfo directly.
        subscribe(mApi.getLiveAppendInfo(putParams(map)), observer);
    }

    //直播间礼物列表
    public void getLiveGift(Map<String, Object> map, Observer<BaseResponse<List<LiveGiftBean>>> observer) {
        // Data is a list of LiveGiftBean, the same type that getUserPackage uses.
        subscribe(mApi.getLiveGift(putParams(map)), observer);
    }

    //直播收益
    public void getLiveIncome(Map<String, Object> map, Observer<BaseResponse<LiveIncomeBean>> observer) {
        // Data is a LiveIncomeBean.
        subscribe(mApi.getLiveIncome(putParams(map)), observer);
    }

    //音乐或歌词举报
    public void getMusicLrcReport(Map<String, Object> map, Observer<BaseResponse> observer) {
        // The Api method called here is musicLrcReport, not getMusicLrcReport; the response is
        // envelope only.
        subscribe(mApi.musicLrcReport(putParams(map)), observer);
    }

    /**
     * Data is a list of NavTreeResponse.
     */
    public void getNavTree(Map<String, Object> map, Observer<BaseResponse<List<NavTreeResponse>>> observer) {
        subscribe(mApi.getNavTree(putParams(map)), observer);
    }

    //最新直播
    public void getNearLiveList(Map<String, Object> map, Observer<BaseResponse<List<HotLiveListBean>>> observer) {
        // Data is a list of HotLiveListBean, shared with liveList, searchLives and
        // getPKFriendsList.
        subscribe(mApi.getNearLiveList(putParams(map)), observer);
    }

    //打开关闭消息通知
    public void getNotices(Map<String, Object> map, Observer<BaseResponse<List<NewlywedsNoticesResponse>>> observer) {
        // Data is a list of NewlywedsNoticesResponse.
        subscribe(mApi.getNotices(putParams(map)), observer);
    }

    //获取单日贡献榜
    public void getNowContribution(Map<String, Object> map, Observer<SingleRankInfo> observer) {
        // Not wrapped; the observer takes SingleRankInfo directly.
        subscribe(mApi.getNowContribution(putParams(map)), observer);
    }

    //充值订单
    public void getOrders(Map<String, Object> map, Observer<BaseResponse<List<RechargeResponse>>> observer) {
        // Data is a list of RechargeResponse.
        subscribe(mApi.getOrders(putParams(map)), observer);
    }

    //获取手机区号列表
    public void getPhoneCodes(Map<String, Object> map, Observer<BaseResponse<List<CountryListResponse>>> observer) {
        // Data is a list of CountryListResponse.
        subscribe(mApi.getPhoneCodes(putParams(map)), observer);
    }

    //PK好友列表
    public void getPKFriendsList(Map<String, Object> map, Observer<BaseResponse<List<HotLiveListBean>>> observer) {
        // Same HotLiveListBean list shape as liveList.
        subscribe(mApi.getPKFriendsList(putParams(map)), observer);
    }

    //直播间PK列表数据
    public void getPkList(Map<String, Object> map, Observer<BaseResponse<List<LiveHotPkBean>>> observer) {
        // Data is a list of LiveHotPkBean.
        subscribe(mApi.getPkList(putParams(map)), observer);
    }

    /**
     * Data is one HonorableCarBean.
     */
    public void getPropsList(Map<String, Object> map, Observer<BaseResponse<HonorableCarBean>> observer) {
        subscribe(mApi.getPropsList(putParams(map)), observer);
    }

    //获取七牛上传前缀
    public void getQiniuToken(Map<String, Object> map, Observer<BaseResponse<QiniuTokenInfo>> observer) {
        // The token info arrives inside the envelope; nothing here keeps it for later uploads.
        subscribe(mApi.getQiniuToken(putParams(map)), observer);
    }

    /**
     * Data is a list of CityChooseResponse.
     */
    public void getRegionTree(Map<String, Object> map, Observer<BaseResponse<List<CityChooseResponse>>> observer) {
        subscribe(mApi.getRegionTree(putParams(map)), observer);
    }

    //消息-打赏
    public void getRewardMineList(Map<String, Object> map, Observer<BaseResponse<List<RewardMineBean>>> observer) {
        // Data is a list of RewardMineBean.
        subscribe(mApi.getRewardMineList(putParams(map)), observer);
    }

    //消息-打赏回复
    public void getRewardReplyMsg(Map<String, Object> map, Observer<BaseResponse<Object>> observer) {
        // Data is typed as Object.
        subscribe(mApi.getRewardReplyMsg(putParams(map)), observer);
    }

    //打赏列表
    public void getRewardRank(Map<String, Object> map, Observer<BaseResponse<List<RewardRankResponse>>> observer) {
        // Data is a list of RewardRankResponse.
        subscribe(mApi.getRewardRank(putParams(map)), observer);
    }

    //视频分享
    public void getShareParams(Map<String, Object> map, Observer<BaseResponse<ShareResponse>> observer) {
        // Data is a ShareResponse.
        subscribe(mApi.getShareParams(putParams(map)), observer);
    }

    //消息-系统通知
    public void getSystemList(Map<String, Object> map, Observer<BaseResponse<List<NotifyResponse>>> observer) {
        // Data is a list of NotifyResponse.
        subscribe(mApi.getSystemList(putParams(map)), observer);
    }

    /**
     * Data is a list of TopicBean.
     */
    public void getTopic(Map<String, Object> map, Observer<BaseResponse<List<TopicBean>>> observer) {
        subscribe(mApi.getTopic(putParams(map)), observer);
    }

    //消息红点数
    public void getUnreadTotal(Map<String, Object> map, Observer<BaseResponse<UnreadTotalBean>> observer) {
        // Data is an UnreadTotalBean.
        subscribe(mApi.getUnreadTotal(putParams(map)), observer);
    }

    /**
     * Data is a list of UserAlbumBean, the same shape that getUserAlbumSave returns.
     */
    public void getUserAlbumList(Map<String, Object> map, Observer<BaseResponse<List<UserAlbumBean>>> observer) {
        subscribe(mApi.getUserAlbumList(putParams(map)), observer);
    }

    //用户点击信息
    public void getUserInfo(Map<String, Object> map, Observer<BaseResponse<User>> observer) {
        // Data is a User, the same type that the login calls deliver.
        subscribe(mApi.getUserInfo(putParams(map)), observer);
    }

    /**
     * Same LiveGiftBean list shape as getLiveGift.
     */
    public void getUserPackage(Map<String, Object> map, Observer<BaseResponse<List<LiveGiftBean>>> observer) {
        subscribe(mApi.getUserPackage(putParams(map)), observer);
    }

    //作者作品
    public void getUserVideo(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.getUserVideo(putParams(map)), observer);
    }

    //直播间获取认证
    public void getVerifyRoom(Map<String, Object> map, Observer<BaseResponse<VerifyRoomBean>> observer) {
        // Data is a VerifyRoomBean.
        subscribe(mApi.getVerifyRoom(putParams(map)), observer);
    }

    //获取视频详情
    public void getVideoDetailActivity(Map<String, Object> map, Observer<BaseResponse<VideoInfo>> observer) {
        // Data is a single VideoInfo, not a list.
        subscribe(mApi.getVideoDetailActivity(putParams(map)), observer);
    }

    //获取用户加入的群组
    public void getrToken(Map<String, Object> map, Observer<BaseResponse<SealRtokenResponse>> observer) {
        // Data is a SealRtokenResponse.
        subscribe(mApi.getrToken(putParams(map)), observer);
    }

    //视屏打赏
    public void giveReward(Map<String, Object> map, Observer<BaseResponse<RewardResponse>> observer) {
        // Data is a RewardResponse.
        subscribe(mApi.giveReward(putParams(map)), observer);
    }

    //直播间守护列表
    public void guardList(Map<String, Object> map, Observer<BaseResponse<List<GuardListBean>>> observer) {
        // Data is a list of GuardListBean.
        subscribe(mApi.guardList(putParams(map)), observer);
    }

    //初始化APP
    public void initApp(Map<String, Object> map, Observer<BaseResponse<InitAppResponse>> observer) {
        // Data is an InitAppResponse.
        subscribe(mApi.initApp(putParams(map)), observer);
    }

    //邀请码
    public void inviteGenerate(Map<String, Object> map, Observer<BaseResponse<InviteFriendResponse>> observer) {
        // Data is an InviteFriendResponse.
        subscribe(mApi.inviteGenerate(putParams(map)), observer);
    }

    //直播列表
    public void liveList(Map<String, Object> map, Observer<BaseResponse<List<HotLiveListBean>>> observer) {
        // Data is a list of HotLiveListBean.
        subscribe(mApi.liveList(putParams(map)), observer);
    }

    //用户信息弹窗:
    public void liveUserPop(Map<String, Object> map, Observer<BaseResponse<LiveUserPopBeanV2>> observer) {
        // Data is a LiveUserPopBeanV2.
        subscribe(mApi.liveUserPop(putParams(map)), observer);
    }

    /**
     * Envelope-only response.
     */
    public void livepaa(Map<String, Object> map, Observer<BaseResponse> observer) {
        subscribe(mApi.livepaa(putParams(map)), observer);
    }

    //注销
    public void logout(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; nothing here clears local state.
        subscribe(mApi.logout(putParams(map)), observer);
    }

    //房间管理员列表:
    public void manageList(Map<String, Object> map, Observer<BaseResponse<List<ManageListBean>>> observer) {
        // Data is a list of ManageListBean.
        subscribe(mApi.manageList(putParams(map)), observer);
    }

    //关注
    public void masterFollow(Map<String, Object> map, Observer<BaseResponse<MasterClickItemResponse>> observer) {
        // Data is a MasterClickItemResponse, unlike getFollow, which returns a LiveSetBean.
        subscribe(mApi.masterFollow(putParams(map)), observer);
    }

    //关注列表（Follow.followList）
    public void messageFollowList(Map<String, Object> map, Observer<BaseResponse<List<FansResponse>>> observer) {
        // Same FansResponse list shape as fansList.
        subscribe(mApi.messageFollowList(putParams(map)), observer);
    }

    //米豆收益
    public void milletIndex(Map<String, Object> map, Observer<BaseResponse<BeanIncomeResponse>> observer) {
        // Data is a BeanIncomeResponse.
        subscribe(mApi.milletIndex(putParams(map)), observer);
    }

    //米豆明细
    public void milletLogs(Map<String, Object> map, Observer<BaseResponse<List<BeanCommentResponse>>> observer) {
        // Data is a list of BeanCommentResponse.
        subscribe(mApi.milletLogs(putParams(map)), observer);
    }

    //消息-关注
    public void msgFollowGetList(Map<String, Object> map, Observer<BaseResponse<List<FollowResponse>>> observer) {
        // Data is a list of FollowResponse.
        subscribe(mApi.msgFollowGetList(putParams(map)), observer);
    }

    //消息回复
    public void msgGetList(Map<String, Object> map, Observer<BaseResponse<List<CommentListResponse>>> observer) {
        // Data is a list of CommentListResponse.
        subscribe(mApi.msgGetList(putParams(map)), observer);
    }

    //消息页
    public void msgHomePage(Map<String, Object> map, Observer<BaseResponse<List<MessageResponse>>> observer) {
        // Data is a list of MessageResponse.
        subscribe(mApi.msgHomePage(putParams(map)), observer);
    }

    /**
     * Data is typed as Object, so only the envelope is usable.
     */
    public void networkStatusLog(Map<String, Object> map, Observer<BaseResponse<Object>> observer) {
        subscribe(mApi.networkStatusLog(putParams(map)), observer);
    }

    //关注短视频
    public void newPublish(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.newPublish(putParams(map)), observer);
    }

    /**
     * Data is a list of OnlineAudienceBean.
     */
    public void onlineAudience(Map<String, Object> map, Observer<BaseResponse<List<OnlineAudienceBean>>> observer) {
        subscribe(mApi.onlineAudience(putParams(map)), observer);
    }

    //修改昵称次数
    public void nextRenickTime(Map<String, Object> map, Observer<BaseResponse<NextRenickTimeBean>> observer) {
        // Data is a NextRenickTimeBean.
        subscribe(mApi.nextRenickTime(putParams(map)), observer);
    }

    //宝贝查看同城列表
    public void ownListLocation(Map<String, Object> map, Observer<BaseResponse<List<VideoLocation>>> observer) {
        // Data is a list of VideoLocation; locationDetail returns a single one.
        subscribe(mApi.ownListLocation(putParams(map)), observer);
    }

    //宝贝查看音乐列表
    public void ownListMusic(Map<String, Object> map, Observer<BaseResponse<List<MusicRespone>>> observer) {
        // Data is a list of MusicRespone.
        subscribe(mApi.ownListMusic(putParams(map)), observer);
    }

    //音乐首页（分类）
    public void musichome(Map<String, Object> map, Observer<BaseResponse<List<MusicMoreResponse>>> observer) {
        // Data is a list of MusicMoreResponse.
        subscribe(mApi.musichome(putParams(map)), observer);
    }

    //选择音乐页广告
    public void sliderAd(Map<String, Object> map, Observer<BaseResponse<ChooseMusicBannerResponse>> observer) {
        // Data is one ChooseMusicBannerResponse.
        subscribe(mApi.sliderAd(putParams(map)), observer);
    }

    //分类下的音乐
    public void musicsByCategory(Map<String, Object> map, Observer<BaseResponse<List<MusicRespone>>> observer) {
        // Same MusicRespone list shape as searchMusic.
        subscribe(mApi.musicsByCategory(putParams(map)), observer);
    }

    //推荐音乐
    public void recommendMusic(Map<String, Object> map, Observer<BaseResponse<RecommendMusicResponse>> observer) {
        // Data is one RecommendMusicResponse, not a list.
        subscribe(mApi.recommendMusic(putParams(map)), observer);
    }

    //音乐搜索
    public void searchMusic(Map<String, Object> map, Observer<BaseResponse<List<MusicRespone>>> observer) {
        // Data is a list of MusicRespone.
        subscribe(mApi.searchMusic(putParams(map)), observer);
    }

    //宝贝查看话题列表
    public void ownListTopic(Map<String, Object> map, Observer<BaseResponse<List<TopicCollectBean>>> observer) {
        // Data is a list of TopicCollectBean.
        subscribe(mApi.ownListTopic(putParams(map)), observer);
    }

    //宝贝查看视频列表
    public void ownListVideo(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.ownListVideo(putParams(map)), observer);
    }

    //发布视频
    public void publishFilm(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; the map carries everything the publish needs.
        subscribe(mApi.publishFilm(putParams(map)), observer);
    }

    //充值下单
    public void rechargeCreate(Map<String, Object> map, Observer<BaseResponse<PaymentOrderNoResponse>> observer) {
        // Data is a PaymentOrderNoResponse.
        subscribe(mApi.rechargeCreate(putParams(map)), observer);
    }

    //快速登录
    public void quickLogin(Map<String, Object> map, Observer<BaseResponse<User>> observer) {
        // Data is a User, like accountLogin.
        subscribe(mApi.quickLogin(putParams(map)), observer);
    }

    //充值
    public void rechargeIndex(Map<String, Object> map, Observer<BaseResponse<MyBeanResponse>> observer) {
        // Data is a MyBeanResponse.
        subscribe(mApi.rechargeIndex(putParams(map)), observer);
    }

    //注册
    public void regsiter(Map<String, Object> map, Observer<BaseResponse<User>> observer) {
        // Data is a User, like the login calls.
        subscribe(mApi.regsiter(putParams(map)), observer);
    }

    //视屏举报
    public void report(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.report(putParams(map)), observer);
    }

    //举报原因
    public void reportList(Map<String, Object> map, Observer<BaseResponse<List<ReportList>>> observer) {
        // Data is a list of ReportList entries.
        subscribe(mApi.reportList(putParams(map)), observer);
    }

    //重置密码
    public void resetPwd(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.resetPwd(putParams(map)), observer);
    }

    // 获取商城图片
    public void resourcesgetList(Map<String, Object> map, Observer<BaseResponse<List<ResourceListResponse>>> observer) {
        // The response type comes from a separate entity package, not this app's response package.
        subscribe(mApi.resourcesgetList(putParams(map)), observer);
    }

    //修改当前用户头像
    public void saveAvatar(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.saveAvatar(putParams(map)), observer);
    }

    //修改主页图片
    public void saveCover(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.saveCover(putParams(map)), observer);
    }

    //修改当前用户信息
    public void saveInfo(Map<String, Object> map, Observer<BaseResponse<User>> observer) {
        // Returns the updated User inside the envelope.
        subscribe(mApi.saveInfo(putParams(map)), observer);
    }

    //直播搜索
    public void searchLives(Map<String, Object> map, Observer<BaseResponse<List<HotLiveListBean>>> observer) {
        // Data is a list of HotLiveListBean.
        subscribe(mApi.searchLives(putParams(map)), observer);
    }

    //用户搜索列表
    public void searchUsers(Map<String, Object> map, Observer<BaseResponse<List<UserSearchResponse>>> observer) {
        // Data is a list of UserSearchResponse.
        subscribe(mApi.searchUsers(putParams(map)), observer);
    }

    //发送短信验证码
    public void sendSmsCode(Map<String, Object> map, Observer<BaseResponse<BindPhoneResponse>> observer) {
        // Data is a BindPhoneResponse.
        subscribe(mApi.sendSmsCode(putParams(map)), observer);
    }

    //收藏视频
    public void submitcollect(Map<String, Object> map, Observer<BaseResponse<ChangeState>> observer) {
        // Data is a ChangeState, shared with zanComment, comment_delete and submitdislike.
        subscribe(mApi.submitcollect(putParams(map)), observer);
    }

    /**
     * Data is a User.
     */
    public void switchStatus(Map<String, Object> map, Observer<BaseResponse<User>> observer) {
        subscribe(mApi.switchStatus(putParams(map)), observer);
    }

    //话题下的视频
    public void topicByVideoPages(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo; topicByVideo returns the topic itself.
        subscribe(mApi.topicByVideoPages(putParams(map)), observer);
    }

    //支付宝统一下单
    public void unifiedorderAli(Map<String, Object> map, Observer<BaseResponse<AliPayResponse>> observer) {
        // Only the order data is fetched here; no payment is started in this class.
        subscribe(mApi.unifiedorderAli(putParams(map)), observer);
    }

    //微信统一下单
    public void unifiedorderWx(Map<String, Object> map, Observer<BaseResponse<WxPayResponse>> observer) {
        // As with unifiedorderAli, only the order data comes back through the observer.
        subscribe(mApi.unifiedorderWx(putParams(map)), observer);
    }

    //更新手机号码
    public void updatePhone(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.updatePhone(putParams(map)), observer);
    }

    //作品列表
    public void userPublishFilm(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.userPublishFilm(putParams(map)), observer);
    }

    //意见反馈
    public void viewBack(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.viewBack(putParams(map)), observer);
    }

    //充值中心:
    public void vipCenter(Map<String, Object> map, Observer<BaseResponse<VipCenterResponse>> observer) {
        // Data is a VipCenterResponse.
        subscribe(mApi.vipCenter(putParams(map)), observer);
    }

    //评论列表
    public void getCommentList(Map<String, Object> map, Observer<BaseResponse<List<VideoComment>>> observer) {
        // Data is a list of VideoComment, the same type as the replies from getSubCommentList.
        subscribe(mApi.getCommentList(putParams(map)), observer);
    }

    //评论的回复
    public void getSubCommentList(Map<String, Object> map, Observer<BaseResponse<List<VideoComment>>> observer) {
        // Replies use the same VideoComment type as top-level comments.
        subscribe(mApi.getSubCommentList(putParams(map)), observer);
    }

    //评论点赞
    public void zanComment(Map<String, Object> map, Observer<BaseResponse<ChangeState>> observer) {
        // Data is a ChangeState.
        subscribe(mApi.zanComment(putParams(map)), observer);
    }

    //删除评论
    public void comment_delete(Map<String, Object> map, Observer<BaseResponse<ChangeState>> observer) {
        // Data is a ChangeState.
        subscribe(mApi.comment_delete(putParams(map)), observer);
    }

    //发表评论
    public void submitComment(Map<String, Object> map, Observer<BaseResponse<AddComment>> observer) {
        // Data is an AddComment.
        subscribe(mApi.submitComment(putParams(map)), observer);
    }

    //视频点赞
    public void support(Map<String, Object> map, Observer<BaseResponse<GoodLikeResponse>> observer) {
        // Data is a GoodLikeResponse, while submitdislike returns a ChangeState.
        subscribe(mApi.support(putParams(map)), observer);
    }

    //取消视频点赞
    public void submitdislike(Map<String, Object> map, Observer<BaseResponse<ChangeState>> observer) {
        // Data is a ChangeState.
        subscribe(mApi.submitdislike(putParams(map)), observer);
    }

    //视频播放一次
    public void playFilm(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.playFilm(putParams(map)), observer);
    }

    //下载视频
    public void downFilm(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; no file is saved here.
        subscribe(mApi.downFilm(putParams(map)), observer);
    }

    //删除自己的视频
    public void delownFile(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.delownFile(putParams(map)), observer);
    }

    //分享结果
    public void shareResult2(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.shareResult2(putParams(map)), observer);
    }

    //打赏礼物列表
    public void getRewardGift(Map<String, Object> map, Observer<BaseResponse<NewGiftDialogResponse>> observer) {
        // Data is a NewGiftDialogResponse.
        subscribe(mApi.getRewardGift(putParams(map)), observer);
    }

    //能否开宝箱
    public void preOpenReward(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; the answer is read from the BaseResponse fields before openReward is
        // called.
        subscribe(mApi.preOpenReward(putParams(map)), observer);
    }

    //开宝箱
    public void openReward(Map<String, Object> map, Observer<BaseResponse<List<TreasuerGift>>> observer) {
        // Data is a list of TreasuerGift.
        subscribe(mApi.openReward(putParams(map)), observer);
    }

    //话题信息
    public void topicByVideo(Map<String, Object> map, Observer<BaseResponse<TopicByVideoBean>> observer) {
        // Data is one TopicByVideoBean.
        subscribe(mApi.topicByVideo(putParams(map)), observer);
    }

    //邀请列表
    public void getList(Map<String, Object> map, Observer<BaseResponse<List<InviteFriendListResponse>>> observer) {
        // Data is a list of InviteFriendListResponse.
        subscribe(mApi.getList(putParams(map)), observer);
    }

    //保存相册照片
    public void getUserAlbumSave(Map<String, Object> map, Observer<BaseResponse<List<UserAlbumBean>>> observer) {
        // Returns the album as a list of UserAlbumBean.
        subscribe(mApi.getUserAlbumSave(putParams(map)), observer);
    }

    //删除相册照片
    public void getUserAlbumDelete(Map<String, Object> map, Observer<BaseResponse<Object>> observer) {
        // Data is typed as Object.
        subscribe(mApi.getUserAlbumDelete(putParams(map)), observer);
    }

    //购买座驾
    public void payProps(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.payProps(putParams(map)), observer);
    }

    //我的座驾
    public void getUserProps(Map<String, Object> map, Observer<BaseResponse<List<MyHonorableCarResponse>>> observer) {
        // Data is a list of MyHonorableCarResponse.
        subscribe(mApi.getUserProps(putParams(map)), observer);
    }

    //使用座驾
    public void useProps(Map<String, Object> map, Observer<BaseResponse<MyHonorableResponse>> observer) {
        // Data is a MyHonorableResponse.
        subscribe(mApi.useProps(putParams(map)), observer);
    }

    //撤销或设为房管
    public void manageSwitch(Map<String, Object> map, Observer<BaseResponse<LiveSetBean>> observer) {
        // Data is a LiveSetBean, like getFollow.
        subscribe(mApi.manageSwitch(putParams(map)), observer);
    }

    //短视频搜索
    public void searchFilms(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.searchFilms(putParams(map)), observer);
    }

    //好友短视频
    public void friendNewPublish(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.friendNewPublish(putParams(map)), observer);
    }

    //发现好友列表
    public void recommendFriends(Map<String, Object> map, Observer<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        // Data is a list of ContactFindFriendResponse, shared with bookslist.
        subscribe(mApi.recommendFriends(putParams(map)), observer);
    }

    //不再推荐
    public void unrecommend(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only.
        subscribe(mApi.unrecommend(putParams(map)), observer);
    }

    //上传通讯录
    public void addbooks(Map<String, Object> map, Observer<BaseResponse> observer) {
        // Envelope only; the contact data travels in the caller's map.
        subscribe(mApi.addbooks(putParams(map)), observer);
    }

    //通讯录好友列表
    public void bookslist(Map<String, Object> map, Observer<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        // Data is a list of ContactFindFriendResponse.
        subscribe(mApi.bookslist(putParams(map)), observer);
    }

    //音乐详情
    public void detailByMusicId(Map<String, Object> map, Observer<BaseResponse<MusicRespone>> observer) {
        // Data is a single MusicRespone.
        subscribe(mApi.detailByMusicId(putParams(map)), observer);
    }

    //使用该音乐的视频
    public void videosByMusicId(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.videosByMusicId(putParams(map)), observer);
    }

    //位置详情
    public void locationDetail(Map<String, Object> map, Observer<BaseResponse<VideoLocation>> observer) {
        // Data is a single VideoLocation.
        subscribe(mApi.locationDetail(putParams(map)), observer);
    }

    //同一位置的视频
    public void videosByLocation(Map<String, Object> map, Observer<BaseResponse<List<VideoInfo>>> observer) {
        // Data is a list of VideoInfo.
        subscribe(mApi.videosByLocation(putParams(map)), observer);
    }
}
