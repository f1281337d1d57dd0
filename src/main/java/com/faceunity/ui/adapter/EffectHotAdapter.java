package com.faceunity.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.Effect;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.onBeautyListener;
import com.faceunity.utils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Grid of downloadable effects. mPositionSelect holds the selected row, or -1 when nothing is
 * selected.
 */
public class EffectHotAdapter extends RecyclerView.Adapter<EffectHotAdapter.HomeRecyclerHolder> {
    private List<Effect> mEffects;
    private int mPositionSelect;
    private OnDescriptionChangeListener mOnDescriptionChangeListener;
    private OnFUControlListener mOnFUControlListener;
    private Map<Integer, Integer> mapHotEffect;
    private Context mContext;

    private MediaPlayer mediaPlayer;//music
    private static final int MUSIC_TIME = 50;
    private Handler mMusicHandler;
    /**
     * Reposts itself every MUSIC_TIME (50 ms) and keeps ticking even while paused, until stopMusic
     * removes it. Each tick while playing reports the playback position in ms.
     */
    Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mediaPlayer && null != mediaPlayer && mediaPlayer.isPlaying()) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
        }
    };

    public EffectHotAdapter(Context context) {
        mEffects = new ArrayList<>();
        mPositionSelect = -1;
        this.mContext = context;
    }

    public void setOnBeautyListener(onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    private onBeautyListener onBeautyListener;

    /**
     * Appends to the existing list rather than replacing it, and starts a fresh mapHotEffect each
     * call. fileNames and filePaths must be index-aligned, because a match by name takes the path
     * at the same index.
     */
    public void setNotify(List<ResourceListResponse> mData) {
        List<Effect> mEffectsTemp = new ArrayList<>();

        List<String> fileNames = FileUtils.getFileName(FileUtils.getExternalFilePath());
        List<String> filePaths = FileUtils.getFilePath(FileUtils.getExternalFilePath());
        for (ResourceListResponse responseData : mData) {
            Effect effect = new Effect("", "", "", 0, 0, 0, false);
            if (null != fileNames && fileNames.size() > 0) {
                // A non-matching name writes the remote URL, and only a match breaks out. So the
                // effect ends up local only if some file is named "yh_" + id.
                for (int i = 0; i < fileNames.size(); i++) {
                    if (TextUtils.equals("yh_" + responseData.getId(), fileNames.get(i))) {
                        effect.setPath(filePaths.get(i));
                        effect.setLocal(true);
                        break;
                    } else {
                        effect.setPath(responseData.getFile_url());
                        effect.setLocal(false);
                    }
                }
            } else {
                effect.setPath(responseData.getFile_url());
                effect.setLocal(false);
            }
            // The same name is used as the download file name and as the music asset key, e.g. id
            // 5 gives "yh_5.bundle".
            effect.setBundleName("yh_" + responseData.getId() + ".bundle");
            effect.setImgUrl(responseData.getImage());
            effect.setMaxFace(4);
            // With type 1, playMusic returns at once, so items built here never start music.
            effect.setEffectType(1);
            effect.setDescription(0);

            mEffectsTemp.add(effect);
        }

        mEffects.addAll(mEffectsTemp);
        mapHotEffect = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and sends the listener an empty Effect.
     */
    public void reset(int defaultDescriptionRes) {
        mPositionSelect = -1;
        notifyDataSetChanged();
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onEffectSelected(new Effect("", 0, "", 0, 0, 0));
        }
        if (mOnDescriptionChangeListener != null) {
            mOnDescriptionChangeListener.onDescriptionChangeListener(defaultDescriptionRes);
        }
    }

    @Override
    public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_effect_recycler, parent, false));
    }

    /**
     * @param holder   ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NotNull final HomeRecyclerHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (mEffects != null && mEffects.size() > 0) {
            final Effect effect = mEffects.get(position);
            holder.iv_progressbar.setVisibility(View.GONE);
            if (effect.isLocal()) {
                holder.iv_download.setVisibility(View.GONE);
            } else {
                holder.iv_download.setVisibility(View.VISIBLE);

                holder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already selected does nothing.
                        if (mPositionSelect == position) {
                            return;
                        }
                        mPositionSelect = position;
                        if (!effect.isLocal()) {
                            // OkDownload keys tasks by URL. A leftover task for this URL is
                            // removed, together with its file, before a new one starts.
                            if (OkDownload.getInstance().hasTask(effect.getPath())) {
                                OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                                mEffects.get(position).setLocal(false);
                            }
                            startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                        } else {
                            notifyDataSetChanged();
                        }

                        // Key and value are both this row's position.
                        mapHotEffect.put(position, mPositionSelect);

                        // This path never calls onEffectSelected; only a tap on the image applies
                        // the effect.
                        playMusic(effect);
                        if (mOnDescriptionChangeListener != null) {

                            mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                        }

                        if (onBeautyListener != null)

                            onBeautyListener.onBeautyListener("hoteffect", effect.getImgUrl());
                    }
                });
            }


            //glide 加载图片渲染
            Glide.with(holder.itemView.getContext())
                    .load(effect.getImgUrl())
                    .into(holder.effectImg);


            // Here the selection moves after the download is started, and the effect is then sent
            // to the listener even if it is still remote.
            holder.effectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositionSelect == position && !effect.isLocal()) {
                        return;
                    }
                    if (!effect.isLocal()) {
                        if (OkDownload.getInstance().hasTask(effect.getPath())) {
                            OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                            mEffects.get(position).setLocal(false);
                        }
                        startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                    } else {
                        notifyDataSetChanged();
                    }
                    mPositionSelect = position;
                    Effect effect1 = mEffects.get(mPositionSelect);
                    Log.e("gggg", "onClick: " + effect1.toString());
                    mOnFUControlListener.onEffectSelected(effect1);
                    mapHotEffect.put(position, mPositionSelect);
                    playMusic(effect1);
                    if (mOnDescriptionChangeListener != null) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(effect1.getDescription());
                    }

                    if (onBeautyListener != null)

                        onBeautyListener.onBeautyListener("hoteffect", effect.getImgUrl());
                }
            });

            // Bound on every refresh, so only the selected row keeps the highlight background.
            if (mPositionSelect == position) {
                holder.effectImg.setBackgroundResource(R.drawable.effect_bg);
            } else {
                holder.effectImg.setBackgroundResource(0);
            }
        }
    }


    /**
     * The folder must be set before the request so the file lands where setNotify looks for
     * existing files.
     */
    private void startTask(final Effect effect, final ImageView imageDownLoad, final ImageView imageProgress, final int pos, final String bundleName) {
        OkDownload.getInstance().setFolder(FileUtils.getExternalFilePath());
        GetRequest<File> request = OkGo.get(effect.getPath());
        OkDownload.request(effect.getPath(), request).fileName(effect.getBundleName()).save().register(new DownloadListener(effect.getPath()) {
            @Override
            public void onStart(Progress progress) {
                //开始
                imageDownLoad.setVisibility(View.GONE);
                imageProgress.setVisibility(View.VISIBLE);
                //获取系统的Animation加载工具
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.load_animation);
                //使用ImageView显示动画
                hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
                imageProgress.startAnimation(hyperspaceJumpAnimation);

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                imageProgress.clearAnimation();
                if (mPositionSelect == pos) {
                    mPositionSelect = -1;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFinish(File file, Progress progress) {
                //结束
                mEffects.get(pos).setLocal(true);
                mEffects.get(pos).setPath(progress.filePath);
                Log.e("gggg", "taskEnd==>" + mEffects.get(pos).toString());
                imageDownLoad.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);
                imageProgress.clearAnimation();//清除补间动画
                // A full refresh rebinds the row, hiding the download icon for this now-local
                // effect.
                notifyDataSetChanged();
            }

            @Override
            public void onRemove(Progress progress) {

            }
        }).start();

    }

    @Override
    public int getItemCount() {
        return mEffects != null && mEffects.size() != 0 ? mEffects.size() : 0;
    }

    public void onResume() {
        if (mPositionSelect < 0) {
            return;
        }
        // playMusic itself ignores effects that are not type 11.
        Effect item = mEffects.get(mPositionSelect);
        playMusic(item);
    }

    public void onPause() {
        stopMusic();
    }

    /**
     * Needs mPositionSelect >= 0, otherwise the list lookup throws.
     */
    public Effect getSelectEffect() {
        return mEffects.get(mPositionSelect);
    }

    public void stopMusic() {
        // nothing selected: no music can be playing
        if (mPositionSelect < 0 || getSelectEffect().getEffectType() != 11) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // mMusicHandler exists here because it is created together with mediaPlayer in
            // playMusic.
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    public void playMusic(Effect currentEffect) {
        if (currentEffect.getEffectType() != 11) {
            return;
        }

        // Releases any earlier player before a new one replaces the field.
        stopMusic();

        if (currentEffect.getEffectType() != 11) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mMusicHandler = new Handler();

        try {
            // For bundle "yh_5.bundle" this opens "musicfilter/yh_5.bundle.mp3" from assets. The
            // descriptor can be closed once setDataSource has taken it.
            AssetFileDescriptor assetFileDescription = mContext.getAssets().openFd("musicfilter/" + currentEffect.getBundleName() + ".mp3");
            mediaPlayer.setDataSource(assetFileDescription.getFileDescriptor(), assetFileDescription.getStartOffset(), assetFileDescription.getLength());
            assetFileDescription.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is asynchronous, so playback and the position ticker start only in the
            // prepared callback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener((MediaPlayer mp, int percent) -> {
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.setLooping(false);
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
            });

            // Restarting from 0 on completion makes the track loop even though setLooping is
            // false.
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            });
        } catch (IOException e) {
            e.printStackTrace();
            // On a missing asset the player is dropped; the new handler stays but has nothing
            // posted.
            mediaPlayer = null;
        }
    }

    /**
     * Null until setNotify has run.
     */
    public Map<Integer, Integer> getMapHotEffect() {
        return mapHotEffect;
    }

    class HomeRecyclerHolder extends RecyclerView.ViewHolder {
        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar;

        public HomeRecyclerHolder(View view) {
            super(view);
            effectImg = view.findViewById(R.id.effect_recycler_img);
            iv_download = view.findViewById(R.id.iv_download);
            iv_progressbar = view.findViewById(R.id.iv_progressbar);

        }
    }

    public int getSelectPos() {
        return mPositionSelect;
    }

    /**
     * Does not refresh the list; the caller must notify so highlights update.
     */
    public void setSelectPos(int mPositionSelect) {
        this.mPositionSelect = mPositionSelect;
    }

    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int descriptionRes);
    }

    public void setOnDescriptionChangeListener(OnDescriptionChangeListener onDescriptionChangeListener) {
        this.mOnDescriptionChangeListener = onDescriptionChangeListener;
    }

    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        this.mOnFUControlListener = onFUControlListener;
    }
}
