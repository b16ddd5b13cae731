/*
 * Builds MainDrivingViewModel instances for Dagger from three use cases: one for drivings, one for
 * removing a driving and one for user data. The constructor only stores one Provider per
 * view-model dependency. Each get() call resolves all three providers and passes the results to
 * newInstance, which calls the view model's constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.RemoveDrivingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDrivingViewModel_Factory implements Factory<MainDrivingViewModel> {
  private final Provider<ProvideDrivingsUseCase> drivingsUseCaseProvider;

  private final Provider<RemoveDrivingUseCase> removeDrivingUseCaseProvider;

  private final Provider<ProvideUserDataUseCase> provideUserDataUseCaseProvider;

  public MainDrivingViewModel_Factory(Provider<ProvideDrivingsUseCase> drivingsUseCaseProvider,
      Provider<RemoveDrivingUseCase> removeDrivingUseCaseProvider,
      Provider<ProvideUserDataUseCase> provideUserDataUseCaseProvider) {
    this.drivingsUseCaseProvider = drivingsUseCaseProvider;
    this.removeDrivingUseCaseProvider = removeDrivingUseCaseProvider;
    this.provideUserDataUseCaseProvider = provideUserDataUseCaseProvider;
  }

  @Override
  public MainDrivingViewModel get() {
    // Each call builds a new view model, and the providers are queried in the same order as the
    // constructor's parameters, so changing that constructor means changing this call and
    // newInstance together.
    return newInstance(drivingsUseCaseProvider.get(), removeDrivingUseCaseProvider.get(), provideUserDataUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving any of them; nothing is fetched
   * until get() runs.
   */
  public static MainDrivingViewModel_Factory create(
      Provider<ProvideDrivingsUseCase> drivingsUseCaseProvider,
      Provider<RemoveDrivingUseCase> removeDrivingUseCaseProvider,
      Provider<ProvideUserDataUseCase> provideUserDataUseCaseProvider) {
    return new MainDrivingViewModel_Factory(drivingsUseCaseProvider, removeDrivingUseCaseProvider, provideUserDataUseCaseProvider);
  }

  /**
   * Takes already-resolved dependencies, so the view model can be built without going through the
   * providers.
   */
  public static MainDrivingViewModel newInstance(ProvideDrivingsUseCase drivingsUseCase,
      RemoveDrivingUseCase removeDrivingUseCase, ProvideUserDataUseCase provideUserDataUseCase) {
    return new MainDrivingViewModel(drivingsUseCase, removeDrivingUseCase, provideUserDataUseCase);
  }
}
