/*
 * Supplies ResourcesRepositoryImpl objects for Dagger; on every get call the CoreApi provider is
 * resolved and the result passed to the constructor.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesRepositoryImpl_Factory implements Factory<ResourcesRepositoryImpl> {
  private final Provider<CoreApi> coreApiProvider;

  public ResourcesRepositoryImpl_Factory(Provider<CoreApi> coreApiProvider) {
    this.coreApiProvider = coreApiProvider;
  }

  @Override
  public ResourcesRepositoryImpl get() {
    return newInstance(coreApiProvider.get());
  }

  /**
   * Only stores the provider; no CoreApi is requested until get runs, so building the factory has
   * no effect on the api.
   */
  public static ResourcesRepositoryImpl_Factory create(Provider<CoreApi> coreApiProvider) {
    return new ResourcesRepositoryImpl_Factory(coreApiProvider);
  }

  public static ResourcesRepositoryImpl newInstance(CoreApi coreApi) {
    return new ResourcesRepositoryImpl(coreApi);
  }
}
