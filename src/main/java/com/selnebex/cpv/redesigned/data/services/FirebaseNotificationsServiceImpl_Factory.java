/*
 * Produces FirebaseNotificationsServiceImpl objects in two steps. The no-argument constructor runs
 * first. The notifications repository and the coroutine scope are then assigned as fields through
 * FirebaseNotificationsServiceImpl_MembersInjector rather than passed to the constructor. Both
 * providers are resolved inside get, once per call.
 */
package com.selnebex.cpv.redesigned.data.services;

import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirebaseNotificationsServiceImpl_Factory implements Factory<FirebaseNotificationsServiceImpl> {
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FirebaseNotificationsServiceImpl_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public FirebaseNotificationsServiceImpl get() {
    // The object exists before its fields are set, so the constructor itself cannot rely on
    // notificationsRepository or coroutineScope.
    FirebaseNotificationsServiceImpl instance = newInstance();
    FirebaseNotificationsServiceImpl_MembersInjector.injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    FirebaseNotificationsServiceImpl_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    return instance;
  }

  public static FirebaseNotificationsServiceImpl_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new FirebaseNotificationsServiceImpl_Factory(notificationsRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Returns an instance with neither field assigned; callers other than get must inject both
   * before use.
   */
  public static FirebaseNotificationsServiceImpl newInstance() {
    return new FirebaseNotificationsServiceImpl();
  }
}
