/*
 * Supplies LoginUseCase objects built from three repositories: the authentication repository, the
 * stored authentication repository and the stored user repository. The factory keeps only their
 * providers and asks each of them once per get() call, in constructor order. Each parameter has
 * its own provider type, so the compiler rejects a swap between the stored authentication and
 * stored user providers.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider;

  private final Provider<StoredUserRepository> storedUserRepositoryProvider;

  public LoginUseCase_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.storedAuthenticationRepositoryProvider = storedAuthenticationRepositoryProvider;
    this.storedUserRepositoryProvider = storedUserRepositoryProvider;
  }

  /**
   * Returns a new LoginUseCase every time. A repository is shared between calls only if its
   * provider returns the same object.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(authenticationRepositoryProvider.get(), storedAuthenticationRepositoryProvider.get(), storedUserRepositoryProvider.get());
  }

  /**
   * Wraps the three providers without calling them, so no repository is requested here.
   */
  public static LoginUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    return new LoginUseCase_Factory(authenticationRepositoryProvider, storedAuthenticationRepositoryProvider, storedUserRepositoryProvider);
  }

  /**
   * Skips the providers entirely.
   */
  public static LoginUseCase newInstance(AuthenticationRepository authenticationRepository,
      StoredAuthenticationRepository storedAuthenticationRepository,
      StoredUserRepository storedUserRepository) {
    return new LoginUseCase(authenticationRepository, storedAuthenticationRepository, storedUserRepository);
  }
}
