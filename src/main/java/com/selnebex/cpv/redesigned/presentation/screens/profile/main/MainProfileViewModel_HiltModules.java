/*
 * Registers MainProfileViewModel in two maps under its class key: KeyModule adds a constant true
 * entry, and BindsModule adds the view model instance, typed as ViewModel.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainProfileViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two modules and is never
   * instantiated.
   */
  private MainProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainProfileViewModel.class)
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
    @LazyClassKey(MainProfileViewModel.class)
    public abstract ViewModel binds(MainProfileViewModel vm);
  }
}
