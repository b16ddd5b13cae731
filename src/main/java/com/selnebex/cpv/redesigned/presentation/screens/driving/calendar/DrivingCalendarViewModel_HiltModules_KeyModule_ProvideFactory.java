/*
 * Exposes the constant true that KeyModule contributes for DrivingCalendarViewModel as a
 * Factory<Boolean>. create always returns one shared instance from a nested holder class, which
 * Java initialises the first time create reads it. get boxes the result of the static provide,
 * which forwards to KeyModule.provide.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar;

import dagger.internal.Factory;

public final class DrivingCalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingCalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingCalendarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DrivingCalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingCalendarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
