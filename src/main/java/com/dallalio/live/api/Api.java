/*
 * Declares the Retrofit service for the app's server API. Each method maps to one server action,
 * picked by the s query parameter under the api.php path, and that path is resolved against the
 * base URL given when the interface is built. Apart from the two @GET download methods, the
 * methods are @FormUrlEncoded POSTs whose @FieldMap entries become the form body, so a caller
 * builds one Map per request and subscribes to the returned RxJava Observable, which sends the
 * request when subscribed. Most replies are parsed into BaseResponse<T>, while some methods take
 * the whole body as their own type. Several actions are declared more than once with different
 * result types, so the method the caller picks decides how the same reply is read.
 */
package com.dallalio.live.api;

import com.faceunity.entity.ResourceListResponse;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.entity.response.AccountListBean;
import com.dallalio.live.entity.response.ActivityConnectVoice;
import com.dallalio.live.entity.response.AddAccountBean;
import com.dallalio.live.entity.response.AddComment;
import com.dallalio.live.entity.response.AliPayResponse;
import com.dallalio.live.entity.response.AllSearchResponse;
import com.dallalio.live.entity.response.AnchorImpressionBean;
import com.dallalio.live.entity.response.AppUpdateBean;
import com.dallalio.live.entity.response.ApplyConnectVoice;
import com.dallalio.live.entity.response.AuthorInfo;
import com.dallalio.live.entity.response.BeanCommentResponse;
import com.dallalio.live.entity.response.BeanIncomeResponse;
import com.dallalio.live.entity.response.BeanRankResponse;
import com.dallalio.live.entity.response.BindPhoneResponse;
import com.dallalio.live.entity.response.BindThirdResponse;
import com.dallalio.live.entity.response.BuyRecordResponse;
import com.dallalio.live.entity.response.BuyVipResponse;
import com.dallalio.live.entity.response.CashAccountResponse;
import com.dallalio.live.entity.response.CashRecodResponse;
import com.dallalio.live.entity.response.CashResponse;
import com.dallalio.live.entity.response.CategoryListBean;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.CheckUserCancelInfo;
import com.dallalio.live.entity.response.ChooseMusicBannerResponse;
import com.dallalio.live.entity.response.CityChooseResponse;
import com.dallalio.live.entity.response.CommandListBean;
import com.dallalio.live.entity.response.CommandMenuBean;
import com.dallalio.live.entity.response.CommentListResponse;
import com.dallalio.live.entity.response.ConsumerDetails;
import com.dallalio.live.entity.response.ContactFindFriendResponse;
import com.dallalio.live.entity.response.CountryListResponse;
import com.dallalio.live.entity.response.DoUserCancelInfo;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.entity.response.FlowAccountBean;
import com.dallalio.live.entity.response.FollowDynamicsInfo;
import com.dallalio.live.entity.response.FollowResponse;
import com.dallalio.live.entity.response.GiftResourcesBean;
import com.dallalio.live.entity.response.GoodLikeResponse;
import com.dallalio.live.entity.response.GuardListInfo;
import com.dallalio.live.entity.response.GuardRuleInfo;
import com.dallalio.live.entity.response.HonorableCarBean;
import com.dallalio.live.entity.response.HotLiveBannerResponse;
import com.dallalio.live.entity.response.HotLiveListInfo;
import com.dallalio.live.entity.response.HotSearchHotRankListResponse;
import com.dallalio.live.entity.response.HotSearchUserRankListResponse;
import com.dallalio.live.entity.response.InitAppResponse;
import com.dallalio.live.entity.response.InviteFriendListResponse;
import com.dallalio.live.entity.response.InviteFriendResponse;
import com.dallalio.live.entity.response.LiveAppendInfo;
import com.dallalio.live.entity.response.LiveNewLeadResponse;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.entity.response.MessageResponse;
import com.dallalio.live.entity.response.MilletFlowLogInfo;
import com.dallalio.live.entity.response.MusicMoreResponse;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.entity.response.MyBeanResponse;
import com.dallalio.live.entity.response.MyCodeResponse;
import com.dallalio.live.entity.response.MyFollowResponse;
import com.dallalio.live.entity.response.MyHonorableCarResponse;
import com.dallalio.live.entity.response.MyHonorableResponse;
import com.dallalio.live.entity.response.NavTreeResponse;
import com.dallalio.live.entity.response.NewGiftDialogResponse;
import com.dallalio.live.entity.response.NewlywedsNoticesResponse;
import com.dallalio.live.entity.response.NotifyResponse;
import com.dallalio.live.entity.response.PaymentOrderNoResponse;
import com.dallalio.live.entity.response.PkParams;
import com.dallalio.live.entity.response.QcludSign;
import com.dallalio.live.entity.response.QiniuTokenInfo;
import com.dallalio.live.entity.response.QrCodeSloganResponse;
import com.dallalio.live.entity.response.RecentlyNoticeDetailResponse;
import com.dallalio.live.entity.response.RecentlyNoticeResponse;
import com.dallalio.live.entity.response.RechargeResponse;
import com.dallalio.live.entity.response.RecommendListResponse;
import com.dallalio.live.entity.response.RecommendMusicResponse;
import com.dallalio.live.entity.response.RedPacketDetailBean;
import com.dallalio.live.entity.response.RedPacketRecordBean;
import com.dallalio.live.entity.response.RedPacketStatisticBean;
import com.dallalio.live.entity.response.RefreshTokenBean;
import com.dallalio.live.entity.response.ReportList;
import com.dallalio.live.entity.response.RewardMineBean;
import com.dallalio.live.entity.response.RewardRankResponse;
import com.dallalio.live.entity.response.RewardResponse;
import com.dallalio.live.entity.response.SealRtokenResponse;
import com.dallalio.live.entity.response.SearchHomeResponse;
import com.dallalio.live.entity.response.SearchUser;
import com.dallalio.live.entity.response.SendRedPacketBean;
import com.dallalio.live.entity.response.ShareResponse;
import com.dallalio.live.entity.response.SingleRankInfo;
import com.dallalio.live.entity.response.SloganResponse;
import com.dallalio.live.entity.response.TreasuerGift;
import com.dallalio.live.entity.response.UnreadTotalBean;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.entity.response.UserAlbumBean;
import com.dallalio.live.entity.response.UserSearchResponse;
import com.dallalio.live.entity.response.VideoComment;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.entity.response.VideoLocation;
import com.dallalio.live.entity.response.VipCenterResponse;
import com.dallalio.live.entity.response.WitchdrawCashResponse;
import com.dallalio.live.entity.response.WxPayResponse;
import com.dallalio.live.entity.response.bean.AckLive;
import com.dallalio.live.entity.response.bean.BlacklistBean;
import com.dallalio.live.entity.response.bean.ClientLiveIncomeBean;
import com.dallalio.live.entity.response.bean.CloseRoomBean;
import com.dallalio.live.entity.response.bean.CollectionBean;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.FriendBean;
import com.dallalio.live.entity.response.bean.FriendsBean;
import com.dallalio.live.entity.response.bean.GiftVideoBean;
import com.dallalio.live.entity.response.bean.GuardListBean;
import com.dallalio.live.entity.response.bean.HeroesRankBean;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.entity.response.bean.InterestindexBean;
import com.dallalio.live.entity.response.bean.JoinAgainAck;
import com.dallalio.live.entity.response.bean.LiveChannelBean;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.entity.response.bean.LiveHotPkBean;
import com.dallalio.live.entity.response.bean.LiveIncomeBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.entity.response.bean.LiveUserPopBeanV2;
import com.dallalio.live.entity.response.bean.ManageListBean;
import com.dallalio.live.entity.response.bean.NextRenickTimeBean;
import com.dallalio.live.entity.response.bean.OnlineAudienceBean;
import com.dallalio.live.entity.response.bean.OnlineUpgrade;
import com.dallalio.live.entity.response.bean.SendResultBean;
import com.dallalio.live.entity.response.bean.TopicBean;
import com.dallalio.live.entity.response.bean.TopicByVideoBean;
import com.dallalio.live.entity.response.bean.TopicCollectBean;
import com.dallalio.live.entity.response.bean.UserDynamicBean;
import com.dallalio.live.entity.response.bean.VerifyRoomBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * api接口
 *
 */

public interface Api {
    //相对路径
    String expand = "api.php";
    //刷新令牌
    @FormUrlEncoded
    @POST(expand + "/?s=Common.refreshToken")
    Observable<BaseResponse<RefreshTokenBean>> refreshToken( @FieldMap Map<String, Object> parameters);
    //初始化APP
    @FormUrlEncoded
    @POST(expand + "/?s=Common.appInit")
    Observable<BaseResponse<InitAppResponse>> initApp(@FieldMap Map<String, Object> parameters);
    //已登陆用户（应用内）
    @FormUrlEncoded
    @POST(expand + "/?s=Account.login")
    Observable<BaseResponse<User>> accountLogin(@FieldMap Map<String, Object> parameters);
    //第三方登录
    @FormUrlEncoded
    @POST(expand + "/?s=Account.loginByThird")
    Observable<BaseResponse<User>> otherLogin(@FieldMap Map<String, Object> parameters);
    //注册
    @FormUrlEncoded
    @POST(expand + "/?s=Account.reg")
    Observable<BaseResponse<User>> regsiter(@FieldMap Map<String, Object> parameters);
    //快速登录
    @FormUrlEncoded
    @POST(expand + "/?s=Account.quickLogin")
    Observable<BaseResponse<User>> quickLogin(@FieldMap Map<String, Object> parameters);
    //重置密码
    @FormUrlEncoded
    @POST(expand + "/?s=Account.resetPwd")
    Observable<BaseResponse> resetPwd(@FieldMap Map<String, Object> parameters);
    //绑定手机号
    @FormUrlEncoded
    @POST(expand + "/?s=Account.bindPhone")
    Observable<BaseResponse> bindPhone(@FieldMap Map<String, Object> parameters);
    //发送短信验证码
    @FormUrlEncoded
    @POST(expand + "/?s=Common.sendSmsCode")
    Observable<BaseResponse<BindPhoneResponse>> sendSmsCode(@FieldMap Map<String, Object> parameters);
    //绑定第三方登陆
    @FormUrlEncoded
    @POST(expand + "/?s=User.bindThird")
    Observable<BaseResponse<BindThirdResponse>> bindThird(@FieldMap Map<String, Object> parameters);
//修改当前用户信息
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveInfo")
    Observable<BaseResponse<User>> saveInfo(@FieldMap Map<String, Object> parameters);
//修改当前用户头像
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveAvatar")
    Observable<BaseResponse> saveAvatar(@FieldMap Map<String, Object> parameters);
    //修改主页图片
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveCover")
    Observable<BaseResponse> saveCover(@FieldMap Map<String, Object> parameters);
    //用户动态
    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserDynamic")
    Observable<BaseResponse<UserDynamicBean>> getUserDynamic(@FieldMap Map<String, Object> parameters);
    //短视频首页
    @FormUrlEncoded
    @POST(expand + "/?s=Home.appHome&api_v=v2")
    Observable<BaseResponse<List<VideoInfo>>> apphome(@FieldMap Map<String, Object> parameters);
    //关注短视频
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> newPublish(@FieldMap Map<String, Object> parameters);
    //好友短视频
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> friendNewPublish(@FieldMap Map<String, Object> parameters);
    //推荐关注
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.recommend")
    Observable<BaseResponse<List<RecommendListResponse>>> recommend(@FieldMap Map<String, Object> parameters);
    //作者主页信息
    @FormUrlEncoded
    @POST(expand+"/?s=Personal.getHomeInfo")
    Observable<BaseResponse<AuthorInfo>> getHomeInfo(@FieldMap Map<String, Object> parameters);
    //作者作品
    @FormUrlEncoded
    @POST(expand+"/?s=Personal.getUserVideo")
    Observable<BaseResponse<List<VideoInfo>>> getUserVideo(@FieldMap Map<String, Object> parameters);
    //作者收藏
    @FormUrlEncoded
    @POST(expand+"/?s=Personal.getLikeList")
    Observable<BaseResponse<List<VideoInfo>>> getLikeList(@FieldMap Map<String, Object> parameters);
    //作者影片列表
    @FormUrlEncoded
    @POST(expand+"/?s=Personal.getFilmList")
    Observable<BaseResponse<List<VideoInfo>>> getFilmList(@FieldMap Map<String, Object> parameters);
    //搜索首页
    @FormUrlEncoded
    @POST(expand+"/?s=Search.index")
    Observable<BaseResponse<SearchHomeResponse>> searchIndex(@FieldMap Map<String, Object> parameters);
    //搜索综合
    @FormUrlEncoded
    @POST(expand+"/?s=Search.complex")
    Observable<BaseResponse<AllSearchResponse>> complex(@FieldMap Map<String, Object> parameters);
    //用户搜索列表
    @FormUrlEncoded
    @POST(expand+"/?s=Search.complex")
    Observable<BaseResponse<List<UserSearchResponse>>> searchUsers(@FieldMap Map<String, Object> parameters);
    //短视频搜索
    @FormUrlEncoded
    @POST(expand+"/?s=Search.complex")
    Observable<BaseResponse<List<VideoInfo>>> searchFilms(@FieldMap Map<String, Object> parameters);
    //直播搜索
    @FormUrlEncoded
    @POST(expand+"/?s=Search.complex")
    Observable<BaseResponse<List<HotLiveListBean>>> searchLives(@FieldMap Map<String, Object> parameters);
    //用户搜索
    @FormUrlEncoded
    @POST(expand+"/?s=Search.user")
    Observable<SearchUser> getUserSearch(@FieldMap Map<String, Object> parameters);
    //音乐搜索
    @FormUrlEncoded
    @POST(expand+"/?s=Music.search")
    Observable<BaseResponse<List<MusicRespone>>> searchMusic(@FieldMap Map<String, Object> parameters);
    //用户点赞排行榜
    @FormUrlEncoded
    @POST(expand+"/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchUserRankListResponse>>> userSearchrankList(@FieldMap Map<String, Object> parameters);
    // 短视频点赞排行榜
    @FormUrlEncoded
    @POST(expand+"/?s=Search.rankList")
    Observable<BaseResponse<List<VideoInfo>>> videoSearchrankList(@FieldMap Map<String, Object> parameters);
    //热点排行榜
    @FormUrlEncoded
    @POST(expand+"/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchHotRankListResponse>>> hotSearchRankList(@FieldMap Map<String, Object> parameters);
    //邀请列表
    @FormUrlEncoded
    @POST(expand+"/?s=Invite.getList")
    Observable<BaseResponse<List<InviteFriendListResponse>>> getList(@FieldMap Map<String, Object> parameters);
    //邀请码
    @FormUrlEncoded
    @POST(expand + "/?s=Invite.generate")
    Observable<BaseResponse<InviteFriendResponse>> inviteGenerate(@FieldMap Map<String, Object> parameters);
    //我的粉丝
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.fansList")
    Observable<BaseResponse<List<FansResponse>>> fansList(@FieldMap Map<String, Object> parameters);
    //获取用户加入的群组
    @FormUrlEncoded
    @POST(expand+"/?s=Yunxin.createUserId")
    Observable<BaseResponse<SealRtokenResponse>> getrToken(@FieldMap Map<String, Object> parameters);
    //发现好友列表
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.recommend")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> recommendFriends(@FieldMap Map<String, Object> parameters);
    //通讯录好友列表
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.bookslist")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> bookslist(@FieldMap Map<String, Object> parameters);
    //发现独立好友
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.addbooks")
    Observable<BaseResponse> addbooks(@FieldMap Map<String, Object> parameters);
    //取消状态
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.unrecommend")
    Observable<BaseResponse> unrecommend(@FieldMap Map<String, Object> parameters);
    //我的好友状态
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.getFriends")
    Observable<BaseResponse<FriendsBean>> getFriends(@FieldMap Map<String, Object> parameters);
    //用户好友搜索
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.search")
    Observable<BaseResponse<List<FriendBean>>> getFriendSearch(@FieldMap Map<String, Object> parameters);
    //好友邀请码页￼
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.friendcodeto")
    Observable<BaseResponse<QrCodeSloganResponse>> friendcodeto(@FieldMap Map<String, Object> parameters);
    //我的页面邀请码
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.getfriendcode")
    Observable<BaseResponse<SloganResponse>> getfriendcode(@FieldMap Map<String, Object> parameters);
    //我的代邀请码页
    @FormUrlEncoded
    @POST(expand+"/?s=Friends.generate")
    Observable<BaseResponse<MyCodeResponse>> generate(@FieldMap Map<String, Object> parameters);
    //视频观看
    @FormUrlEncoded
    @POST(expand+"/?s=Behavior.watch")
    Observable<BaseResponse> watch(@FieldMap Map<String, Object> parameters);
    //视频评论列表
    @FormUrlEncoded
    @POST(expand+"/?s=Comment.commentList")
    Observable<BaseResponse<List<VideoComment>>> getCommentList(@FieldMap Map<String, Object> parameters);
    //二级评论列表
    @FormUrlEncoded
    @POST(expand+"/?s=Comment.getSubCommentList")
    Observable<BaseResponse<List<VideoComment>>> getSubCommentList(@FieldMap Map<String, Object> parameters);
    //对一级评论点赞/取消赞
    @FormUrlEncoded
    @POST(expand+"/?s=Comment.like")
    Observable<BaseResponse<ChangeState>> zanComment(@FieldMap Map<String, Object> parameters);
    //删除评论
    @FormUrlEncoded
    @POST(expand+"/?s=Comment.delete")
    Observable<BaseResponse<ChangeState>> comment_delete(@FieldMap Map<String, Object> parameters);
    //对视频不喜欢
    @FormUrlEncoded
    @POST(expand+"/?s=Video.unLike")
    Observable<BaseResponse<ChangeState>> submitdislike(@FieldMap Map<String, Object> parameters);
    //视屏打赏
    @FormUrlEncoded
    @POST(expand+"/?s=Video.giveReward")
    Observable<BaseResponse<RewardResponse>> giveReward(@FieldMap Map<String, Object> parameters);
    //视频点赞
    @FormUrlEncoded
    @POST(expand+"/?s=Video.support")
    Observable<BaseResponse<GoodLikeResponse>> support(@FieldMap Map<String, Object> parameters);
    //打赏列表
    @FormUrlEncoded
    @POST(expand+"/?s=Video.getRewardRank")
    Observable<BaseResponse<List<RewardRankResponse>>> getRewardRank(@FieldMap Map<String, Object> parameters);
    //收藏视频
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.add")
    Observable<BaseResponse<ChangeState>> submitcollect(@FieldMap Map<String, Object> parameters);
    //清空收藏
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.cleanCollection")
    Observable<BaseResponse> cleanCollection(@FieldMap Map<String, Object> parameters);
    //评论
    @FormUrlEncoded
    @POST(expand+"/?s=Comment.comment")
    Observable<BaseResponse<AddComment>> submitComment(@FieldMap Map<String, Object> parameters);
    //回复一级
    @FormUrlEncoded
    @POST(expand+"/?s=Comment.subCommentList")
    Observable<BaseResponse<List<VideoComment>>> subCommentList(@FieldMap Map<String, Object> parameters);
    //用户点击信息
    @FormUrlEncoded
    @POST(expand+"/?s=User.getUserInfo")
    Observable<BaseResponse<User>> getUserInfo(@FieldMap Map<String, Object> parameters);
    //注销
    @FormUrlEncoded
    @POST(expand+"/?s=Account.logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> parameters);
    //关注
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.follow")
    Observable<BaseResponse<MasterClickItemResponse>> masterFollow(@FieldMap Map<String, Object> parameters);
    //视频分享
    @FormUrlEncoded
    @POST(expand+"/?s=Share.getParams")
    Observable<BaseResponse<ShareResponse>> getShareParams(@FieldMap Map<String, Object> parameters);
    //分享结果
    @FormUrlEncoded
    @POST(expand+"/?s=Share.shareResult")
    Observable<BaseResponse<NextRenickTimeBean>> shareResult(@FieldMap Map<String, Object> parameters);
    /**
     * Posts to the same Share.shareResult action as shareResult above, but binds the reply to a
     * bare BaseResponse with no type argument, so the payload is not mapped onto
     * NextRenickTimeBean. The two methods share one server path, so if that action is renamed both
     * strings must change together or one of them will hit a different endpoint.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Share.shareResult")
    Observable<BaseResponse> shareResult2(@FieldMap Map<String, Object> parameters);
    //作品列表
    @FormUrlEncoded
    @POST(expand+"/?s=Video.ownPublishFilm")
    Observable<BaseResponse<List<VideoInfo>>> userPublishFilm(@FieldMap Map<String, Object> parameters);
    //发布视频
    @FormUrlEncoded
    @POST(expand+"/?s=Video.publish")
    Observable<BaseResponse> publishFilm(@FieldMap Map<String, Object> parameters);
    //删除数据及保存数据
    @FormUrlEncoded
    @POST(expand + "/?s=Video.delOwnFilm")
    Observable<BaseResponse> delownFile(@FieldMap Map<String, Object> parameters);
    @FormUrlEncoded
    @POST(expand + "/?s=Video.download")
    Observable<BaseResponse> downFilm(@FieldMap Map<String, Object> parameters);
    //购买影片
    @FormUrlEncoded
    @POST(expand + "/?s=Film.buyFilm")
    Observable<BaseResponse> buyFilm(@FieldMap Map<String, Object> parameters);
    //更改密码
    @FormUrlEncoded
    @POST(expand+"/?s=User.changePwd")
    Observable<BaseResponse> changePwd(@FieldMap Map<String, Object> parameters);
    //更新手机号码
    @FormUrlEncoded
    @POST(expand+"/?s=User.bindPhone")
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, Object> parameters);
    //视屏播放
    @FormUrlEncoded
    @POST(expand+"/?s=Video.playFilm")
    Observable<BaseResponse> playFilm(@FieldMap Map<String, Object> parameters);
    //视频位置
    @FormUrlEncoded
    @POST(expand+"/?s=Video.videosByLocation")
    Observable<BaseResponse<List<VideoInfo>>> videosByLocation(@FieldMap Map<String, Object> parameters);
    //位置详情
    @FormUrlEncoded
    @POST(expand+"/?s=Video.locationDetail")
    Observable<BaseResponse<VideoLocation>> locationDetail(@FieldMap Map<String, Object> parameters);
    //获取视频详情
    @FormUrlEncoded
    @POST(expand+"/?s=Video.detail")
    Observable<BaseResponse<VideoInfo>> getVideoDetailActivity(@FieldMap Map<String, Object> parameters);
    //视屏举报
    @FormUrlEncoded
    @POST(expand+"/?s=Feedback.complaint")
    Observable<BaseResponse> report(@FieldMap Map<String, Object> parameters);
    //意见反馈
    @FormUrlEncoded
    @POST(expand+"/?s=Feedback.viewBack")
    Observable<BaseResponse> viewBack(@FieldMap Map<String, Object> parameters);
    //关注的频道
    @FormUrlEncoded
    @POST(expand+"/?s=Film.channelLists")
    Observable<BaseResponse<List<VideoInfo>>> channelLists(@FieldMap Map<String, Object> parameters);
    //关注的频道的
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.currentFollow")
    Observable<BaseResponse<MyFollowResponse>> currentFollow(@FieldMap Map<String, Object> parameters);
    //关注
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.followList")
    Observable<BaseResponse<List<MyFollowResponse.ListBean>>> followList(@FieldMap Map<String, Object> parameters);
    //消息页关注列表
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.followList")
    Observable<BaseResponse<List<FansResponse>>> messageFollowList(@FieldMap Map<String, Object> parameters);
    //消息页
    @FormUrlEncoded
    @POST(expand+"/?s=Message.index&api_v=v3")
    Observable<BaseResponse<List<MessageResponse>>> msgHomePage(@FieldMap Map<String, Object> parameters);
    //宝贝查看同城列表
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoLocation>>> ownListLocation(@FieldMap Map<String, Object> parameters);
    //宝贝查看音乐列表
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.ownList")
    Observable<BaseResponse<List<MusicRespone>>> ownListMusic(@FieldMap Map<String, Object> parameters);
    //宝贝查看话题列表
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.ownList")
    Observable<BaseResponse<List<TopicCollectBean>>> ownListTopic(@FieldMap Map<String, Object> parameters);
    //宝贝查看视频列表
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoInfo>>> ownListVideo(@FieldMap Map<String, Object> parameters);
    //消息头部系统信息
    @FormUrlEncoded
    @POST(expand+"/?s=Message.getList")
    Observable<BaseResponse<List<NotifyResponse>>> getSystemList(@FieldMap Map<String, Object> parameters);
    //消息回复
    @FormUrlEncoded
    @POST(expand+"/?s=Message.getList")
    Observable<BaseResponse<List<CommentListResponse>>> msgGetList(@FieldMap Map<String, Object> parameters);
    //消息关注
    @FormUrlEncoded
    @POST(expand+"/?s=Message.getList")
    Observable<BaseResponse<List<FollowResponse>>> msgFollowGetList(@FieldMap Map<String, Object> parameters);
    //消息关注直播间列表
    @FormUrlEncoded
    @POST(expand+"/?s=Anchor.anchorStar")
    Observable<BaseResponse<ChangeState>> anchorStar(@FieldMap Map<String, Object> parameters);
    //关注
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.follow")
    Observable<BaseResponse<LiveSetBean>> getFollow(@FieldMap Map<String, Object> parameters);
    //热门排行-点赞
    @FormUrlEncoded
    @POST(expand + "/?s=Room.hotLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getHotLiveList(@FieldMap Map<String, Object> parameters);
    //热门直播列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getHotLiveList&api_v=v2")
    Observable<HotLiveListInfo> getNewHotLiveList(@FieldMap Map<String, Object> parameters);
    //直播列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> liveList(@FieldMap Map<String, Object> parameters);
    //直播间礼物列表
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.getLiveGift&api_v=v2")
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGift(@FieldMap Map<String, Object> parameters);
    //最新直播
    @FormUrlEncoded
    @POST(expand + "/?s=Room.newLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getNearLiveList(@FieldMap Map<String, Object> parameters);
    //参加直播
    @FormUrlEncoded
    @POST(expand + "/?s=Room.joinAgainAck")
    Observable<BaseResponse<JoinAgainAck>> getJoinAgainAck(@FieldMap Map<String, Object> parameters);
    //声明进入房间
    @FormUrlEncoded
    @POST(expand + "/?s=Room.ackLive")
    Observable<BaseResponse<AckLive>> getAckLive(@FieldMap Map<String, Object> parameters);
    //发送礼物
    @FormUrlEncoded
    @POST(expand + "?s=Video.sendGift")
    Observable<BaseResponse<SendResultBean>> sendGift(@FieldMap Map<String, Object> parameters);
    //检测资料:
    @FormUrlEncoded
    @POST(expand + "/?s=User.verification&api_v=v2")
    Observable<BaseResponse<Object>> getverification(@FieldMap Map<String, Object> parameters);
    //用户信息弹窗:
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveUserPop&api_v=v2")
    Observable<BaseResponse<LiveUserPopBeanV2>> liveUserPop(@FieldMap Map<String, Object> parameters);
    //显示设置
    @FormUrlEncoded
    @POST(expand + "/?s=Room.manageSwitch")
    Observable<BaseResponse<LiveSetBean>> manageSwitch(@FieldMap Map<String, Object> parameters);
    //禁言:
    @FormUrlEncoded
    @POST(expand + "/?s=Room.shutSpeak")
    Observable<BaseResponse<LiveSetBean>> shutUp(@FieldMap Map<String, Object> parameters);
    //踢人:
    @FormUrlEncoded
    @POST(expand+"/?s=Room.kicking")
    Observable<BaseResponse<LiveSetBean>> kicking(@FieldMap Map<String, Object> parameters);
    //房间管理员列表:
    @FormUrlEncoded
    @POST(expand + "/?s=Room.manageList")
    Observable<BaseResponse<List<ManageListBean>>> manageList(@FieldMap Map<String, Object> parameters);
    //直播间守护列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.guardList")
    Observable<BaseResponse<List<GuardListBean>>> guardList(@FieldMap Map<String, Object> parameters);
    //荣耀宝座
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.getHeroesRank")
    Observable<BaseResponse<HeroesRankBean>> getHeroesRank(@FieldMap Map<String, Object> parameters);
    //魅力上榜
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.getCharmRank")
    Observable<BaseResponse<HeroesRankBean>> getCharmRank(@FieldMap Map<String, Object> parameters);
    //贡献榜
    @FormUrlEncoded
    @POST(expand+"/?s=User.getContrRank")
    Observable<BaseResponse<BeanRankResponse>> getContrRank(@FieldMap Map<String, Object> parameters);
    //获取直播间背景音乐列表
    @FormUrlEncoded
    @POST(expand+"/?s=Room.musicHome")
    Observable<BaseResponse<List<MusicMoreResponse>>> musicHome(@FieldMap Map<String, Object> parameters);
    //使用背景音乐列表
    @FormUrlEncoded
    @POST(expand+"/?s=Music.useMusicList")
    Observable<BaseResponse<List<MusicRespone>>> useMusicList(@FieldMap Map<String, Object> parameters);
    //上报使用音乐
    @FormUrlEncoded
    @POST(expand+"/?s=Music.reportUseMusic")
    Observable<BaseResponse> reportUseMusic(@FieldMap Map<String, Object> parameters);
    //音乐首页
    @FormUrlEncoded
    @POST(expand+"/?s=Music.home")
    Observable<BaseResponse<List<MusicMoreResponse>>> musichome(@FieldMap Map<String, Object> parameters);
    //选择音乐页广告
    @FormUrlEncoded
    @POST(expand+"/?s=Music.sliderAd")
    Observable<BaseResponse<ChooseMusicBannerResponse>> sliderAd(@FieldMap Map<String, Object> parameters);
    //直播间内获取音乐弹层
    @FormUrlEncoded
    @POST(expand+"/?s=Music.categoryList&api_v=v2")
    Observable<BaseResponse<CategoryListBean>> categoryList(@FieldMap Map<String, Object> parameters);
    //音乐或歌词举报
    @FormUrlEncoded
    @POST(expand+"/?s=Music.lrcReport")
    Observable<BaseResponse> musicLrcReport(@FieldMap Map<String, Object> parameters);
    //获取用户可发布命令列表
    @FormUrlEncoded
    @POST(expand+"/?s=RedPacket.wordList")
    Observable<CommandListBean> getMenuList(@FieldMap Map<String, Object> parameters);
    // 根据音乐分类获取对应的音乐列表
    @FormUrlEncoded
    @POST(expand+"/?s=Music.musicsByCategory")
    Observable<BaseResponse<List<MusicRespone>>> musicsByCategory(@FieldMap Map<String, Object> parameters);
    //发布指令菜单
    @FormUrlEncoded
    @POST(expand+"/?s=RedPacket.wordMenu")
    Observable<CommandMenuBean> getCommandMenu(@FieldMap Map<String, Object> parameters);
    //更换头衔
    @FormUrlEncoded
    @POST(expand+"/?s=Props.useProps")
    Observable<BaseResponse<MyHonorableResponse>> useProps(@FieldMap Map<String, Object> parameters);
    //米豆收益
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.index")
    Observable<BaseResponse<BeanIncomeResponse>> milletIndex(@FieldMap Map<String, Object> parameters);
    //米豆明细
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.logs")
    Observable<BaseResponse<List<BeanCommentResponse>>> milletLogs(@FieldMap Map<String, Object> parameters);
    //米豆兑换
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.cash")
    Observable<BaseResponse<CashAccountResponse>> cash(@FieldMap Map<String, Object> parameters);
    //充值
    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.index")
    Observable<BaseResponse<MyBeanResponse>> rechargeIndex(@FieldMap Map<String, Object> parameters);
    //订单
    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.getOrders")
    Observable<BaseResponse<List<RechargeResponse>>> getOrders(@FieldMap Map<String, Object> parameters);
    //微信支付
    @FormUrlEncoded
    @POST(expand + "/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<WxPayResponse>> unifiedorderWx(@FieldMap Map<String, Object> parameters);
    //支付宝支付
    @FormUrlEncoded
    @POST(expand + "/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<AliPayResponse>> unifiedorderAli(@FieldMap Map<String, Object> parameters);
    //获取绑定的提现账号
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.getBindAccount")
    Observable<BaseResponse<WitchdrawCashResponse>> getBindAccount(@FieldMap Map<String, Object> parameters);
    //绑定支付宝
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.bindAccount")
    Observable<BaseResponse<CashResponse>> bindAccount( @FieldMap Map<String, Object> parameters);
    //提现记录
    @FormUrlEncoded
    @POST(expand+"/?s=Millet.getCashLogs")
    Observable<BaseResponse<List<CashRecodResponse>>> getCashLogs( @FieldMap Map<String, Object> parameters);
    //黑名单列表
    @FormUrlEncoded
    @POST(expand+"/?s=Blacklist.index")
    Observable<BaseResponse<List<BlacklistBean>>> getBlacklist(@FieldMap Map<String, Object> parameters);
    //添加称为黑名单
    @FormUrlEncoded
    @POST(expand+"/?s=Blacklist.add")
    Observable<BaseResponse<BaseResponse>> addBlacklist(@FieldMap Map<String, Object> parameters);
    //移除黑名单
    @FormUrlEncoded
    @POST(expand+"/?s=Blacklist.delete")
    Observable<BaseResponse<Object>> getDeleteBlacklist(@FieldMap Map<String, Object> parameters);
    //vip
    //充值中心:
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.index")
    Observable<BaseResponse<VipCenterResponse>> vipCenter(@FieldMap Map<String, Object> parameters);
    //确认购买vip
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.buy")
    Observable<BaseResponse<BuyVipResponse>> buyVip(@FieldMap Map<String, Object> parameters);
    //购买记录
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.order")
    Observable<BaseResponse<List<BuyRecordResponse>>> buyRecord(@FieldMap Map<String, Object> parameters);
    //视屏打赏
    @FormUrlEncoded
    @POST(expand + "/?s=Video.getRewardGift")
    Observable<BaseResponse<NewGiftDialogResponse>> getRewardGift(@FieldMap Map<String, Object> parameters);
    //消息红点数
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getUnreadTotal")
    Observable<BaseResponse<UnreadTotalBean>> getUnreadTotal(@FieldMap Map<String, Object> parameters);
    //视频详情点击进入消息
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<RewardMineBean>>> getRewardMineList(@FieldMap Map<String, Object> parameters);
    //消息接口
    @FormUrlEncoded
    @POST(expand + "/?s=Message.replyMsg")
    Observable<BaseResponse<Object>> getRewardReplyMsg(@FieldMap Map<String, Object> parameters);
    //清除消息数
    @FormUrlEncoded
    @POST(expand + "/?s=Message.clearUnread")
    Observable<BaseResponse> clearUnread(@FieldMap Map<String, Object> parameters);
    //开始闯关
    @FormUrlEncoded
    @POST(expand + "/?s=Video.preOpenReward")
    Observable<BaseResponse> preOpenReward(@FieldMap Map<String, Object> parameters);
    //确认领取
    @FormUrlEncoded
    @POST(expand + "/?s=Video.openReward")
    Observable<BaseResponse<List<TreasuerGift>>> openReward(@FieldMap Map<String, Object> parameters);
    //打开关闭消息通知
    @FormUrlEncoded
    @POST(expand+"/?s=Common.getNotices")
    Observable<BaseResponse<List<NewlywedsNoticesResponse>>> getNotices(@FieldMap Map<String, Object> parameters);
    /**
     * Posts to Common.closeNotice, the action beside Common.getNotices above, and binds the reply
     * to a raw BaseResponse. Because no type argument is given, the wrapper's own fields are read
     * but any data the server returns is not mapped onto a bean, so a caller can only act on the
     * outcome.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Common.closeNotice")
    Observable<BaseResponse> closeNotice(@FieldMap Map<String, Object> parameters);
    //影片预告
    @FormUrlEncoded
    @POST(expand+"/?s=FilmTrailer.getNotice")
    Observable<BaseResponse<RecentlyNoticeResponse>> getNotice(@FieldMap Map<String, Object> parameters);
    //影片预告时间线
    @FormUrlEncoded
    @POST(expand+"/?s=FilmTrailer.getTimeLine")
    Observable<BaseResponse<List<RecentlyNoticeDetailResponse>>> getTimeLine(@FieldMap Map<String, Object> parameters);
    //添加收藏话题
    @FormUrlEncoded
    @POST(expand+"/?s=Collection.add")
    Observable<BaseResponse<CollectionBean>> collection(@FieldMap Map<String,Object>map);
    //音乐详情
    @FormUrlEncoded
    @POST(expand + "/?s=Music.detailByMusicId")
    Observable<BaseResponse<MusicRespone>> detailByMusicId(@FieldMap Map<String, Object> map);
    //使用该音乐的视频列表
    @FormUrlEncoded
    @POST(expand + "/?s=Music.videosByMusicId")
    Observable<BaseResponse<List<VideoInfo>>> videosByMusicId(@FieldMap Map<String, Object> map);
    // 推荐音乐
    @FormUrlEncoded
    @POST(expand + "/?s=Music.recommend")
    Observable<BaseResponse<RecommendMusicResponse>> recommendMusic(@FieldMap Map<String, Object> map);
    //获取kss的securekey，用于固定鉴权kss文件url
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getQcludSign")
    Observable<BaseResponse<QcludSign>> getQcludSign(@FieldMap Map<String, Object> parameters);
    //获取七牛上传前缀
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getQiniuToken")
    Observable<BaseResponse<QiniuTokenInfo>> getQiniuToken(@FieldMap Map<String, Object> parameters);
    //查询用户注销信息
    @FormUrlEncoded
    @POST(expand + "/?s=User.checkUserCancel")
    Observable<CheckUserCancelInfo> checkUserCancel(@FieldMap Map<String, Object> parameters);
    //执行用户注销
    @FormUrlEncoded
    @POST(expand + "/?s=User.doUserCancel")
    Observable<DoUserCancelInfo> doUserCancel(@FieldMap Map<String, Object> parameters);
    //直播间附加信息
    @FormUrlEncoded
    @POST(expand+"/?s=Room.getLiveAppendInfo")
    Observable<LiveAppendInfo> getLiveAppendInfo(@FieldMap Map<String, Object> parameters);
    //直播间获取认证
    @FormUrlEncoded
    @POST(expand+"/?s=Room.verifyRoom")
    Observable<BaseResponse<VerifyRoomBean>> getVerifyRoom(@FieldMap Map<String, Object> parameters);
    //获取单日贡献榜
    @FormUrlEncoded
    @POST(expand+"/?s=Room.getNowContribution")
    Observable<SingleRankInfo> getNowContribution(@FieldMap Map<String, Object> parameters);
    //获取守护列表
    @FormUrlEncoded
    @POST(expand+"/?s=Guard.getGuardList")
    Observable<GuardListInfo> getGuardList(@FieldMap Map<String, Object> parameters);
    //获取守护规则列表
    @FormUrlEncoded
    @POST(expand+"/?s=Guard.getGuardRule")
    Observable<GuardRuleInfo> getGuardRule(@FieldMap Map<String, Object> parameters);
    //购买守护
    @FormUrlEncoded
    @POST(expand+"/?s=Guard.buyGuard")
    Observable<BaseResponse> buyGuard(@FieldMap Map<String, Object> parameters);
    //关注动态
    @FormUrlEncoded
    @POST(expand+"/?s=Follow.dynamics")
    Observable<FollowDynamicsInfo> getFollowDynamics(@FieldMap Map<String, Object> parameters);
    //直播间一对一连麦申请列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLinkReplyList")
    Observable<ApplyConnectVoice> getLinkReplyList(@FieldMap Map<String, Object> formBody);
    //获取直播间连麦列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLinkMicList")
    Observable<ApplyConnectVoice> getLinkMicList(@FieldMap Map<String, Object> formBody);
    //获取直播间活跃用户列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLiveActiveUser")
    Observable<ActivityConnectVoice> getLiveActiveUser(@FieldMap Map<String, Object> formBody);
    //直播收益
    @FormUrlEncoded
    @POST(expand+"/?s=Room.liveIncome")
    Observable<BaseResponse<LiveIncomeBean>> getLiveIncome(@FieldMap Map<String, Object> map);
    //直播间PK列表数据
    @FormUrlEncoded
    @POST(expand+"/?s=Room.pkLiveList")
    Observable<BaseResponse<List<LiveHotPkBean>>> getPkList(@FieldMap Map<String, Object> map);
    //关注的直播间列表
    @FormUrlEncoded
    @POST(expand+"/?s=Room.followLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> getFollowLiveList(@FieldMap Map<String, Object> map);
    //获取已开通PK次数
    @FormUrlEncoded
    @POST(expand+"/?s=Pk.defaultPkOption")
    Observable<BaseResponse<PkParams>> defaultPkOption(@FieldMap Map<String, Object> map);
    //直播间好友连麦数据
    @FormUrlEncoded
    @POST(expand+"/?s=Pk.friendsList")
    Observable<BaseResponse<List<HotLiveListBean>>> getPKFriendsList(@FieldMap Map<String, Object> map);
    //获取手机区号列表
    @FormUrlEncoded
    @POST(expand+"/?s=Common.getPhoneCodes")
    Observable<BaseResponse<List<CountryListResponse>>> getPhoneCodes(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST(expand+"/?s=Room.livepaa")
    Observable<BaseResponse> livepaa(@FieldMap Map<String, Object> parameters);
    /**
     * Fetches slider content through Slider.getSliderArt. Its reply is unwrapped from BaseResponse
     * into a single HotLiveBannerResponse rather than a list, so the banner entries, if any, live
     * inside that one object and a caller has to check for an empty or missing payload there.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Slider.getSliderArt")
    Observable<BaseResponse<HotLiveBannerResponse>> getSlider(@FieldMap Map<String, Object> parameters);
    /**
     * Reads articles from Article.getArticleList as a List<LiveNewLeadResponse> inside
     * BaseResponse. The list can come back empty, so callers that show it should handle a
     * zero-length result rather than assume there is a first element.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Article.getArticleList")
    Observable<BaseResponse<List<LiveNewLeadResponse>>> getArticleList(@FieldMap Map<String, Object> map);
    //获取交友参数
    @FormUrlEncoded
    @POST(expand + "/?s=Interest.index")
    Observable<BaseResponse<List<InterestindexBean>>> getInterest(@FieldMap Map<String, Object> map);

    //举报原因
    @FormUrlEncoded
    @POST(expand+"/?s=Feedback.reportList")
    Observable<BaseResponse<List<ReportList>>> reportList(@FieldMap Map<String, Object> parameters);
    //保存交友参数
    @FormUrlEncoded
    @POST(expand + "/?s=Interest.save")
    Observable<BaseResponse<List<String>>> getSaveInterest(@FieldMap Map<String, Object> map);
    //昨日直播收益
    @FormUrlEncoded
    @POST(expand+"/?s=Room.clientLiveIncome")
    Observable<BaseResponse<ClientLiveIncomeBean>> clientLiveIncome(@FieldMap Map<String, Object> map);


    //商城  新的
    @FormUrlEncoded
    @POST("api.php/?s=Millet.getAccountList&api_v=v2")
    Observable<AccountListBean> getAccountList(@FieldMap Map<String, Object> map);
    /**
     * Built from a literal "api.php/..." string rather than from expand, so changing expand does
     * not move this request. The api_v=v2 part is fixed in the URL query while the map goes into
     * the form body. The whole reply is read as FlowAccountBean, not wrapped in BaseResponse, so
     * that class must match the server's outer JSON shape itself.
     */
    @FormUrlEncoded
    @POST("api.php/?s=Millet.getFlowAccount&api_v=v2")
    Observable<FlowAccountBean> getFlowAccount(@FieldMap Map<String, Object> map);

    //商城 新的背包 的购买记录
    @FormUrlEncoded
    @POST("api.php/?s=Millet.consumerDetails")
    Observable<ConsumerDetails> consumerDetails(@FieldMap Map<String, Object> map);



    //商城  新的 添加  账号
    @FormUrlEncoded
    @POST("api.php/?s=Millet.addAccount&api_v=v2")
    Observable<AddAccountBean> addAccount(@FieldMap Map<String, Object> map);

    //商城  新的 账号详情

    @FormUrlEncoded
    @POST("api.php/?s=Millet.getFlowLogs&api_v=v2")
    Observable<MilletFlowLogInfo> getFlowLogs(@FieldMap Map<String, Object> map);


    @POST("api.php/api/public/?s=Room.makeRoom")
    @FormUrlEncoded
    Observable<BaseResponse<CreateRoomBean>> createRoom(@FieldMap Map<String, Object> map);


    /**
     * The literal "api.php/?s=Room.enterRoom" yields the same URL that expand +
     * "/?s=Room.enterRoom" would, but it is spelled out in full. If expand is ever changed, this
     * path, and the other literal "api.php" paths nearby, keep pointing at the old location unless
     * edited by hand.
     */
    @POST("api.php/?s=Room.enterRoom")
    @FormUrlEncoded
    Observable<BaseResponse<EnterRoomBean>> getEnterRoom(@FieldMap Map<String, Object> map);
    /**
     * Reads the Gift.getGiftResources reply directly as GiftResourcesBean, without the
     * BaseResponse wrapper. That means the status and data fields the server sends have to be
     * declared on GiftResourcesBean itself for the converter to fill them.
     */
    @POST("api.php/?s=Gift.getGiftResources")
    @FormUrlEncoded
    Observable<GiftResourcesBean> getGiftResources(@FieldMap Map<String, Object> map);

    /**
     * The literal "api.php?s=..." has no slash before the query, so the request path ends at
     * api.php rather than api.php/, unlike most actions here. The reply is a list of LiveGiftBean,
     * the same element type getLiveGift returns, so both lists can be handled by the same gift
     * code.
     */
    @POST("api.php?s=Props.getUserPackage")
    @FormUrlEncoded
    Observable<BaseResponse<List<LiveGiftBean>>> getUserPackage(@FieldMap Map<String, Object> map);

    /**
     * Like getUserPackage, this path has no slash between api.php and the query. The topic list
     * arrives as List<TopicBean> inside BaseResponse, while topicByVideo below uses the lowercase
     * "topic." action prefix and a different bean.
     */
    @POST("api.php?s=Topic.getTopic")
    @FormUrlEncoded
    Observable<BaseResponse<List<TopicBean>>> getTopic(@FieldMap Map<String, Object> map);

    //查询话题
    @FormUrlEncoded
    @POST(expand + "/?s=topic.topicByVideo")
    Observable<BaseResponse<TopicByVideoBean>> topicByVideo(@FieldMap Map<String, Object> map);

    //话题列表数据
    @FormUrlEncoded
    @POST(expand + "/?s=topic.topicByVideoPages")
    Observable<BaseResponse<List<VideoInfo>>> topicByVideoPages(@FieldMap Map<String, Object> map);
    /**
     * Saves album data through UserAlbum.save. The reply carries a List<UserAlbumBean> rather than
     * a bare status, so a caller can refresh its album view from the saved result instead of
     * issuing getUserAlbumList afterwards.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=UserAlbum.save")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumSave(@FieldMap Map<String, Object> parameters);

    /**
     * Lists the user's album entries from UserAlbum.getList as List<UserAlbumBean>, the same
     * element type the save call returns. An empty list is a valid reply and means there are no
     * entries for the fields sent.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=UserAlbum.getList")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumList(@FieldMap Map<String, Object> parameters);

    /**
     * Here expand is joined straight to "?s=UserAlbum.delete", so "api.php" +
     * "?s=UserAlbum.delete" gives "api.php?s=UserAlbum.delete" with no slash, unlike the two album
     * calls above, which produce "api.php/?s=...". The reply's data is bound only as a generic
     * Object.
     */
    @FormUrlEncoded
    @POST(expand + "?s=UserAlbum.delete")
    Observable<BaseResponse<Object>> getUserAlbumDelete(@FieldMap Map<String, Object> parameters);

    /**
     * Built the same way as the album delete: "api.php" + "?s=Millet.delAccount" gives
     * "api.php?s=Millet.delAccount". It sits beside addAccount and getAccountList, which use
     * literal "api.php/" paths with api_v=v2, and it reads the reply as a raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand+"?s=Millet.delAccount")
    Observable<BaseResponse> delAccount(@FieldMap Map<String, Object> parameters);


    /**
     * Creates a recharge order through Recharge.create and returns its order number data as
     * PaymentOrderNoResponse. This is a separate action from the ThirdOrder.unifiedorder calls
     * that unifiedorderWx and unifiedorderAli make for the payment channels.
     */
    @FormUrlEncoded
    @POST(expand +"/?s=Recharge.create")
    Observable<BaseResponse<PaymentOrderNoResponse>> rechargeCreate(@FieldMap Map<String, Object> parameters);


    // 获取商城图片
    @FormUrlEncoded
    @POST(expand + "/?s=Resources.getList")
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> map);
    /**
     * Uses a literal "api.php/" path rather than expand and posts to Activity.entry. The reply is
     * read as a raw BaseResponse, so only the wrapper's own fields reach the caller and nothing is
     * mapped onto a typed bean.
     */
    @FormUrlEncoded
    @POST("api.php/?s=Activity.entry")
    Observable<BaseResponse> entry520pk(@FieldMap Map<String, Object> map);
    /**
     * Reads the Packages.getLastPackage reply straight into AppUpdateBean, without BaseResponse,
     * so that class describes the server's full JSON body. The 2 in the method name is part of the
     * Java name only; the server action has no such suffix.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Packages.getLastPackage")
    Observable<AppUpdateBean> getLastPackage2(@FieldMap Map<String, Object> parameters);

    /**
     * Lists viewers from Room.onlineAudience as List<OnlineAudienceBean> inside BaseResponse. The
     * list may be empty when no one is listed, so callers should not index into it without
     * checking its size.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Room.onlineAudience")
    Observable<BaseResponse<List<OnlineAudienceBean>>> onlineAudience(@FieldMap Map<String, Object> map);

    /**
     * Posts to Common.networkStatusLog with whatever fields the caller supplies. The reply's data
     * is declared as a plain Object, so the converter produces a generic structure rather than a
     * bean, and a caller that only sends the log can ignore it.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Common.networkStatusLog")
    Observable<BaseResponse<Object>> networkStatusLog(@FieldMap Map<String, Object> map);


    /**
     * Reads video gift data from Video.giftInfo into GiftVideoBean inside BaseResponse. The other
     * video gift actions, getRewardGift and giveReward, use different result beans, so each reply
     * must be handled with its own type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.giftInfo")
    Observable<BaseResponse<GiftVideoBean>> giftInfo(@FieldMap Map<String, Object> parameters);

    /**
     * Returns the user's props from Props.getUserProps as List<MyHonorableCarResponse>. This is
     * one of four Props actions declared here, along with useProps, getPropsList and payProps, and
     * each has its own path string and result type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.getUserProps")
    Observable<BaseResponse<List<MyHonorableCarResponse>>> getUserProps(@FieldMap Map<String, Object> parameters);


    /**
     * Sends a red packet through RedPacket.send and reads the whole reply as SendRedPacketBean.
     * Like every RedPacket action declared here, its result type is not wrapped in BaseResponse,
     * so the bean itself must declare the outer fields the server sends.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=RedPacket.send")
    Observable<SendRedPacketBean> sendRedPacket(@FieldMap Map<String, Object> parameters);

    /**
     * The method name says detail, but the server action is RedPacket.currentRecord, and the whole
     * reply is read as RedPacketDetailBean. Anyone searching by action name has to look for
     * currentRecord rather than a detail action.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=RedPacket.currentRecord")
    Observable<RedPacketDetailBean> getRedPacketDetail(@FieldMap Map<String, Object> parameters);

    /**
     * Reads the RedPacket.record reply directly as RedPacketRecordBean, with no BaseResponse
     * wrapper. It shares the RedPacket prefix with the current record call above, but the two are
     * different actions.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=RedPacket.record")
    Observable<RedPacketRecordBean> getRedPacketRecord(@FieldMap Map<String, Object> parameters);

    /**
     * Fetches available props from Props.getPropsList. The data is bound to a single
     * HonorableCarBean rather than a list, so any list of items sits inside that object.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.getPropsList")
    Observable<BaseResponse<HonorableCarBean>> getPropsList(@FieldMap Map<String, Object> parameters);

    /**
     * Posts a prop purchase to Props.payProps and reads the reply as a raw BaseResponse, so the
     * caller gets the wrapper's own fields and no typed payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.payProps")
    Observable<BaseResponse> payProps(@FieldMap Map<String, Object> parameters);

    /**
     * Reads RedPacket.statistic into RedPacketStatisticBean without a BaseResponse wrapper,
     * matching how the other RedPacket replies are declared here.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.statistic")
    Observable<RedPacketStatisticBean> getRedPacketStatistic(@FieldMap Map<String, Object> parameters);

    /**
     * Returns friends from Friends.getFriendsList as List<FansResponse>, the same element type
     * that fansList and messageFollowList return, so the three replies share one row type even
     * though they come from different actions.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.getFriendsList")
    Observable<BaseResponse<List<FansResponse>>> getFriendsList(@FieldMap Map<String, Object> parameters);

    /**
     * Reads the Room.getNavTree reply as List<NavTreeResponse> inside BaseResponse. Nested
     * entries, if any, are carried inside each NavTreeResponse rather than as separate list items.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getNavTree")
    Observable<BaseResponse<List<NavTreeResponse>>> getNavTree(@FieldMap Map<String, Object> parameters);


    /**
     * Loads regions from Common.getRegionTree as List<CityChooseResponse>. Like the nav tree
     * above, the top level is a list, and the converter maps any deeper levels into whatever
     * fields CityChooseResponse declares.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Common.getRegionTree")
    Observable<BaseResponse<List<CityChooseResponse>>> getRegionTree(@FieldMap Map<String, Object> parameters);

    /**
     * Returns List<HotLiveListBean>, the same element type as getHotLiveList, liveList,
     * getNearLiveList, getFollowLiveList, getPKFriendsList and searchLives. Because of that,
     * changing HotLiveListBean affects how all of these room lists are parsed.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.filmLiveList")//影视类型直播间
    Observable<BaseResponse<List<HotLiveListBean>>> filmLiveList(@FieldMap Map<String, Object> parameters);

    /**
     * Reads channels from Room.liveChannel as List<LiveChannelBean> inside BaseResponse. An empty
     * list is a valid reply.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Room.liveChannel")
    Observable<BaseResponse<List<LiveChannelBean>>> liveChannel(@FieldMap Map<String, Object> parameters);

    /**
     * Saves impressions through Room.saveImpression with api_v=v2 fixed in the URL query. The
     * reply is a raw BaseResponse, while the matching read call below returns a typed bean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.saveImpression&api_v=v2")
    Observable<BaseResponse> saveImpression(@FieldMap Map<String, Object> parameters);


    /**
     * Reads Room.impression, also with api_v=v2, straight into AnchorImpressionBean without the
     * BaseResponse wrapper. It pairs with saveImpression above, which writes through a different
     * action.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.impression&api_v=v2")
    Observable<AnchorImpressionBean> impression(@FieldMap Map<String, Object> parameters);


    /**
     * Posts to User.switchStatus and binds the reply to User, the same type that accountLogin,
     * saveInfo and getUserInfo return, so a caller can take the updated user straight from the
     * reply.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=User.switchStatus")
    Observable<BaseResponse<User>> switchStatus(@FieldMap Map<String, Object> parameters);

    /**
     * Posts to Room.closeRoom and reads the data as List<CloseRoomBean>, a list rather than a
     * single summary, so a caller must handle a list that may be empty.
     */
    @FormUrlEncoded
    @POST(expand+"/?s=Room.closeRoom")
    Observable<BaseResponse<List<CloseRoomBean>>> getCloseRoom(@FieldMap Map<String, Object> parameters);

    //download 大文件
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String fileUrl);

    //download 文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    //升级
    @FormUrlEncoded
    @POST(expand + "?s=Gift.onlineUpgrade")
    Observable<BaseResponse<OnlineUpgrade>> downloadFile(@FieldMap Map<String, Object> parameters);

    /**
     * Returns NextRenickTimeBean, the same result type shareResult uses, so both the
     * User.nextRenickTime and Share.shareResult replies are parsed into one bean shape.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.nextRenickTime")
    Observable<BaseResponse<NextRenickTimeBean>> nextRenickTime(@FieldMap Map<String, Object> parameters);//修改昵称次数
}
