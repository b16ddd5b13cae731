/*
 * Builds DrivingTimeSlotsViewModel instances for Dagger from a trainer-info use case and a
 * SavedStateHandle. The constructor only stores the two providers. Each get() resolves both
 * providers and forwards the results to newInstance, which calls the view model's constructor
 * directly.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingTimeSlotsViewModel_Factory implements Factory<DrivingTimeSlotsViewModel> {
  private final Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider;

  /**
   * The handle is requested again on every get(), so each new view model receives whatever this
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DrivingTimeSlotsViewModel_Factory(
      Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.provideTrainerBriefInfoUseCaseProvider = provideTrainerBriefInfoUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DrivingTimeSlotsViewModel get() {
    return newInstance(provideTrainerBriefInfoUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static DrivingTimeSlotsViewModel_Factory create(
      Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DrivingTimeSlotsViewModel_Factory(provideTrainerBriefInfoUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Arguments follow the constructor's order: the use case first, then the SavedStateHandle.
   */
  public static DrivingTimeSlotsViewModel newInstance(
      ProvideTrainerBriefInfoUseCase provideTrainerBriefInfoUseCase,
      SavedStateHandle savedStateHandle) {
    return new DrivingTimeSlotsViewModel(provideTrainerBriefInfoUseCase, savedStateHandle);
  }
}
