/*
 * Builds ApiAuthenticator objects for Dagger from five providers: a stored-authentication
 * repository, the refresh-token, clear-auth-data and clear-user-data use cases, and a coroutine
 * scope. create only wraps the providers and resolves none of them. Each get call then asks every
 * provider for a value, in constructor order, and hands the values to newInstance, which calls the
 * constructor directly.
 */
package com.selnebex.cpv.redesigned.data.retrofit.authentication;

import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;
import com.selnebex.cpv.redesigned.domain.usecases.ClearAuthDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.RefreshTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ApiAuthenticator_Factory implements Factory<ApiAuthenticator> {
  private final Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider;

  private final Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider;

  private final Provider<ClearAuthDataUseCase> clearAuthDataUseCaseProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  /**
   * Provider of the scope the built authenticator receives as its externalCoroutineScope argument;
   * which scope it yields is decided by the binding that supplies it.
   */
  private final Provider<CoroutineScope> externalCoroutineScopeProvider;

  public ApiAuthenticator_Factory(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider,
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<ClearAuthDataUseCase> clearAuthDataUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<CoroutineScope> externalCoroutineScopeProvider) {
    this.storedAuthenticationRepositoryProvider = storedAuthenticationRepositoryProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
    this.clearAuthDataUseCaseProvider = clearAuthDataUseCaseProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
    this.externalCoroutineScopeProvider = externalCoroutineScopeProvider;
  }

  @Override
  public ApiAuthenticator get() {
    // Each call resolves all five providers anew and builds a new ApiAuthenticator; whether those
    // dependencies are shared between calls depends on how each provider was bound, not on this
    // factory.
    return newInstance(storedAuthenticationRepositoryProvider.get(), refreshTokenUseCaseProvider.get(), clearAuthDataUseCaseProvider.get(), clearUserDataUseCaseProvider.get(), externalCoroutineScopeProvider.get());
  }

  public static ApiAuthenticator_Factory create(
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider,
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<ClearAuthDataUseCase> clearAuthDataUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<CoroutineScope> externalCoroutineScopeProvider) {
    return new ApiAuthenticator_Factory(storedAuthenticationRepositoryProvider, refreshTokenUseCaseProvider, clearAuthDataUseCaseProvider, clearUserDataUseCaseProvider, externalCoroutineScopeProvider);
  }

  /**
   * Static path that skips the providers, so a caller or test can pass ready objects; arguments go
   * to the constructor in the same order as they are listed here.
   */
  public static ApiAuthenticator newInstance(
      StoredAuthenticationRepository storedAuthenticationRepository,
      RefreshTokenUseCase refreshTokenUseCase, ClearAuthDataUseCase clearAuthDataUseCase,
      ClearUserDataUseCase clearUserDataUseCase, CoroutineScope externalCoroutineScope) {
    return new ApiAuthenticator(storedAuthenticationRepository, refreshTokenUseCase, clearAuthDataUseCase, clearUserDataUseCase, externalCoroutineScope);
  }
}
