/*
 * Registers ProfileDocumentsViewModel in two maps keyed by its class: KeyModule adds a constant
 * boolean entry, and BindsModule adds the view model itself, typed as ViewModel.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileDocumentsViewModel_HiltModules {
  private ProfileDocumentsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileDocumentsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileDocumentsViewModel.class)
    public abstract ViewModel binds(ProfileDocumentsViewModel vm);
  }
}
