/*
 * Supplies ClearAuthDataUseCase objects to a Dagger graph from a StoredAuthenticationRepository
 * provider. The provider is kept in a field and not queried until get(), so creating the factory
 * resolves nothing.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearAuthDataUseCase_Factory implements Factory<ClearAuthDataUseCase> {
  private final Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider;

  public ClearAuthDataUseCase_Factory(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider) {
    this.storedAuthenticationRepositoryProvider = storedAuthenticationRepositoryProvider;
  }

  /**
   * Returns a fresh use case on every call, each built on a repository taken from the provider at
   * that call.
   */
  @Override
  public ClearAuthDataUseCase get() {
    return newInstance(storedAuthenticationRepositoryProvider.get());
  }

  public static ClearAuthDataUseCase_Factory create(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider) {
    return new ClearAuthDataUseCase_Factory(storedAuthenticationRepositoryProvider);
  }

  /**
   * Lets a caller build the use case with a repository it already holds.
   */
  public static ClearAuthDataUseCase newInstance(
      StoredAuthenticationRepository storedAuthenticationRepository) {
    return new ClearAuthDataUseCase(storedAuthenticationRepository);
  }
}
