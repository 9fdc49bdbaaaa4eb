package app.di;

import inject.Provider;

/**
 * Dependency Injection
 */
public interface ScopedProvider extends Provider {
}
