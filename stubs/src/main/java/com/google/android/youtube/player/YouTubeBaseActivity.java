// Stand-in for the YouTube Android Player API's YouTubeBaseActivity
// (com.google.android.youtube.player), which no registry here serves: the activity that hosts a
// YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the library's class, which manages its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
