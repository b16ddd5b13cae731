package com.selnebex.cpv.redesigned.presentation.screens.driving.main;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide as a Factory<Boolean>: get() and the static provide both return that
 * module's constant true.
 */
public final class MainDrivingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainDrivingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainDrivingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class, and the JVM's
   * class initialization makes that thread-safe, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final MainDrivingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainDrivingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
