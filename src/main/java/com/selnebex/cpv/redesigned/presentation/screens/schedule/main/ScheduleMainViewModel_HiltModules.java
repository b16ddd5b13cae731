/*
 * Registers ScheduleMainViewModel with Hilt through two map entries keyed by its class.
 * BindsModule adds the view model itself to the ViewModel map of ViewModelComponent, and KeyModule
 * adds the class to the key set of ActivityRetainedComponent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register ScheduleMainViewModel in Hilt's view model map and key set.
 */
public final class ScheduleMainViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated from outside; it only
   * nests the modules.
   */
  private ScheduleMainViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract binding has no body. The map value is ScheduleMainViewModel's own binding,
     * upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScheduleMainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleMainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without a KeyModule instance. It always returns true, and the
     * class key is what the key set records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScheduleMainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
