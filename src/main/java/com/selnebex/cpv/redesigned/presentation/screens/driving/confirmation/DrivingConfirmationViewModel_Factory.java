/*
 * Builds DrivingConfirmationViewModel for Dagger from three providers: the driving-appointment
 * creation use case, the trainer brief-info use case and a SavedStateHandle. The constructor and
 * create only store the providers. get resolves all three, in that order, and hands them to
 * newInstance, which calls the view model constructor with matching argument order. Nothing is
 * cached, so each get asks every provider again and returns a distinct view model.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.CreateDrivingAppointmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingConfirmationViewModel_Factory implements Factory<DrivingConfirmationViewModel> {
  private final Provider<CreateDrivingAppointmentUseCase> createDrivingAppointmentUseCaseProvider;

  private final Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider;

  /**
   * Resolved only inside get, so each view model gets the handle that this provider supplies at
   * the moment it is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DrivingConfirmationViewModel_Factory(
      Provider<CreateDrivingAppointmentUseCase> createDrivingAppointmentUseCaseProvider,
      Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.createDrivingAppointmentUseCaseProvider = createDrivingAppointmentUseCaseProvider;
    this.provideTrainerBriefInfoUseCaseProvider = provideTrainerBriefInfoUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DrivingConfirmationViewModel get() {
    // If the view model constructor gains or reorders parameters, this call, newInstance and
    // create all have to change in step.
    return newInstance(createDrivingAppointmentUseCaseProvider.get(), provideTrainerBriefInfoUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static DrivingConfirmationViewModel_Factory create(
      Provider<CreateDrivingAppointmentUseCase> createDrivingAppointmentUseCaseProvider,
      Provider<ProvideTrainerBriefInfoUseCase> provideTrainerBriefInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DrivingConfirmationViewModel_Factory(createDrivingAppointmentUseCaseProvider, provideTrainerBriefInfoUseCaseProvider, savedStateHandleProvider);
  }

  public static DrivingConfirmationViewModel newInstance(
      CreateDrivingAppointmentUseCase createDrivingAppointmentUseCase,
      ProvideTrainerBriefInfoUseCase provideTrainerBriefInfoUseCase,
      SavedStateHandle savedStateHandle) {
    return new DrivingConfirmationViewModel(createDrivingAppointmentUseCase, provideTrainerBriefInfoUseCase, savedStateHandle);
  }
}
