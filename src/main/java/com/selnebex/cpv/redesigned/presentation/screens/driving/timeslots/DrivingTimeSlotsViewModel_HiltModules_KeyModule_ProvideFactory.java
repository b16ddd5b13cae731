package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots;

import dagger.internal.Factory;

/**
 * Wraps KeyModule.provide as a Factory<Boolean>, so get() always yields true. create returns a
 * single shared instance.
 */
public final class DrivingTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingTimeSlotsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until create() first reads it, and the JVM's class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final DrivingTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
