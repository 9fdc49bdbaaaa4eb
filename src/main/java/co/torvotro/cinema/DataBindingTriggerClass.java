/*
 * Declares an empty public class whose only member is the default constructor.
 */
package co.torvotro.cinema;

public class DataBindingTriggerClass {
}
