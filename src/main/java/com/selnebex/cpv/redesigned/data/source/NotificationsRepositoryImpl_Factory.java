/*
 * Supplies NotificationsRepositoryImpl objects for Dagger from a CoreApi and a CoroutineScope,
 * resolving both providers on each get call, api first, and passing them to the constructor
 * through newInstance.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsRepositoryImpl_Factory implements Factory<NotificationsRepositoryImpl> {
  private final Provider<CoreApi> coreApiProvider;

  /**
   * Provider of the scope the repository receives; the same type also feeds
   * FirebaseNotificationsServiceImpl, but whether both get the same scope depends on the bindings,
   * not on this factory.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public NotificationsRepositoryImpl_Factory(Provider<CoreApi> coreApiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coreApiProvider = coreApiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public NotificationsRepositoryImpl get() {
    return newInstance(coreApiProvider.get(), coroutineScopeProvider.get());
  }

  public static NotificationsRepositoryImpl_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new NotificationsRepositoryImpl_Factory(coreApiProvider, coroutineScopeProvider);
  }

  public static NotificationsRepositoryImpl newInstance(CoreApi coreApi,
      CoroutineScope coroutineScope) {
    return new NotificationsRepositoryImpl(coreApi, coroutineScope);
  }
}
