/*
 * Registers DrivingTimeSlotsViewModel under its class key in two maps. BindsModule puts the view
 * model into the ViewModel map, and KeyModule puts a constant true into a Boolean-valued map keyed
 * by the same class.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrivingTimeSlotsViewModel_HiltModules {
  private DrivingTimeSlotsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DrivingTimeSlotsViewModel.class)
    public abstract ViewModel binds(DrivingTimeSlotsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrivingTimeSlotsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
