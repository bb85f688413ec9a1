/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), written for
 * this project from the app's calls; it is not the library's code. The Activity that screens
 * holding a YouTubePlayerView extend.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
