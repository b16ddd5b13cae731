/*
 * Supplies AuthInterceptor objects for Dagger by resolving a single StoredAuthenticationRepository
 * provider on each get call and passing the result to the constructor.
 */
package com.selnebex.cpv.redesigned.data.retrofit.authentication;

import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider;

  public AuthInterceptor_Factory(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider) {
    this.storedAuthenticationRepositoryProvider = storedAuthenticationRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The repository is fetched at call time, not when the factory is created, so wiring the
    // factory through create does not itself build the repository.
    return newInstance(storedAuthenticationRepositoryProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider) {
    return new AuthInterceptor_Factory(storedAuthenticationRepositoryProvider);
  }

  public static AuthInterceptor newInstance(
      StoredAuthenticationRepository storedAuthenticationRepository) {
    return new AuthInterceptor(storedAuthenticationRepository);
  }
}
