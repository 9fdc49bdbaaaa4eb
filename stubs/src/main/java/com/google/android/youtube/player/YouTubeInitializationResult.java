// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player): why a player could not be initialized.
package com.google.android.youtube.player;

/**
 * Only one value, where the library's enum has many.
 */
public enum YouTubeInitializationResult {
    /** No YouTube service on this host. */
    SERVICE_MISSING
}
