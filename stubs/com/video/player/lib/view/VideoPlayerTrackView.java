// Stand-in for com.video.player.lib.view.VideoPlayerTrackView of the video player library (not
// served by any registry). A FrameLayout holding android's VideoView (which plays through
// MediaPlayer) under a cover picture loaded with Glide. It plays inside the page only: this
// stand-in has no full-screen landscape mode and no floating global window.
package com.video.player.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.video.player.lib.listener.OnVideoEventListener;
import com.video.player.lib.manager.VideoPlayerManager;

public class VideoPlayerTrackView extends FrameLayout {

    public static final int STATUS_PREPARING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_ERROR = 5;

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final VideoView mVideoView;
    private final ImageView mCoverView;
    private String mDataSource;
    private OnVideoEventListener mListener;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying()) {
                if (mListener != null) {
                    mListener.onPlayingPresent(mVideoView.getCurrentPosition(), mVideoView.getDuration(),
                            mVideoView.getBufferPercentage());
                }
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoPlayerTrackView(Context context) {
        this(context, null);
    }

    public VideoPlayerTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideoView.setOnPreparedListener(mp -> {
            mCoverView.setVisibility(View.GONE);
            mVideoView.start();
            startProgress();
        });
        mVideoView.setOnCompletionListener(mp -> {
            removeCallbacks(mProgressTask);
            report(STATUS_COMPLETED);
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            removeCallbacks(mProgressTask);
            report(STATUS_ERROR);
            return true;
        });
    }

    public void setOnVideoEventListener(OnVideoEventListener listener) {
        mListener = listener;
    }

    /** url: the video to play; coverPicUrl: the picture shown until it plays. */
    public void setDataSource(String url, String coverPicUrl) {
        mDataSource = url;
        mCoverView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(coverPicUrl).into(mCoverView);
    }

    public void setScrrenOrientation(int orientation) {
        // This stand-in plays inside the page only: the setting is not used.
    }

    public void setGlobaEnable(boolean enable) {
        // This stand-in has no floating global window: the setting is not used.
    }

    public void startPlayVideo() {
        if (mDataSource == null) {
            throw new IllegalStateException("setDataSource first");
        }
        VideoPlayerManager.getInstance().setPlayingView(this);
        mVideoView.setVideoPath(mDataSource);
        report(STATUS_PREPARING);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /** Called by VideoPlayerManager. */
    public void pause() {
        mVideoView.pause();
        removeCallbacks(mProgressTask);
        report(STATUS_PAUSED);
    }

    /** Called by VideoPlayerManager. */
    public void resume() {
        mVideoView.start();
        startProgress();
    }

    /** Called by VideoPlayerManager: stops and frees the player. */
    public void release() {
        removeCallbacks(mProgressTask);
        mVideoView.stopPlayback();
    }

    private void startProgress() {
        report(STATUS_PLAYING);
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    private void report(int status) {
        if (mListener != null) {
            mListener.onPlayerStatus(status);
        }
    }
}
