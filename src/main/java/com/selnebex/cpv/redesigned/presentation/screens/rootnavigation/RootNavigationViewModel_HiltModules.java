/*
 * Registers RootNavigationViewModel in two maps under the same class key: KeyModule adds a
 * constant true entry, and BindsModule adds the view model instance as a ViewModel.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RootNavigationViewModel_HiltModules {
  private RootNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RootNavigationViewModel.class)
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
    @LazyClassKey(RootNavigationViewModel.class)
    public abstract ViewModel binds(RootNavigationViewModel vm);
  }
}
