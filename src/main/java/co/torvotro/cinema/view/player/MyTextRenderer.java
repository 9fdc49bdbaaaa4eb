/*
 * Forwards every renderer call unchanged except render. render shifts the position by an offset
 * that starts at 0 and changes only through the TextOffsetController methods.
 */
package co.torvotro.cinema.view.player;

import android.os.Looper;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ForwardingRenderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;

/**
 * The text renderer with a subtitle offset: cues are shown for the playback position minus the
 * offset. Side-loaded subtitle files are decoded by the renderer (legacy decoding).
 */
public class MyTextRenderer extends ForwardingRenderer implements TextOffsetController {
    private long textOffsetUs = 0;

    public MyTextRenderer(TextOutput output, Looper outputLooper) {
        super(textRenderer(output, outputLooper));
    }

    /**
     * Static, because the renderer must be built and configured before super(), which has to be
     * the constructor's first statement.
     */
    private static TextRenderer textRenderer(TextOutput output, Looper outputLooper) {
        TextRenderer renderer = new TextRenderer(output, outputLooper);
        renderer.experimentalSetLegacyDecodingEnabled(true);
        return renderer;
    }

    @Override
    public void addTextOffset(long offsetUs) {
        textOffsetUs += offsetUs;
    }

    @Override
    public long getTextOffset() {
        return textOffsetUs;
    }

    @Override
    public void setTextOffset(long offsetUs) {
        textOffsetUs = offsetUs;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // With an offset of 2,000,000 µs and playback at 10 s, the cues for 8 s are shown, so
        // subtitles appear 2 s later; a negative offset shows them earlier.
        super.render(positionUs - textOffsetUs, elapsedRealtimeUs);
    }
}
