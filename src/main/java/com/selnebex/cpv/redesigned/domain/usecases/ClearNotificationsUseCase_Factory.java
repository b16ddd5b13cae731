/*
 * Supplies ClearNotificationsUseCase objects, each built on a NotificationsRepository pulled from
 * the stored provider when get() runs.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearNotificationsUseCase_Factory implements Factory<ClearNotificationsUseCase> {
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  /**
   * Keeps the provider without calling it, so constructing the factory does not ask for a
   * repository.
   */
  public ClearNotificationsUseCase_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  /**
   * Every call creates a new use case instance.
   */
  @Override
  public ClearNotificationsUseCase get() {
    return newInstance(notificationsRepositoryProvider.get());
  }

  public static ClearNotificationsUseCase_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new ClearNotificationsUseCase_Factory(notificationsRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold a repository.
   */
  public static ClearNotificationsUseCase newInstance(
      NotificationsRepository notificationsRepository) {
    return new ClearNotificationsUseCase(notificationsRepository);
  }
}
