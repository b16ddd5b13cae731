/*
 * Supplies PartnerRepositoryImpl objects for Dagger, each built around the CoreApi that its
 * provider returns at the time get runs.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnerRepositoryImpl_Factory implements Factory<PartnerRepositoryImpl> {
  private final Provider<CoreApi> coreApiProvider;

  public PartnerRepositoryImpl_Factory(Provider<CoreApi> coreApiProvider) {
    this.coreApiProvider = coreApiProvider;
  }

  @Override
  public PartnerRepositoryImpl get() {
    return newInstance(coreApiProvider.get());
  }

  public static PartnerRepositoryImpl_Factory create(Provider<CoreApi> coreApiProvider) {
    return new PartnerRepositoryImpl_Factory(coreApiProvider);
  }

  /**
   * Builds the repository from a CoreApi the caller already has, without touching the stored
   * provider.
   */
  public static PartnerRepositoryImpl newInstance(CoreApi coreApi) {
    return new PartnerRepositoryImpl(coreApi);
  }
}
