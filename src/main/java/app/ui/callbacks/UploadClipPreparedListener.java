/*
 * When the media player has prepared its source, passes the clip's duration in whole seconds to
 * the upload fragment.
 */
package app.ui.callbacks;

import android.media.MediaPlayer;

import co.torvotro.cinema.view.fragments.UploadClipFragment;

public final class UploadClipPreparedListener implements MediaPlayer.OnPreparedListener {
    public final UploadClipFragment fragment;

    public UploadClipPreparedListener(UploadClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // getDuration is in milliseconds; the cast comes before the division, so this is long
        // division and truncates: 65400 ms becomes 65.
        Long duration = (long) mp.getDuration() / 1000;
        fragment.setShowId(duration);
    }
}
