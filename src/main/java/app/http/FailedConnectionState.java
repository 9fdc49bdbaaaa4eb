/*
 * A ConnectionState for an attempt that has already failed. It is never ready, and getRoute and
 * getNextRoute both return the same RoutePlan, built once from the failure in the constructor.
 * Asking for a connection, cancelling or retrying throws IllegalStateException.
 */
package app.http;

public final class FailedConnectionState implements ConnectionState {
    public final RoutePlan failedRoute;

    public FailedConnectionState(Throwable failure) {
        this.failedRoute = new RoutePlan(this, null, failure, 2);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public Connection getConnection() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public RoutePlan getRoute() {
        return this.failedRoute;
    }

    @Override
    public RoutePlan getNextRoute() {
        return this.failedRoute;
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
