/*
 * Supplies the Boolean key-map entry for PddListViewModel: get() and provide() both delegate to
 * KeyModule.provide(), and create() returns a single shared instance.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist;

import dagger.internal.Factory;

public final class PddListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PddListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PddListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the one instance; the JVM creates it the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final PddListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PddListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
