/*
 * Supplies the Boolean key-map entry for ProfileDocumentInfoViewModel: get() and provide() both
 * delegate to KeyModule.provide(), and create() returns one shared instance.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo;

import dagger.internal.Factory;

public final class ProfileDocumentInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileDocumentInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileDocumentInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so the shared instance, only when create() first reads
   * it.
   */
  private static final class InstanceHolder {
    private static final ProfileDocumentInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDocumentInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
