/*
 * Assigns the notifications repository and coroutine scope to an existing
 * FirebaseNotificationsServiceImpl by writing its fields directly. injectMembers resolves both
 * providers and calls the two static setters, repository first. The factory's get uses the same
 * static setters, so both paths set the fields the same way.
 */
package com.selnebex.cpv.redesigned.data.services;

import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirebaseNotificationsServiceImpl_MembersInjector implements MembersInjector<FirebaseNotificationsServiceImpl> {
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FirebaseNotificationsServiceImpl_MembersInjector(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<FirebaseNotificationsServiceImpl> create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new FirebaseNotificationsServiceImpl_MembersInjector(notificationsRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Each call gets fresh values from both providers, so injecting the same instance twice replaces
   * both fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(FirebaseNotificationsServiceImpl instance) {
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  public static void injectNotificationsRepository(FirebaseNotificationsServiceImpl instance,
      NotificationsRepository notificationsRepository) {
    // Direct field writes require both fields to be visible to this package, so making them
    // private would stop this class from compiling.
    instance.notificationsRepository = notificationsRepository;
  }

  public static void injectCoroutineScope(FirebaseNotificationsServiceImpl instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
