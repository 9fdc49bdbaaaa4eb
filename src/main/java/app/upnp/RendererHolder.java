/*
 * Holds one Renderer, created when the class loads, in a static field.
 */
package app.upnp;

public abstract class RendererHolder {

	public static final Renderer instance = new Renderer();
}
