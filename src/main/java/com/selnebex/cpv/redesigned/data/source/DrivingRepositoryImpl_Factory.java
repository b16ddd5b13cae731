/*
 * Supplies DrivingRepositoryImpl objects for Dagger, each built from a CoreApi taken from its
 * provider at the moment get is called.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingRepositoryImpl_Factory implements Factory<DrivingRepositoryImpl> {
  private final Provider<CoreApi> apiProvider;

  public DrivingRepositoryImpl_Factory(Provider<CoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DrivingRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static DrivingRepositoryImpl_Factory create(Provider<CoreApi> apiProvider) {
    return new DrivingRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Builds the repository from an already resolved api without going through any provider.
   */
  public static DrivingRepositoryImpl newInstance(CoreApi api) {
    return new DrivingRepositoryImpl(api);
  }
}
