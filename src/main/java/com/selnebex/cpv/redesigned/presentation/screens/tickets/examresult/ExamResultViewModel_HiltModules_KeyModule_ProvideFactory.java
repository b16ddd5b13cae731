/*
 * Acts as the Factory<Boolean> for KeyModule's key-set entry. get() boxes the result of provide(),
 * which delegates to KeyModule.provide(), and create() returns one shared instance.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult;

import dagger.internal.Factory;

public final class ExamResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExamResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExamResultViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom defers creating the shared factory until create() is first called, and JVM
   * class initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final ExamResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
