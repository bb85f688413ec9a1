/*
 * Plays one YouTube video full screen. It reads the video id from the "VIDEOID" intent extra and
 * starts the player view asynchronously with the key constant. On success it keeps the player,
 * switches to fullscreen, loads the video and records fullscreen changes in a field. Back releases
 * the player, if one was obtained, and finishes the activity.
 */
package com.elletia.khedutportal;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubeVideoActivity extends YouTubeBaseActivity {
    public YouTubePlayerView youTubePlayerView;
    public YouTubePlayer player;
    public static final String YT_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * A boxed Boolean that starts false and is changed only by the fullscreen listener.
     */
    public Boolean isYouTubePlayerFullScreen = false;
    public String videoId = null;
    public static final String TAG = YoutubeVideoActivity.class.getSimpleName();


    /**
     * player is set in onInitializationSuccess. Until that callback runs, or after a failed start,
     * it is null and there is nothing to release.
     */
    @Override
    public void onBackPressed() {

        if (player != null) player.release();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        youTubePlayerView = findViewById(R.id.my_player);
        // Null if the launching intent carries no "VIDEOID" extra.
        videoId = getIntent().getStringExtra("VIDEOID");
        // Initialization is asynchronous; one of the two callbacks runs later on this activity's
        // behalf.
        youTubePlayerView.initialize(YT_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                player = youTubePlayer;
                // Fullscreen is set before the video loads, so playback starts in fullscreen.
                youTubePlayer.setFullscreen(true);
                // hand the video id to the embedded player, starting at the beginning
                youTubePlayer.loadVideo(videoId);
                YouTubePlayer.OnFullscreenListener fullscreenListener = new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean isFullScreen) {
                        isYouTubePlayerFullScreen = isFullScreen;
                    }
                };
                // track fullscreen changes
                youTubePlayer.setOnFullscreenListener(fullscreenListener);
            }

            // On failure nothing is shown, and player stays null.
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
            }
        });
    }



}
