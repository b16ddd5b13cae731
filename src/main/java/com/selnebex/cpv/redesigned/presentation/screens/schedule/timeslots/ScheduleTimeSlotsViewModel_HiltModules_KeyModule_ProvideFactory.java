/*
 * Exposes KeyModule's key-set entry as a Factory<Boolean>. get() and provide() both return
 * KeyModule.provide(), and create() always returns the same instance because the factory keeps no
 * state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots;

import dagger.internal.Factory;

public final class ScheduleTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleTimeSlotsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily on the first create() call, since the JVM initializes the holder class only
   * once.
   */
  private static final class InstanceHolder {
    private static final ScheduleTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
