/*
 * Creates LoginViewModel instances for Dagger from a login use case, a clear-user-data use case
 * and a ConnectionStateManager. The providers are stored at construction and resolved only inside
 * get(), one call each in constructor order. As a result, every get() yields a new view model
 * built from the providers' current results.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login;

import com.selnebex.cpv.redesigned.data.connection.ConnectionStateManager;
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  private final Provider<ConnectionStateManager> connectionStateManagerProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<ConnectionStateManager> connectionStateManagerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginUseCaseProvider.get(), clearUserDataUseCaseProvider.get(), connectionStateManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor: a static entry point that takes the same three providers
   * and resolves none of them.
   */
  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<ConnectionStateManager> connectionStateManagerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, clearUserDataUseCaseProvider, connectionStateManagerProvider);
  }

  /**
   * Takes resolved dependencies, so callers can build the view model without providers.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      ClearUserDataUseCase clearUserDataUseCase, ConnectionStateManager connectionStateManager) {
    return new LoginViewModel(loginUseCase, clearUserDataUseCase, connectionStateManager);
  }
}
