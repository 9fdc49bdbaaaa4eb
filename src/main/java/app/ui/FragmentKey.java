package app.ui;

/**
 * Thirty fixed instances, built once when the class loads. This class adds no fields, so the shown
 * code tells them apart only by which static field holds each reference.
 */
public final class FragmentKey extends ValueType {
    /**
     * Renaming a field breaks any code that refers to it; the instances carry no number matching
     * their names.
     */
    public static final FragmentKey extended1 = new FragmentKey();
    public static final FragmentKey extended2 = new FragmentKey();
    public static final FragmentKey extended3 = new FragmentKey();
    public static final FragmentKey extended4 = new FragmentKey();
    public static final FragmentKey extended5 = new FragmentKey();
    public static final FragmentKey extended6 = new FragmentKey();
    public static final FragmentKey extended7 = new FragmentKey();
    public static final FragmentKey extended8 = new FragmentKey();
    public static final FragmentKey extended9 = new FragmentKey();
    public static final FragmentKey extended10 = new FragmentKey();
    public static final FragmentKey extended11 = new FragmentKey();
    public static final FragmentKey extended12 = new FragmentKey();
    public static final FragmentKey extended13 = new FragmentKey();
    public static final FragmentKey extended14 = new FragmentKey();
    public static final FragmentKey extended15 = new FragmentKey();
    public static final FragmentKey extended16 = new FragmentKey();
    public static final FragmentKey extended17 = new FragmentKey();
    public static final FragmentKey extended18 = new FragmentKey();
    public static final FragmentKey extended19 = new FragmentKey();
    public static final FragmentKey extended20 = new FragmentKey();
    public static final FragmentKey extended21 = new FragmentKey();
    public static final FragmentKey extended22 = new FragmentKey();
    public static final FragmentKey extended23 = new FragmentKey();
    public static final FragmentKey extended24 = new FragmentKey();
    public static final FragmentKey extended25 = new FragmentKey();
    public static final FragmentKey extended26 = new FragmentKey();
    public static final FragmentKey extended27 = new FragmentKey();
    public static final FragmentKey extended28 = new FragmentKey();
    public static final FragmentKey extended29 = new FragmentKey();
    public static final FragmentKey extended30 = new FragmentKey();
}
