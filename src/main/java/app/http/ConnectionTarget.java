/*
 * Defines the target of a connection search: which connections and routes it accepts, its route
 * selector, address and state, and whether it was canceled.
 */
package app.http;

import app.routing.RouteSelector;

public interface ConnectionTarget {

    public boolean acceptsConnection(Connection connection);

    public boolean acceptsRoute(okhttp3.y_2 route);

    public RouteSelector getRouteSelector();

    public okhttp3.a_2 getAddress();

    public ConnectionState getState();

    public boolean isCanceled();
}
