/*
 * Supplies TeachersRepositoryImpl objects for Dagger, each built from the CoreApi its provider
 * returns at the time get runs.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeachersRepositoryImpl_Factory implements Factory<TeachersRepositoryImpl> {
  private final Provider<CoreApi> coreApiProvider;

  public TeachersRepositoryImpl_Factory(Provider<CoreApi> coreApiProvider) {
    this.coreApiProvider = coreApiProvider;
  }

  @Override
  public TeachersRepositoryImpl get() {
    return newInstance(coreApiProvider.get());
  }

  public static TeachersRepositoryImpl_Factory create(Provider<CoreApi> coreApiProvider) {
    return new TeachersRepositoryImpl_Factory(coreApiProvider);
  }

  /**
   * Builds the repository from a CoreApi already in hand; get calls this after resolving the
   * provider.
   */
  public static TeachersRepositoryImpl newInstance(CoreApi coreApi) {
    return new TeachersRepositoryImpl(coreApi);
  }
}
