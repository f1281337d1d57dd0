/*
 * Plays one video and lets the user act on it: like, follow the author, comment, collect, share,
 * download, tip, report, and delete when the author is the logged-in user. initView reads
 * video_id, position and type from the intent. initData then loads the video into mVideo, draws it
 * with showVideo and, the first time a URL is present, starts a TXVodPlayer and counts the play.
 * The count-changing actions (play, like, follow, comments, collect, share) call the server,
 * change mVideo, redraw and post an event carrying position and type. The opening list passes that
 * event to syncListItem to patch its row. The player pauses and resumes with the activity and
 * around the comment list, and stops in onDestroy.
 */
package com.dallalio.live.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.GoodLikeResponse;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.entity.response.NewGiftDialogResponse;
import com.dallalio.live.entity.response.ShareResponse;
import com.dallalio.live.entity.response.VideoComment;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.event.CommentEvent;
import com.dallalio.live.event.EventCommentCount;
import com.dallalio.live.event.RefreshVideoDetailEvent;
import com.dallalio.live.event.RefreshVideoListEvent;
import com.dallalio.live.event.StartPlayVideoEvent;
import com.dallalio.live.event.UpdateCollectNums;
import com.dallalio.live.event.UpdateCommentNumsEvent;
import com.dallalio.live.event.UpdateFollowHeaderEvent;
import com.dallalio.live.event.UpdateLikeNumsEvent;
import com.dallalio.live.event.UpdateMineDataEvent;
import com.dallalio.live.event.UpdatePlayNumsEvent;
import com.dallalio.live.event.UpdateShareNumEvent;
import com.dallalio.live.event.UpdateZanNumsEvent;
import com.dallalio.live.event.VideoDownLoadEvent;
import com.dallalio.live.listener.CommentToVideoInfoUIListener;
import com.dallalio.live.ui.fragment.dialog.CommentListDialogFragment;
import com.dallalio.live.ui.fragment.dialog.FollowCommentDialogFragment;
import com.dallalio.live.ui.fragment.dialog.RewardGiftDialogFragment;
import com.dallalio.live.utils.DownLoadVideoUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.CommonDialog;
import com.dallalio.live.view.ReportViewDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频详情（Video.detail）：播放（每次打开记一次 Video.playFilm），作者（点头像进主页、关注），描述和话题，
 * 点赞、评论、收藏、分享、下载、打赏和打赏榜、举报，删除自己的视频。
 * 打开它的列表传 position 和 type，各个数量变了就发对应的事件（见 {@link #syncListItem}），列表据此更新那一条。
 * Intent：video_id 视频 id；position、type 来自哪个列表的第几条（可无）
 */
public class VideoDetailActivity extends BaseActivity implements IEventBus, CommentToVideoInfoUIListener {

    private TXCloudVideoView mVideoView;
    private ImageView ivAvatar;
    private TextView tvAuthor;
    private TextView tvFollow;
    private TextView tvTitle;
    private TextView tvTopic;
    private TextView tvCount;
    private TextView tvLike;
    private TextView tvComment;
    private TextView tvCollect;
    private TextView tvShare;
    /**
     * Created on the first loaded detail that has a URL and null until then, so every player call
     * checks it first.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Latest server copy of the video. It is null until initData succeeds, which is why most
     * actions return early on null.
     */
    private VideoInfo mVideo;
    private String videoId;
    /**
     * Row index in the opening list; -1 when none was passed, and syncListItem then rejects every
     * event from this screen.
     */
    private int position;
    /**
     * Name of the opening list; every count event carries it so only that list's rows change.
     */
    private String type;

    /** Opens the video screen for the item at position of the list named type. */
    public static void start(Context context, String videoId, int position, String type) {
        // These extras are read back in initView; position and type go unchanged into every count
        // event this screen posts.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * A list named type applies a count event of the video screen to its item: returns whether the item changed.
     */
    public static boolean syncListItem(BaseEvent event, String type, List<VideoInfo> list) {
        // Takes the row index from whichever event type this is (CommentEvent calls it getPos); an
        // event of any other type gives -1.
        int pos = event instanceof UpdatePlayNumsEvent ? ((UpdatePlayNumsEvent) event).getPosition()
                : event instanceof UpdateLikeNumsEvent ? ((UpdateLikeNumsEvent) event).getPosition()
                : event instanceof UpdateCommentNumsEvent ? ((UpdateCommentNumsEvent) event).getPosition()
                : event instanceof UpdateShareNumEvent ? ((UpdateShareNumEvent) event).getPosition()
                : event instanceof UpdateCollectNums ? ((UpdateCollectNums) event).getPosition()
                : event instanceof CommentEvent ? ((CommentEvent) event).getPos() : -1;
        // Takes the list name the same way (CommentEvent calls it getTag); other types give null.
        String tag = event instanceof UpdatePlayNumsEvent ? ((UpdatePlayNumsEvent) event).getType()
                : event instanceof UpdateLikeNumsEvent ? ((UpdateLikeNumsEvent) event).getType()
                : event instanceof UpdateCommentNumsEvent ? ((UpdateCommentNumsEvent) event).getType()
                : event instanceof UpdateShareNumEvent ? ((UpdateShareNumEvent) event).getType()
                : event instanceof UpdateCollectNums ? ((UpdateCollectNums) event).getType()
                : event instanceof CommentEvent ? ((CommentEvent) event).getTag() : null;
        // Rejects events for another list, events of other types and positions outside the list,
        // e.g. pos 5 on a five-item list. Two null names count as equal here, but the -1 position
        // still rejects an event of another type.
        if (!TextUtils.equals(tag, type) || pos < 0 || pos >= list.size()) {
            return false;
        }
        VideoInfo item = list.get(pos);
        if (event instanceof UpdatePlayNumsEvent) {
            item.setPlay_sum(((UpdatePlayNumsEvent) event).getPlayNums());
        } else if (event instanceof UpdateLikeNumsEvent) {
            // The int isZan is stored as the string "1" or "0", the form the rows compare against.
            item.setIs_zan(String.valueOf(((UpdateLikeNumsEvent) event).getIsZan()));
            item.setZan_sum(((UpdateLikeNumsEvent) event).getLikeNums());
        } else if (event instanceof UpdateCommentNumsEvent) {
            item.setComment_sum(((UpdateCommentNumsEvent) event).getCommentNums());
        } else if (event instanceof UpdateShareNumEvent) {
            item.setShare_sum(((UpdateShareNumEvent) event).getShareNums());
        } else if (event instanceof UpdateCollectNums) {
            item.setCollect_sum(((UpdateCollectNums) event).getCollectNums());
        } else {
            // Only a CommentEvent can reach this branch, since other types were rejected above. It
            // carries the new follow status, not a count.
            item.setIs_follow(String.valueOf(((CommentEvent) event).getIsFollow()));
        }
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("视频详情");
        videoId = getIntent().getStringExtra("video_id");
        // The -1 default applies when the screen was opened without a list position.
        position = getIntent().getIntExtra("position", -1);
        type = getIntent().getStringExtra("type");
        mVideoView = findViewById(R.id.video_detail_view);
        ivAvatar = findViewById(R.id.iv_video_avatar);
        tvAuthor = findViewById(R.id.tv_video_author);
        tvFollow = findViewById(R.id.tv_video_follow);
        tvTitle = findViewById(R.id.tv_video_title);
        tvTopic = findViewById(R.id.tv_video_topic);
        tvCount = findViewById(R.id.tv_video_count);
        tvLike = findViewById(R.id.tv_video_like);
        tvComment = findViewById(R.id.tv_video_comment);
        tvCollect = findViewById(R.id.tv_video_collect);
        tvShare = findViewById(R.id.tv_video_share);
        // 后台开了视频打赏（SplashActivity 存的 enable_video_reward）才显示打赏
        boolean reward = TextUtils.equals(SPUtils.getInstance("init").getString("enable_video_reward"), "1");
        // The reward button and the reward rank button are shown or hidden together by the same
        // flag.
        findViewById(R.id.tv_video_reward).setVisibility(reward ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_video_rank).setVisibility(reward ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Avatar and name share one handler that opens the author's page by user_id.
        View.OnClickListener author = v -> {
            Intent intent = new Intent(mthis, HomePageActivity.class);
            intent.putExtra("user_id", mVideo.getUser_id());
            startActivity(intent);
        };
        ivAvatar.setOnClickListener(author);
        tvAuthor.setOnClickListener(author);
        tvTopic.setOnClickListener(v -> {
            Intent intent = new Intent(mthis, TopicDetailActivity.class);
            intent.putExtra("topic_id", mVideo.getTopic_id());
            startActivity(intent);
        });
        tvFollow.setOnClickListener(v -> follow());
        tvLike.setOnClickListener(v -> like());
        tvComment.setOnClickListener(v -> showComments());
        tvCollect.setOnClickListener(v -> collect());
        tvShare.setOnClickListener(v -> share());
        findViewById(R.id.tv_video_reward).setOnClickListener(v -> reward());
        findViewById(R.id.tv_video_rank).setOnClickListener(v -> {
            // The rank dialog receives only the video_id as its argument.
            ReWardRankDialogFragment rank = new ReWardRankDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoId);
            rank.setArguments(bundle);
            rank.show(getSupportFragmentManager(), "ReWardRankDialogFragment");
        });
        findViewById(R.id.tv_video_download).setOnClickListener(v -> download());
        // The report dialog opens at the bottom of the screen, anchored to the video view, with
        // the report kind "film".
        findViewById(R.id.tv_video_report).setOnClickListener(v -> new ReportViewDialog(mthis, mVideo, null, "film")
                .showAtLocation(mVideoView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0));
        findViewById(R.id.tv_video_delete).setOnClickListener(v -> delete());
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        // Also rerun on RefreshVideoDetailEvent, so this success path can run more than once on
        // the same screen.
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                mVideo = response.getData();
                showVideo();
                // The null check keeps a reload from starting a second player or counting a second
                // play. With an empty URL no player is made.
                if (mVodPlayer == null && !TextUtils.isEmpty(mVideo.getVideo_url())) {
                    mVodPlayer = new TXVodPlayer(mthis);
                    mVodPlayer.setPlayerView(mVideoView);
                    mVodPlayer.startPlay(mVideo.getVideo_url());
                    // A play is counted once for each player start, which means once per opening
                    // of this screen.
                    countPlay();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * Redraws every field from mVideo. Each action calls this after changing mVideo, so the views
     * hold no state of their own.
     */
    private void showVideo() {
        GlideUtil.getInstance().loadRound(mthis, mVideo.getAvatar(), ivAvatar);
        tvAuthor.setText("@" + mVideo.getNickname());
        // The author is recognised by comparing the video's user_id with the app's getUserId_2.
        // The author sees delete in place of follow.
        boolean mine = TextUtils.equals(mVideo.getUser_id(), MyApplication.getInstance().getUserId_2());
        tvFollow.setVisibility(mine ? View.GONE : View.VISIBLE);
        tvFollow.setText(TextUtils.equals(mVideo.getIs_follow(), "1") ? "已关注" : "关注");
        findViewById(R.id.tv_video_delete).setVisibility(mine ? View.VISIBLE : View.GONE);
        tvTitle.setText(mVideo.getTitle());
        // The topic row is hidden when the video has no topic title.
        tvTopic.setVisibility(TextUtils.isEmpty(mVideo.getTopic_title()) ? View.GONE : View.VISIBLE);
        tvTopic.setText("#" + mVideo.getTopic_title());
        tvCount.setText("播放 " + mVideo.getPlay_sum());
        // The label and the count are joined, e.g. is_zan "1" and zan_sum "12" show "已赞 12".
        tvLike.setText((TextUtils.equals(mVideo.getIs_zan(), "1") ? "已赞 " : "赞 ") + mVideo.getZan_sum());
        tvComment.setText("评论 " + mVideo.getComment_sum());
        tvCollect.setText((TextUtils.equals(mVideo.getIs_collect(), "1") ? "已收藏 " : "收藏 ") + mVideo.getCollect_sum());
        tvShare.setText("分享 " + mVideo.getShare_sum());
    }

    private Map<String, Object> videoParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        return map;
    }

    /**
     * Reports the play. On success play_sum is raised locally instead of reloaded, e.g. "99"
     * becomes "100"; a failure is dropped without a message.
     */
    private void countPlay() {
        AppApiService.getInstance().playFilm(videoParams(), new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mVideo.setPlay_sum(String.valueOf(Integer.parseInt(mVideo.getPlay_sum()) + 1));
                showVideo();
                // The opening list picks up UpdatePlayNumsEvent through syncListItem;
                // UpdateMineDataEvent carries the whole video to any other subscriber.
                EventBus.getDefault().post(new UpdatePlayNumsEvent(position, type, mVideo.getPlay_sum()));
                EventBus.getDefault().post(new UpdateMineDataEvent(mVideo));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void like() {
        if (mVideo == null || !checkLogin()) {
            return;
        }
        // The current state picks the call: not liked calls support, liked calls submitdislike.
        boolean liked = TextUtils.equals(mVideo.getIs_zan(), "1");
        NetObserver<BaseResponse<GoodLikeResponse>> onLike = new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                // Liking takes the new count from the server's response.
                liked(true, response.getData().getZan_sum());
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        };
        if (!liked) {
            AppApiService.getInstance().support(videoParams(), onLike);
            return;
        }
        AppApiService.getInstance().submitdislike(videoParams(), new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // The unlike response has no count, so the local count is lowered by one, e.g.
                // "12" becomes "11".
                liked(false, String.valueOf(Integer.parseInt(mVideo.getZan_sum()) - 1));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * Shared end of both like paths: stores state and count, redraws, then posts the row update
     * for the opening list and two events for other subscribers.
     */
    private void liked(boolean liked, String likeNums) {
        mVideo.setIs_zan(liked ? "1" : "0");
        mVideo.setZan_sum(likeNums);
        showVideo();
        EventBus.getDefault().post(new UpdateLikeNumsEvent(position, type, liked ? 1 : 0, likeNums));
        EventBus.getDefault().post(new UpdateZanNumsEvent(mVideo, position));
        EventBus.getDefault().post(new UpdateMineDataEvent(mVideo));
    }

    private void follow() {
        if (mVideo == null || !checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mVideo.getUser_id());
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // The server toggles the follow and returns the new status, which is stored as
                // is_follow.
                int status = response.getData().getStatus();
                mVideo.setIs_follow(String.valueOf(status));
                showVideo();
                Toasty.info(mthis, response.getMsg()).show();
                // This CommentEvent carries the follow status for the opening list's row, where
                // syncListItem sets is_follow from it.
                EventBus.getDefault().post(new CommentEvent(position, type, status));
                // UpdateFollowHeaderEvent names its source "video" and carries the author id with
                // the new status.
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("video", mVideo.getUser_id(), status));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    private void showComments() {
        if (mVideo == null) {
            return;
        }
        if (mVodPlayer != null) {
            // Playback stays paused while the comment list is open.
            mVodPlayer.pause();
        }
        CommentListDialogFragment comments = CommentListDialogFragment.newInstance(videoId, mVideo.getUser_id(), mVideo.getComment_sum());
        // Registers this activity so that a tap on a comment in the list calls isFullscreen.
        comments.setCommentToVideoInfoUIListener(this);
        comments.show(getSupportFragmentManager(), "CommentListDialogFragment");
    }

    /** A comment (or reply) was tapped in the comment list: answer it. */
    @Override
    public void isFullscreen(VideoComment videoComment, int postion) {
        if (!checkLogin()) {
            return;
        }
        // The reply writer gets the video id, the tapped comment's id and a hint naming that
        // comment's author.
        FollowCommentDialogFragment writer = FollowCommentDialogFragment.newInstance(videoId, videoComment.getId(),
                "回复 @" + videoComment.getNickname());
        // The comment list is looked up by the tag used in showComments, so the writer can hand a
        // new reply to it. The two tag strings must match.
        writer.setAddCommentSuccess((CommentListDialogFragment) getSupportFragmentManager().findFragmentByTag("CommentListDialogFragment"));
        writer.show(getSupportFragmentManager(), "FollowCommentDialogFragment");
    }

    /** The comment list changed this video's comment count. */
    @Subscribe
    public void onEvent(EventCommentCount event) {
        // Applies only to this video's count, and only after mVideo has loaded. The new count is
        // then passed on to the opening list.
        if (mVideo != null && TextUtils.equals(event.video_i, videoId)) {
            mVideo.setComment_sum(event.count);
            showVideo();
            EventBus.getDefault().post(new UpdateCommentNumsEvent(position, type, event.count));
        }
    }

    /** Something this screen shows changed elsewhere (the author followed on the author's page): load it again. */
    @Subscribe
    public void onEvent(RefreshVideoDetailEvent event) {
        // The existing player keeps running, because initData only creates one when none exists.
        initData();
    }

    /** The comment list was closed: play on. */
    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    private void collect() {
        if (mVideo == null || !checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", videoId);
        map.put("type", "video");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // Status 1 from the server means collected. The local count moves by one either
                // way, e.g. "3" becomes "4" on collect and "2" on uncollect.
                boolean collected = response.getData().getStatus() == 1;
                mVideo.setIs_collect(collected ? "1" : "0");
                mVideo.setCollect_sum(String.valueOf(Integer.parseInt(mVideo.getCollect_sum()) + (collected ? 1 : -1)));
                showVideo();
                Toasty.info(mthis, response.getMsg()).show();
                EventBus.getDefault().post(new UpdateCollectNums(position, type, mVideo.getCollect_sum()));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** Hands the video's link to the system's share sheet, then counts the share (Share.shareResult). */
    private void share() {
        if (mVideo == null) {
            return;
        }
        // videoParams builds a new map on each call, so adding type here changes no other request.
        Map<String, Object> map = videoParams();
        map.put("type", "video");
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                ShareResponse share = response.getData();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, share.getTitle());
                // The title, the content and the URL on separate lines make up the shared text.
                intent.putExtra(Intent.EXTRA_TEXT, share.getTitle() + "\n" + share.getContent() + "\n" + share.getUrl());
                startActivity(Intent.createChooser(intent, "分享到"));
                // The share is reported as soon as the chooser opens, whatever the user then
                // picks. On success the local count goes up by one.
                AppApiService.getInstance().shareResult2(videoParams(), new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mVideo.setShare_sum(String.valueOf(Integer.parseInt(mVideo.getShare_sum()) + 1));
                        showVideo();
                        EventBus.getDefault().post(new UpdateShareNumEvent(position, type, mVideo.getShare_sum()));
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** Video.download allows it, then the clip is saved in the app's movie folder and added to the album. */
    private void download() {
        if (mVideo == null) {
            return;
        }
        AppApiService.getInstance().downFilm(videoParams(), new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Toasty.info(mthis, "开始下载").show();
                // The target is video_ plus the id plus .mp4 in the app-specific movies folder,
                // e.g. id 42 gives video_42.mp4; downloading the same video again uses the same
                // name.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + videoId + ".mp4");
                // The download's Disposable is added with the network calls. The callback gets a
                // null path when the download fails.
                addCompositeDisposable(DownLoadVideoUtil.downLoadVideo(mVideo.getVideo_url(), file, "video", (url, path, type) -> {
                    if (path == null) {
                        Toasty.info(mthis, "下载失败").show();
                        return;
                    }
                    // Inserting the file into MediaStore lists it in the system album;
                    // VideoDownLoadEvent then passes the path to subscribers.
                    getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            DownLoadVideoUtil.getVideoContentValues(mthis, new File(path), System.currentTimeMillis()));
                    Toasty.info(mthis, "已保存到 " + path).show();
                    EventBus.getDefault().post(new VideoDownLoadEvent(path));
                }));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * Tip the author: pick one of the gifts (Video.getRewardGift). Short of its price the recharge prompt opens;
     * otherwise RewardGiftDialogFragment sends it with a message (Video.giveReward).
     */
    private void reward() {
        if (mVideo == null || !checkLogin()) {
            return;
        }
        AppApiService.getInstance().getRewardGift(videoParams(), new NetObserver<BaseResponse<NewGiftDialogResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<NewGiftDialogResponse> response) {
                // The balance from the response is cached as the string bean in the default SP
                // before the gift list opens.
                int bean = Integer.parseInt(response.getData().getBean());
                SPUtils.getInstance().put("bean", String.valueOf(bean));
                List<LiveGiftBean> gifts = response.getData().getList();
                String[] names = new String[gifts.size()];
                for (int i = 0; i < names.length; i++) {
                    // Each entry joins the gift's name, its price and the recharge unit from SP,
                    // e.g. name Rose and price 10 give "Rose 10" followed by the unit.
                    names[i] = gifts.get(i).getName() + " " + gifts.get(i).getPrice() + SPUtils.getInstance().getString("app_recharge_unit");
                }
                // The tapped index picks the gift. The balance captured here is what sendReward
                // checks, not a fresh one.
                new AlertDialog.Builder(mthis).setTitle("打赏作者（余额 " + bean + "）")
                        .setItems(names, (dialog, which) -> sendReward(gifts.get(which), bean)).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    private void sendReward(LiveGiftBean gift, int bean) {
        // Price and balance compare as integers: balance 5 and price 10 open the recharge prompt,
        // while balance 10 and price 10 go on to sending.
        int price = Integer.parseInt(gift.getPrice());
        if (bean < price) {
            CommonDialog commonDialog = new CommonDialog(mthis);
            commonDialog.setPositiveButton(v -> {
                commonDialog.dismiss();
                gotoActivity(MyNewWalletActivity.class);
            }).setNegativeButton(v -> commonDialog.dismiss()).show();
            commonDialog.mTvTips.setText("您的钻石不足，需要充值");
            return;
        }
        // The dialog gets everything it needs to send through its arguments: icon, name, price,
        // recipient, gift id and video id.
        RewardGiftDialogFragment dialog = new RewardGiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("icon", gift.getPicture_url());
        bundle.putString("name", gift.getName());
        bundle.putInt("price", price);
        bundle.putString("send_to_uid", mVideo.getUser_id());
        bundle.putString("giftId", gift.getId());
        bundle.putString("video_id", videoId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "RewardGiftDialogFragment");
    }

    private void delete() {
        // Only the positive button of the confirmation calls delownFile; the negative one just
        // closes the dialog.
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(v -> {
            commonDialog.dismiss();
            AppApiService.getInstance().delownFile(videoParams(), new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    Toasty.info(mthis, response.getMsg()).show();
                    // RefreshVideoListEvent makes listening lists reload (TopicDetailActivity
                    // does) before this screen closes.
                    EventBus.getDefault().post(new RefreshVideoListEvent(mVideo, position, 0));
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });
        }).setNegativeButton(v -> commonDialog.dismiss()).show();
        commonDialog.mTvTips.setText("确定删除这个作品吗？");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player follows the activity's lifecycle, so the video does not keep playing off
        // screen.
        if (mVodPlayer != null) mVodPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayer != null) mVodPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // The player stops before the video view is destroyed, and both happen before
        // super.onDestroy.
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
