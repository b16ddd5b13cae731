package com.selnebex.cpv.redesigned.presentation.screens.entry.registration;

import dagger.internal.Factory;

/**
 * Adapts KeyModule.provide to the Factory<Boolean> interface: get() and the static provide both
 * return that module's constant true.
 */
public final class RegistrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegistrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegistrationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared factory until create() first reads it, and
   * the JVM's class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final RegistrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegistrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
