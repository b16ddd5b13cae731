/*
 * Wraps the constant true from the KeyModule of DrivingConfirmationViewModel in a
 * Factory<Boolean>. create returns one shared instance held in a nested holder class, which is
 * built on first access. get and the static provide both go through KeyModule.provide.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation;

import dagger.internal.Factory;

public final class DrivingConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DrivingConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
