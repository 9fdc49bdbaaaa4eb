/*
 * Reports an action object together with the row position it came from.
 */
package co.torvotro.cinema.view.adapters;

public interface ItemActionListener {
    void onItemAction(int position, Object action);
}
