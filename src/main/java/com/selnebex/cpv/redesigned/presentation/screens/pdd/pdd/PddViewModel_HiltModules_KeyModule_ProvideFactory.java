/*
 * Supplies the Boolean key-map entry for PddViewModel: get() and provide() both delegate to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd;

import dagger.internal.Factory;

public final class PddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PddViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create() first runs, through JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final PddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
