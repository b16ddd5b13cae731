/*
 * Exposes KeyModule.provide() for MainProfileViewModel as a Factory<Boolean>. Each call to get()
 * boxes the constant true.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main;

import dagger.internal.Factory;

public final class MainProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which is enough because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainProfileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MainProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
