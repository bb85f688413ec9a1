/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), written for
 * this project from the app's calls; it is not the library's code. Why a player could not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
