/*
 * Builds ScheduleMainViewModel for Hilt. The factory holds a provider for the driving schedule use
 * case. Each get() resolves that provider and passes the result through newInstance to the
 * constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main;

import com.selnebex.cpv.redesigned.domain.usecases.schedule.ProvideDrivingsScheduleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleMainViewModel_Factory implements Factory<ScheduleMainViewModel> {
  private final Provider<ProvideDrivingsScheduleUseCase> provideDrivingsScheduleUseCaseProvider;

  public ScheduleMainViewModel_Factory(
      Provider<ProvideDrivingsScheduleUseCase> provideDrivingsScheduleUseCaseProvider) {
    this.provideDrivingsScheduleUseCaseProvider = provideDrivingsScheduleUseCaseProvider;
  }

  /**
   * Asks the provider again on every call and returns a new view model each time, because nothing
   * is cached here.
   */
  @Override
  public ScheduleMainViewModel get() {
    return newInstance(provideDrivingsScheduleUseCaseProvider.get());
  }

  public static ScheduleMainViewModel_Factory create(
      Provider<ProvideDrivingsScheduleUseCase> provideDrivingsScheduleUseCaseProvider) {
    return new ScheduleMainViewModel_Factory(provideDrivingsScheduleUseCaseProvider);
  }

  /**
   * Calls the constructor directly, so code that already holds the use case can skip the provider.
   */
  public static ScheduleMainViewModel newInstance(
      ProvideDrivingsScheduleUseCase provideDrivingsScheduleUseCase) {
    return new ScheduleMainViewModel(provideDrivingsScheduleUseCase);
  }
}
