/*
 * Supplies ProvideTrainerStudentsUseCase to Dagger from a single schedule-repository provider. The
 * constructor and create only store the provider, so the lookup is put off until get, which passes
 * the resolved repository to newInstance.
 */
package com.selnebex.cpv.redesigned.domain.usecases.schedule;

import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideTrainerStudentsUseCase_Factory implements Factory<ProvideTrainerStudentsUseCase> {
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public ProvideTrainerStudentsUseCase_Factory(
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public ProvideTrainerStudentsUseCase get() {
    // Builds a new use case on every call; any reuse has to come from scoping outside this class.
    return newInstance(scheduleRepositoryProvider.get());
  }

  public static ProvideTrainerStudentsUseCase_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new ProvideTrainerStudentsUseCase_Factory(scheduleRepositoryProvider);
  }

  public static ProvideTrainerStudentsUseCase newInstance(ScheduleRepository scheduleRepository) {
    return new ProvideTrainerStudentsUseCase(scheduleRepository);
  }
}
