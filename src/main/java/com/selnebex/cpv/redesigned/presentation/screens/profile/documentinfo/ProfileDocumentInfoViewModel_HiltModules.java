/*
 * Registers ProfileDocumentInfoViewModel under a lazy class key in two Dagger map multibindings:
 * KeyModule contributes a Boolean entry, and BindsModule maps that key to the injected instance as
 * a ViewModel.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileDocumentInfoViewModel_HiltModules {
  private ProfileDocumentInfoViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileDocumentInfoViewModel.class)
    public static boolean provide() {
      // Always true; the entry's key, not its value, identifies the view model.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileDocumentInfoViewModel.class)
    public abstract ViewModel binds(ProfileDocumentInfoViewModel vm);
  }
}
