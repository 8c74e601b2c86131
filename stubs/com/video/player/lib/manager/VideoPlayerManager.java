// Stand-in for com.video.player.lib.manager.VideoPlayerManager of the video player library (not
// served by any registry). It keeps the VideoPlayerTrackView that plays now and passes the
// activity's onResume, onPause and onDestroy on to it.
package com.video.player.lib.manager;

import com.video.player.lib.view.VideoPlayerTrackView;

public class VideoPlayerManager {

    private static VideoPlayerManager sInstance;
    private VideoPlayerTrackView mPlayingView;
    private boolean mPausedByManager;

    public static synchronized VideoPlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    /** Called by a VideoPlayerTrackView when it starts; the one playing before is released. */
    public void setPlayingView(VideoPlayerTrackView view) {
        if (mPlayingView != null && mPlayingView != view) {
            mPlayingView.release();
        }
        mPlayingView = view;
        mPausedByManager = false;
    }

    /** Plays on if onPause stopped a playing video. */
    public void onResume() {
        if (mPlayingView != null && mPausedByManager) {
            mPausedByManager = false;
            mPlayingView.resume();
        }
    }

    public void onPause() {
        if (mPlayingView != null && mPlayingView.isPlaying()) {
            mPlayingView.pause();
            mPausedByManager = true;
        }
    }

    public void onDestroy() {
        if (mPlayingView != null) {
            mPlayingView.release();
            mPlayingView = null;
        }
        mPausedByManager = false;
    }
}
