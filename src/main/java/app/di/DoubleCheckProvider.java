/*
 * Wraps a ScopedProvider so its first result is cached and returned on every later get. value
 * holds the UNSET marker until then; get reads it without locking, synchronizes only on a miss,
 * checks again inside the lock before calling the factory, then drops the factory reference.
 */
package app.di;

import inject.Provider;

public final class DoubleCheckProvider implements Provider {
    public static final Object UNSET = new Object();
    public volatile ScopedProvider factory;
    public volatile Object value;

    public static Provider of(ScopedProvider scopedProvider) {
        if ((Object) scopedProvider instanceof DoubleCheckProvider) {
            return scopedProvider;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.value = UNSET;
        provider.factory = scopedProvider;
        return provider;
    }

    @Override
    public final Object get() {
        Object current = this.value;
        Object unset = UNSET;
        if (current == unset) {
            Object result;
            synchronized (this) {
                result = this.value;
                if (result == unset) {
                    result = this.factory.get();
                    Object latest = this.value;
                    // A different value stored during the factory call means get was re-entered
                    // through a dependency cycle, so it fails rather than keep two instances.
                    if (latest != unset && latest != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: " + latest + " & " + result + ". This is likely due to a circular dependency."
                        );
                    }
                    this.value = result;
                    this.factory = null;
                }
            }
            return result;
        }
        return current;
    }
}
