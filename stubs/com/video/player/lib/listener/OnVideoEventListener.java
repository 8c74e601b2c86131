// Stand-in for com.video.player.lib.listener.OnVideoEventListener of the video player library (not
// served by any registry). VideoPlayerTrackView of this stand-in reports to it; override what you need.
package com.video.player.lib.listener;

public abstract class OnVideoEventListener {

    /** status is one of the STATUS_ constants of VideoPlayerTrackView. */
    public void onPlayerStatus(int status) {
    }

    /** Playback position and length in milliseconds, and how much of the video is buffered (0-100). */
    public void onPlayingPresent(long currentPosition, long totality, int bufferPercentage) {
    }
}
