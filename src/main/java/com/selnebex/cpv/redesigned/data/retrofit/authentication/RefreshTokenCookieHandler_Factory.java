/*
 * Supplies RefreshTokenCookieHandler objects for Dagger; each get call resolves the
 * StoredAuthenticationRepository provider once and passes the result to the handler's constructor
 * through newInstance.
 */
package com.selnebex.cpv.redesigned.data.retrofit.authentication;

import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTokenCookieHandler_Factory implements Factory<RefreshTokenCookieHandler> {
  private final Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider;

  public RefreshTokenCookieHandler_Factory(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider) {
    this.storedAuthenticationRepositoryProvider = storedAuthenticationRepositoryProvider;
  }

  @Override
  public RefreshTokenCookieHandler get() {
    return newInstance(storedAuthenticationRepositoryProvider.get());
  }

  public static RefreshTokenCookieHandler_Factory create(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider) {
    return new RefreshTokenCookieHandler_Factory(storedAuthenticationRepositoryProvider);
  }

  /**
   * Builds a handler from an already resolved repository, bypassing the provider; get delegates
   * here, so any change to how the handler is constructed belongs in this one place.
   */
  public static RefreshTokenCookieHandler newInstance(
      StoredAuthenticationRepository storedAuthenticationRepository) {
    return new RefreshTokenCookieHandler(storedAuthenticationRepository);
  }
}
