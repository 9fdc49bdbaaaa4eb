/*
 * Four shared direction heuristics: ltrFlag and rtlFlag have no DirectionHolder and return their
 * fixed false or true, while ltrDefault and rtlDefault scan the text and fall back to that flag.
 */
package text.bidi;

abstract public class BidiConstants {

    public static final MenuPresenterWrapper ltrDefault;
    public static final MenuPresenterWrapper ltrFlag;
    public static final MenuPresenterWrapper rtlDefault;
    public static final MenuPresenterWrapper rtlFlag;

    static {
        ltrFlag = new MenuPresenterWrapper(null, false);
        rtlFlag = new MenuPresenterWrapper(null, true);
        DirectionHolder holder;
        ltrDefault = new MenuPresenterWrapper(holder = DirectionHolder.DEFAULT, false);
        rtlDefault = new MenuPresenterWrapper(holder, true);
    }
}
