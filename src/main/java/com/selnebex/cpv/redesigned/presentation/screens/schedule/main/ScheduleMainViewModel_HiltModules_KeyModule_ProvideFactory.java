/*
 * Supplies KeyModule's key-set entry as a Factory<Boolean>. provide() forwards to
 * KeyModule.provide(), get() boxes that result, and create() hands out one shared instance because
 * the factory holds no state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main;

import dagger.internal.Factory;

public final class ScheduleMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleMainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Uses the holder class idiom: the instance is built when create() first touches InstanceHolder,
   * and JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ScheduleMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
