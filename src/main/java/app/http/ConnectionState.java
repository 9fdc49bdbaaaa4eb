/*
 * Defines a connection attempt's state: whether it is ready, its connection, its current and next
 * route plans, and cancel and retry.
 */
package app.http;

public interface ConnectionState {

    public boolean isReady();

    public Connection getConnection();

    public RoutePlan getRoute();

    public RoutePlan getNextRoute();

    public void cancel();

    public ConnectionState retry();
}
