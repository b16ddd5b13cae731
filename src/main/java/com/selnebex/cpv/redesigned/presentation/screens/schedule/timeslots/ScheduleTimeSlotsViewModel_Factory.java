/*
 * Builds ScheduleTimeSlotsViewModel from two providers, one for the trainer students use case and
 * one for the SavedStateHandle. get() resolves both and passes them, in that order, to
 * newInstance, which calls the constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.schedule.ProvideTrainerStudentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleTimeSlotsViewModel_Factory implements Factory<ScheduleTimeSlotsViewModel> {
  private final Provider<ProvideTrainerStudentsUseCase> provideTrainerStudentsUseCaseProvider;

  /**
   * In Hilt, SavedStateHandle is bound in ViewModelComponent, so the handle belongs to the owner
   * this view model is created for.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ScheduleTimeSlotsViewModel_Factory(
      Provider<ProvideTrainerStudentsUseCase> provideTrainerStudentsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.provideTrainerStudentsUseCaseProvider = provideTrainerStudentsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Both providers are queried on each call, use case first, because Java evaluates arguments left
   * to right. Each call returns a new view model.
   */
  @Override
  public ScheduleTimeSlotsViewModel get() {
    return newInstance(provideTrainerStudentsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ScheduleTimeSlotsViewModel_Factory create(
      Provider<ProvideTrainerStudentsUseCase> provideTrainerStudentsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScheduleTimeSlotsViewModel_Factory(provideTrainerStudentsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * The argument order must match the ScheduleTimeSlotsViewModel constructor.
   */
  public static ScheduleTimeSlotsViewModel newInstance(
      ProvideTrainerStudentsUseCase provideTrainerStudentsUseCase, SavedStateHandle savedStateHandle) {
    return new ScheduleTimeSlotsViewModel(provideTrainerStudentsUseCase, savedStateHandle);
  }
}
