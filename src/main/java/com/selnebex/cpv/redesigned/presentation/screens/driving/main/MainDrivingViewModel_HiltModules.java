/*
 * Registers MainDrivingViewModel in two maps keyed by its class. BindsModule adds the view model
 * as a ViewModel entry, and KeyModule adds a constant true under the same key to a separate
 * Boolean-valued map.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainDrivingViewModel_HiltModules {
  private MainDrivingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainDrivingViewModel.class)
    public abstract ViewModel binds(MainDrivingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainDrivingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
