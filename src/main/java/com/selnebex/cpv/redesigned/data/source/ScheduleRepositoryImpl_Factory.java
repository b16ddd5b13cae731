/*
 * Supplies ScheduleRepositoryImpl objects for Dagger, each built from the CoreApi its provider
 * returns when get is called.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRepositoryImpl_Factory implements Factory<ScheduleRepositoryImpl> {
  private final Provider<CoreApi> apiProvider;

  public ScheduleRepositoryImpl_Factory(Provider<CoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ScheduleRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static ScheduleRepositoryImpl_Factory create(Provider<CoreApi> apiProvider) {
    return new ScheduleRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Builds the repository from a CoreApi already in hand, skipping the provider used by get.
   */
  public static ScheduleRepositoryImpl newInstance(CoreApi api) {
    return new ScheduleRepositoryImpl(api);
  }
}
