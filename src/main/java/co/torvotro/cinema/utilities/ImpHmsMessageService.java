/*
 * Declares an empty final class with no fields or methods.
 */
package co.torvotro.cinema.utilities;

public final class ImpHmsMessageService {}
