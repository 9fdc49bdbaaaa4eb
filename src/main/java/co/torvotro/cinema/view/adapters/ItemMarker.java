/*
 * Method-free interface that serves only to tag types.
 */
package co.torvotro.cinema.view.adapters;

public interface ItemMarker {}
