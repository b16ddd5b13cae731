/*
 * Builds PddListViewModel for Dagger from a single Provider of the Android AssetManager. get()
 * fetches the manager on each call and passes it to newInstance, which calls the constructor,
 * while create() just wraps this class's constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PddListViewModel_Factory implements Factory<PddListViewModel> {
  private final Provider<AssetManager> assetManagerProvider;

  public PddListViewModel_Factory(Provider<AssetManager> assetManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public PddListViewModel get() {
    return newInstance(assetManagerProvider.get());
  }

  public static PddListViewModel_Factory create(Provider<AssetManager> assetManagerProvider) {
    return new PddListViewModel_Factory(assetManagerProvider);
  }

  public static PddListViewModel newInstance(AssetManager assetManager) {
    return new PddListViewModel(assetManager);
  }
}
