/*
 * Builds MainProfileViewModel instances for the dependency injector from seven providers: six use
 * cases covering user data, driving categories, logout and clearing auth and user data, plus an
 * externally supplied CoroutineScope. The constructor only stores the providers and resolves
 * nothing. get() pulls one value from every provider and passes them to newInstance, which is the
 * only place that calls the view model constructor. If that constructor's parameters change, the
 * fields, the constructor, create(), get() and newInstance must all change with it.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main;

import com.selnebex.cpv.redesigned.domain.usecases.ClearAuthDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.EditUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.LogOutUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MainProfileViewModel_Factory implements Factory<MainProfileViewModel> {
  /**
   * Each provider field is set once in the constructor and read only in get(). None is
   * null-checked here, so a null provider fails only when get() runs.
   */
  private final Provider<ProvideUserDataUseCase> provideUserDataUseCaseProvider;

  private final Provider<ProvideDrivingCategoriesUseCase> provideDrivingCategoriesUseCaseProvider;

  private final Provider<EditUserDataUseCase> editUserDataUseCaseProvider;

  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  private final Provider<ClearAuthDataUseCase> clearAuthDataUseCaseProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  /**
   * The scope comes from outside the view model and is passed straight to its constructor. This
   * class neither starts nor cancels anything on it.
   */
  private final Provider<CoroutineScope> externalCoroutineScopeProvider;

  public MainProfileViewModel_Factory(
      Provider<ProvideUserDataUseCase> provideUserDataUseCaseProvider,
      Provider<ProvideDrivingCategoriesUseCase> provideDrivingCategoriesUseCaseProvider,
      Provider<EditUserDataUseCase> editUserDataUseCaseProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<ClearAuthDataUseCase> clearAuthDataUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<CoroutineScope> externalCoroutineScopeProvider) {
    this.provideUserDataUseCaseProvider = provideUserDataUseCaseProvider;
    this.provideDrivingCategoriesUseCaseProvider = provideDrivingCategoriesUseCaseProvider;
    this.editUserDataUseCaseProvider = editUserDataUseCaseProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
    this.clearAuthDataUseCaseProvider = clearAuthDataUseCaseProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
    this.externalCoroutineScopeProvider = externalCoroutineScopeProvider;
  }

  @Override
  public MainProfileViewModel get() {
    // Providers are called left to right in constructor parameter order, so any side effects of
    // resolving them happen in that order. If one provider throws, the later providers are never
    // called and no view model is created.
    return newInstance(provideUserDataUseCaseProvider.get(), provideDrivingCategoriesUseCaseProvider.get(), editUserDataUseCaseProvider.get(), logOutUseCaseProvider.get(), clearAuthDataUseCaseProvider.get(), clearUserDataUseCaseProvider.get(), externalCoroutineScopeProvider.get());
  }

  /**
   * Does the same as calling the constructor, giving wiring code a static way to obtain the
   * factory.
   */
  public static MainProfileViewModel_Factory create(
      Provider<ProvideUserDataUseCase> provideUserDataUseCaseProvider,
      Provider<ProvideDrivingCategoriesUseCase> provideDrivingCategoriesUseCaseProvider,
      Provider<EditUserDataUseCase> editUserDataUseCaseProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<ClearAuthDataUseCase> clearAuthDataUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<CoroutineScope> externalCoroutineScopeProvider) {
    return new MainProfileViewModel_Factory(provideUserDataUseCaseProvider, provideDrivingCategoriesUseCaseProvider, editUserDataUseCaseProvider, logOutUseCaseProvider, clearAuthDataUseCaseProvider, clearUserDataUseCaseProvider, externalCoroutineScopeProvider);
  }

  /**
   * Lets a caller that already holds all seven dependencies build the view model without wrapping
   * them in providers. The argument order must match MainProfileViewModel's constructor.
   */
  public static MainProfileViewModel newInstance(ProvideUserDataUseCase provideUserDataUseCase,
      ProvideDrivingCategoriesUseCase provideDrivingCategoriesUseCase,
      EditUserDataUseCase editUserDataUseCase, LogOutUseCase logOutUseCase,
      ClearAuthDataUseCase clearAuthDataUseCase, ClearUserDataUseCase clearUserDataUseCase,
      CoroutineScope externalCoroutineScope) {
    return new MainProfileViewModel(provideUserDataUseCase, provideDrivingCategoriesUseCase, editUserDataUseCase, logOutUseCase, clearAuthDataUseCase, clearUserDataUseCase, externalCoroutineScope);
  }
}
