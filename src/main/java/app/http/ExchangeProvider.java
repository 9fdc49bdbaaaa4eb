/*
 * Gives access to a Connection and to the ConnectionTarget used to find exchanges.
 */
package app.http;

public interface ExchangeProvider {

    public Connection getConnection();

    public ConnectionTarget getExchangeFinder();
}
