/*
 * Builds DrivingCalendarViewModel for Dagger from three providers: the available-driving-days use
 * case, the trainer brief-info use case and a SavedStateHandle. The constructor and create only
 * keep the providers. get resolves all three, in that order, and passes them to newInstance, which
 * calls the view model constructor with the same argument order. Because the SavedStateHandle
 * comes through a provider like the use cases, each get receives whatever handle that provider
 * supplies at call time.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideAvailableDrivingDaysUserCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingCalendarViewModel_Factory implements Factory<DrivingCalendarViewModel> {
  private final Provider<ProvideAvailableDrivingDaysUserCase> provideAvailableDrivingDaysUserCaseProvider;

  private final Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider;

  /**
   * This provider is resolved only inside get, so the handle belongs to the moment the view model
   * is built, not to when this factory was made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DrivingCalendarViewModel_Factory(
      Provider<ProvideAvailableDrivingDaysUserCase> provideAvailableDrivingDaysUserCaseProvider,
      Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.provideAvailableDrivingDaysUserCaseProvider = provideAvailableDrivingDaysUserCaseProvider;
    this.provideTrainerBriefInfoUseCaseProvider = provideTrainerBriefInfoUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DrivingCalendarViewModel get() {
    // One value is taken from each provider per call, so two calls to get yield two separate view
    // models.
    return newInstance(provideAvailableDrivingDaysUserCaseProvider.get(), provideTrainerBriefInfoUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static DrivingCalendarViewModel_Factory create(
      Provider<ProvideAvailableDrivingDaysUserCase> provideAvailableDrivingDaysUserCaseProvider,
      Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DrivingCalendarViewModel_Factory(provideAvailableDrivingDaysUserCaseProvider, provideTrainerBriefInfoUseCaseProvider, savedStateHandleProvider);
  }

  public static DrivingCalendarViewModel newInstance(
      ProvideAvailableDrivingDaysUserCase provideAvailableDrivingDaysUserCase,
      ProvideTrainerBriefInfoUseCase provideTrainerBriefInfoUseCase,
      SavedStateHandle savedStateHandle) {
    return new DrivingCalendarViewModel(provideAvailableDrivingDaysUserCase, provideTrainerBriefInfoUseCase, savedStateHandle);
  }
}
