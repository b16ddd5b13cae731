/*
 * Adds DrivingConfirmationViewModel to two Dagger map multibindings keyed lazily by its class.
 * BindsModule contributes the view model itself, typed as ViewModel, and KeyModule contributes
 * true under the same key. Private constructors keep both module classes from being built from
 * outside.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrivingConfirmationViewModel_HiltModules {
  private DrivingConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DrivingConfirmationViewModel.class)
    public abstract ViewModel binds(DrivingConfirmationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrivingConfirmationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
