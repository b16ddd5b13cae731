/*
 * Supplies StoredAuthenticationRepositoryImpl objects for Dagger, each wrapping the
 * AuthDataStoreManager that its provider returns when get is called.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoredAuthenticationRepositoryImpl_Factory implements Factory<StoredAuthenticationRepositoryImpl> {
  private final Provider<AuthDataStoreManager> authDataStoreManagerProvider;

  public StoredAuthenticationRepositoryImpl_Factory(
      Provider<AuthDataStoreManager> authDataStoreManagerProvider) {
    this.authDataStoreManagerProvider = authDataStoreManagerProvider;
  }

  @Override
  public StoredAuthenticationRepositoryImpl get() {
    // Each call asks the provider again, so whether repeated calls share one store manager is
    // decided by that provider's binding.
    return newInstance(authDataStoreManagerProvider.get());
  }

  public static StoredAuthenticationRepositoryImpl_Factory create(
      Provider<AuthDataStoreManager> authDataStoreManagerProvider) {
    return new StoredAuthenticationRepositoryImpl_Factory(authDataStoreManagerProvider);
  }

  /**
   * Builds the repository from a store manager the caller already holds.
   */
  public static StoredAuthenticationRepositoryImpl newInstance(
      AuthDataStoreManager authDataStoreManager) {
    return new StoredAuthenticationRepositoryImpl(authDataStoreManager);
  }
}
