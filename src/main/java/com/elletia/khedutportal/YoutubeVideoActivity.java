package com.elletia.khedutportal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayerView;

import d.g.a.f.a.b_2;
import d.g.a.f.a.c_2;
import d.g.a.f.a.d_2;
import d.g.a.f.a.e.e_2;
import d.g.a.f.a.e.k_2;
import d.g.a.f.a.e.m_2;
import d.g.a.f.a.e.n;

/**
 * Plays a single video whose id comes from the intent extra "VIDEOID". If the extra is missing,
 * videoId stays null.
 */
public class YoutubeVideoActivity extends b_2 {
    public YoutubeVideoActivity thisCon;
    public YouTubePlayerView youTubePlayerView;
    public d_2 player;
    public static final String YT_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public Boolean isYouTubePlayerFullScreen = false;
    public String videoId = null;
    public static final String TAG = YoutubeVideoActivity.class.getSimpleName();


    /**
     * Assumes player was set in onInitializationSuccess. Until that callback runs, player is null.
     */
    @Override
    public void onBackPressed() {

        ((n) player).a(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        youTubePlayerView = findViewById(R.id.my_player);
        videoId = getIntent().getStringExtra("VIDEOID");
        youTubePlayerView.a(YT_API_KEY, new d_2.b_2() {
            @Override
            public void onInitializationSuccess(d_2.c_2 provider, d_2 youTubePlayer, boolean wasRestored) {
                player = youTubePlayer;
                n playerImpl = (n) youTubePlayer;
                playerImpl.c(true);
                // hand the video id to the embedded player, starting at the beginning
                try {
                    ((e_2.a_2.a_3) playerImpl.b).a(videoId, 0);
                } catch (RemoteException e) {
                    // RemoteException is rethrown unchecked as k_2, so a failed call ends the
                    // callback with an exception instead of being ignored.
                    throw new k_2(e);
                }
                d_2.a_2 fullscreenListener = new d_2.a_2() {
                    @Override
                    public void onFullscreen(boolean isFullScreen) {
                        // Keeps the flag in step with every fullscreen change the player reports.
                        isYouTubePlayerFullScreen = isFullScreen;
                    }
                };
                // track fullscreen changes
                try {
                    ((e_2.a_2.a_3) playerImpl.b).a(new m_2(playerImpl, fullscreenListener));
                } catch (RemoteException e) {
                    throw new k_2(e);
                }
            }

            // Failure takes no action: the screen stays open without a video and player remains
            // null.
            @Override
            public void onInitializationFailure(d_2.c_2 provider, c_2 errorReason) {
            }
        });
    }



}
