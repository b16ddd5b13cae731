/*
 * Supplies NewsRepositoryImpl objects for Dagger, each wrapping the CoreApi that its provider
 * returns when get is called.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<CoreApi> coreApiProvider;

  public NewsRepositoryImpl_Factory(Provider<CoreApi> coreApiProvider) {
    this.coreApiProvider = coreApiProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    return newInstance(coreApiProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<CoreApi> coreApiProvider) {
    return new NewsRepositoryImpl_Factory(coreApiProvider);
  }

  /**
   * Lets a caller build the repository from a CoreApi it already holds, bypassing the provider
   * that get uses.
   */
  public static NewsRepositoryImpl newInstance(CoreApi coreApi) {
    return new NewsRepositoryImpl(coreApi);
  }
}
