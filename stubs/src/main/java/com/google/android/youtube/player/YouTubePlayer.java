// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player).
// No YouTube service runs on this host, so no player is ever handed out: initialization fails.
package com.google.android.youtube.player;

/**
 * Declares only three of the library interface's many methods.
 */
public interface YouTubePlayer {

    void setShowFullscreenButton(boolean show);

    void loadVideo(String videoId);

    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
