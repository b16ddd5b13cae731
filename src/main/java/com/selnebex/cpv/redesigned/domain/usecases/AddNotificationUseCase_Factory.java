/*
 * Supplies AddNotificationUseCase objects to a Dagger graph, built on a TeachersRepository that is
 * fetched from its provider only when get() runs.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.TeachersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNotificationUseCase_Factory implements Factory<AddNotificationUseCase> {
  private final Provider<TeachersRepository> teachersRepositoryProvider;

  public AddNotificationUseCase_Factory(
      Provider<TeachersRepository> teachersRepositoryProvider) {
    this.teachersRepositoryProvider = teachersRepositoryProvider;
  }

  /**
   * Returns a new use case on each call. Whether the repository inside is shared depends on how
   * its provider is bound.
   */
  @Override
  public AddNotificationUseCase get() {
    return newInstance(teachersRepositoryProvider.get());
  }

  public static AddNotificationUseCase_Factory create(
      Provider<TeachersRepository> teachersRepositoryProvider) {
    return new AddNotificationUseCase_Factory(teachersRepositoryProvider);
  }

  /**
   * Direct construction without the provider.
   */
  public static AddNotificationUseCase newInstance(TeachersRepository teachersRepository) {
    return new AddNotificationUseCase(teachersRepository);
  }
}
