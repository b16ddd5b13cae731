/*
 * Adapts KeyModule.provide() for RootNavigationViewModel to Factory<Boolean>, with one shared
 * instance created lazily.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation;

import dagger.internal.Factory;

public final class RootNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RootNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method instead of returning true itself, so the value is defined in
    // one place.
    return RootNavigationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RootNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RootNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
