/*
 * The final ConnectionState for a connection that is already established. It always reports ready
 * and returns that connection. Route queries, cancel and retry each throw IllegalStateException,
 * so callers must check isReady() before asking for a route plan.
 */
package app.http;

/** A state that already holds a ready connection. */
public final class ConnectedState implements ConnectionState {
    public final Connection connection;

    public ConnectedState(Connection cn) {
        this.connection = cn;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public Connection getConnection() {
        return this.connection;
    }

    @Override
    public RoutePlan getRoute() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public RoutePlan getNextRoute() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public ConnectionState retry() {
        throw new IllegalStateException("unexpected retry");
    }
}
