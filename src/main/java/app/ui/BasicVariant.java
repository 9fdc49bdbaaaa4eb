/*
 * Four shared ValueType instances; the class adds no fields, so they differ only as distinct
 * objects.
 */
package app.ui;

public final class BasicVariant extends ValueType {
    public static final BasicVariant basic1 = new BasicVariant();
    public static final BasicVariant basic2 = new BasicVariant();
    public static final BasicVariant basic3 = new BasicVariant();
    public static final BasicVariant basic4 = new BasicVariant();
}
