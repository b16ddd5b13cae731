/*
 * Creates ActivityViewModel for Dagger from providers of ProvideAuthorizedStateFlow and
 * CheckVersionUseCase. The providers are stored at construction and asked for values only inside
 * get. get resolves the flow provider first and the version-check provider second, then passes
 * both to newInstance. The argument order in newInstance matches the view model constructor, so
 * the two must change together.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity;

import com.selnebex.cpv.redesigned.domain.usecases.CheckVersionUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAuthorizedStateFlow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<ProvideAuthorizedStateFlow> provideAuthorizedStateFlowProvider;

  private final Provider<CheckVersionUseCase> checkVersionUseCaseProvider;

  public ActivityViewModel_Factory(
      Provider<ProvideAuthorizedStateFlow> provideAuthorizedStateFlowProvider,
      Provider<CheckVersionUseCase> checkVersionUseCaseProvider) {
    this.provideAuthorizedStateFlowProvider = provideAuthorizedStateFlowProvider;
    this.checkVersionUseCaseProvider = checkVersionUseCaseProvider;
  }

  @Override
  public ActivityViewModel get() {
    // Each call returns a separate view model, built from whatever the two providers return at
    // that moment.
    return newInstance(provideAuthorizedStateFlowProvider.get(), checkVersionUseCaseProvider.get());
  }

  public static ActivityViewModel_Factory create(
      Provider<ProvideAuthorizedStateFlow> provideAuthorizedStateFlowProvider,
      Provider<CheckVersionUseCase> checkVersionUseCaseProvider) {
    return new ActivityViewModel_Factory(provideAuthorizedStateFlowProvider, checkVersionUseCaseProvider);
  }

  public static ActivityViewModel newInstance(ProvideAuthorizedStateFlow provideAuthorizedStateFlow,
      CheckVersionUseCase checkVersionUseCase) {
    return new ActivityViewModel(provideAuthorizedStateFlow, checkVersionUseCase);
  }
}
