package app.ui;

/**
 * Base of the classes that stand for a fixed set of values by their static instances
 * (FragmentKey, BasicVariant): an instance is equal only to itself.
 */
public abstract class ValueType {
}
