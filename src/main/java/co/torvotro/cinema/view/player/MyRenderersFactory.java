/*
 * Renderers factory that puts a MyTextRenderer in place of the default text renderers. It forwards
 * offset get, set and add calls to that renderer once it exists.
 */
package co.torvotro.cinema.view.player;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.text.TextOutput;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

public class MyRenderersFactory extends DefaultRenderersFactory implements TextOffsetController {
    /**
     * Null until buildTextRenderers runs. Before then, offset set and add calls are dropped and
     * the getter reports 0.
     */
    private MyTextRenderer textRenderer = null;
    public MyRenderersFactory(Context context) {
        super(context);
    }
    public void addTextOffset(long offsetUs) {
        if (textRenderer != null) {
            textRenderer.addTextOffset(offsetUs);
        }
    }
    @Override
    public void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList<Renderer> outRenderers) {
        // Replaces the default text renderers rather than adding to them. Each build overwrites
        // this field, so offset calls reach only the latest renderer.
        textRenderer = new MyTextRenderer(output, outputLooper);
        outRenderers.add(textRenderer);
    }
    public long getTextOffset() {
        if (textRenderer != null) {
            return textRenderer.getTextOffset();
        }
        return 0;
    }
    @Override
    public void setTextOffset(long offsetUs) {
        if (textRenderer != null) {
            textRenderer.setTextOffset(offsetUs);
        }
    }
}
