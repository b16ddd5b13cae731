/*
 * Registers ScheduleTimeSlotsViewModel with Hilt. BindsModule contributes the view model to the
 * ViewModel map in ViewModelComponent under its class key, and KeyModule contributes the same
 * class key to the key set in ActivityRetainedComponent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots;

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

public final class ScheduleTimeSlotsViewModel_HiltModules {
  private ScheduleTimeSlotsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract binding has no body. The map value is the ScheduleTimeSlotsViewModel binding
     * itself, seen as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScheduleTimeSlotsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleTimeSlotsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the class key is what the key set records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScheduleTimeSlotsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
