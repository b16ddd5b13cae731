/*
 * Builds ProvideDrivingsScheduleUseCase for Dagger from two providers, one for the stored-user
 * repository and one for the schedule repository. The constructor and create only keep the
 * providers. Nothing is resolved until get runs, which takes one value from each provider in that
 * order and passes both to newInstance. newInstance is the only place in this class that calls the
 * use case constructor, so a change to that constructor's parameters has to be mirrored there.
 */
package com.selnebex.cpv.redesigned.domain.usecases.schedule;

import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideDrivingsScheduleUseCase_Factory implements Factory<ProvideDrivingsScheduleUseCase> {
  private final Provider<StoredUserRepository> storedUserRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public ProvideDrivingsScheduleUseCase_Factory(
      Provider<StoredUserRepository> storedUserRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.storedUserRepositoryProvider = storedUserRepositoryProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public ProvideDrivingsScheduleUseCase get() {
    // Both providers are asked again on every call, so whether the repositories are shared or
    // fresh depends on how those providers are scoped.
    return newInstance(storedUserRepositoryProvider.get(), scheduleRepositoryProvider.get());
  }

  public static ProvideDrivingsScheduleUseCase_Factory create(
      Provider<StoredUserRepository> storedUserRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new ProvideDrivingsScheduleUseCase_Factory(storedUserRepositoryProvider, scheduleRepositoryProvider);
  }

  public static ProvideDrivingsScheduleUseCase newInstance(StoredUserRepository storedUserRepository,
      ScheduleRepository scheduleRepository) {
    return new ProvideDrivingsScheduleUseCase(storedUserRepository, scheduleRepository);
  }
}
