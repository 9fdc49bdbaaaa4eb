/*
 * Declares a log tag constant that is visible only inside this file.
 */
package co.torvotro.cinema.view.fragments

private const val TAG = "ORDERS_TEST_TAG"
