/*
 * Registers DrivingCalendarViewModel in two Dagger map multibindings under the same lazy class
 * key. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to the
 * constant true. Both module classes have private constructors, so they are reached only through
 * their binding methods.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrivingCalendarViewModel_HiltModules {
  private DrivingCalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DrivingCalendarViewModel.class)
    public abstract ViewModel binds(DrivingCalendarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrivingCalendarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
