package co.torvotro.cinema.model.networking;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * OkHttp interceptor that hands every request chain to {@link NetworkFactory}.
 */
public final class NetworkInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // The cast assumes OkHttp always passes a RealInterceptorChain; any other Chain throws
        // ClassCastException.
        return NetworkFactory.intercept((RealInterceptorChain) chain);
    }
}
