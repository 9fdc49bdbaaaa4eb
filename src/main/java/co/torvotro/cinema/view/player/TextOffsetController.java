/*
 * In MyTextRenderer, addTextOffset adds to the offset, setTextOffset replaces it and getTextOffset
 * reads it.
 */
package co.torvotro.cinema.view.player;

/**
 * Moves the subtitles against the playback position (microseconds); the renderers factory passes
 * it on to the text renderer it built.
 */
public interface TextOffsetController {
    void addTextOffset(long offsetUs);

    long getTextOffset();

    void setTextOffset(long offsetUs);
}
