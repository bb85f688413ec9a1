/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), written for
 * this project from the app's calls; it is not the library's code. A plain black view: initialize
 * at once hands the listener a StandInPlayer, which records what it is told and plays nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener onInitializedListener) {
        onInitializedListener.onInitializationSuccess(this, new StandInPlayer(), false);
    }

    /**
     * The player handed out by initialize; the getters show what it was told.
     */
    public static class StandInPlayer implements YouTubePlayer {

        private String videoId;
        private boolean fullscreen;
        private boolean released;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            boolean changed = this.fullscreen != fullscreen;
            this.fullscreen = fullscreen;
            if (changed && onFullscreenListener != null) {
                onFullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener onFullscreenListener) {
            this.onFullscreenListener = onFullscreenListener;
        }

        @Override
        public void release() {
            released = true;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }

        public boolean isReleased() {
            return released;
        }
    }
}
