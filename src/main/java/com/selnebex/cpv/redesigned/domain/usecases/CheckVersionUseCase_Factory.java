/*
 * Supplies CheckVersionUseCase objects wired to the concrete ResourcesRepositoryImpl from the data
 * layer. The other use case factories here take domain repository types instead.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.data.source.ResourcesRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckVersionUseCase_Factory implements Factory<CheckVersionUseCase> {
  private final Provider<ResourcesRepositoryImpl> resourcesRepositoryImplProvider;

  public CheckVersionUseCase_Factory(
      Provider<ResourcesRepositoryImpl> resourcesRepositoryImplProvider) {
    this.resourcesRepositoryImplProvider = resourcesRepositoryImplProvider;
  }

  /**
   * Each call builds a new use case around whatever the provider returns at that moment.
   */
  @Override
  public CheckVersionUseCase get() {
    return newInstance(resourcesRepositoryImplProvider.get());
  }

  public static CheckVersionUseCase_Factory create(
      Provider<ResourcesRepositoryImpl> resourcesRepositoryImplProvider) {
    return new CheckVersionUseCase_Factory(resourcesRepositoryImplProvider);
  }

  /**
   * Builds directly from a given repository, skipping the provider.
   */
  public static CheckVersionUseCase newInstance(ResourcesRepositoryImpl resourcesRepositoryImpl) {
    return new CheckVersionUseCase(resourcesRepositoryImpl);
  }
}
