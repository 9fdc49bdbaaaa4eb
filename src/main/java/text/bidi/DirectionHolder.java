/*
 * Empty marker; a heuristic holding DEFAULT scans the text instead of just returning its flag.
 */
package text.bidi;

public final class DirectionHolder {

    public static final DirectionHolder DEFAULT = new DirectionHolder();
}
