/*
 * Adapts KeyModule.provide() for ProfileDocumentsViewModel to Factory<Boolean>, and shares one
 * instance created lazily.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents;

import dagger.internal.Factory;

public final class ProfileDocumentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileDocumentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileDocumentsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises the nested holder class only when create() first reads INSTANCE, so the
     * single instance is built lazily and its creation is thread-safe.
     */
    private static final ProfileDocumentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDocumentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
