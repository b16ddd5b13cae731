/*
 * Builds RegistrationViewModel instances for Dagger from a driving-categories use case, a register
 * use case and a ConnectionStateManager. The constructor and create only store the providers.
 * get() resolves each provider once and hands the three values to newInstance, which calls the
 * view model's constructor. Nothing is fetched from a provider before get() is called.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration;

import com.selnebex.cpv.redesigned.data.connection.ConnectionStateManager;
import com.selnebex.cpv.redesigned.domain.usecases.RegisterUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  /**
   * Field order mirrors the view model's constructor parameters, and get() reads the providers in
   * that same order.
   */
  private final Provider<ProvideDrivingCategoriesUseCase> provideDrivingCategoriesUseCaseProvider;

  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<ConnectionStateManager> connectionStateManagerProvider;

  public RegistrationViewModel_Factory(
      Provider<ProvideDrivingCategoriesUseCase> provideDrivingCategoriesUseCaseProvider,
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<ConnectionStateManager> connectionStateManagerProvider) {
    this.provideDrivingCategoriesUseCaseProvider = provideDrivingCategoriesUseCaseProvider;
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // A fresh view model is made on every call. Whether the dependencies inside it are shared
    // between calls depends on what each provider returns, not on this factory.
    return newInstance(provideDrivingCategoriesUseCaseProvider.get(), registerUseCaseProvider.get(), connectionStateManagerProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<ProvideDrivingCategoriesUseCase> provideDrivingCategoriesUseCaseProvider,
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<ConnectionStateManager> connectionStateManagerProvider) {
    return new RegistrationViewModel_Factory(provideDrivingCategoriesUseCaseProvider, registerUseCaseProvider, connectionStateManagerProvider);
  }

  /**
   * Parameter order must match RegistrationViewModel's constructor: categories use case, register
   * use case, then the connection manager.
   */
  public static RegistrationViewModel newInstance(
      ProvideDrivingCategoriesUseCase provideDrivingCategoriesUseCase, RegisterUseCase registerUseCase,
      ConnectionStateManager connectionStateManager) {
    return new RegistrationViewModel(provideDrivingCategoriesUseCase, registerUseCase, connectionStateManager);
  }
}
