/*
 * Registers TicketsViewModel with Hilt. BindsModule adds it to the ViewModel map of
 * ViewModelComponent under its class key, and KeyModule adds the same key to the key set of
 * ActivityRetainedComponent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main;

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

public final class TicketsViewModel_HiltModules {
  private TicketsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter is resolved through TicketsViewModel's own binding and stored as a ViewModel
     * map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsViewModel vm);
  }

  /**
   * In Hilt, ActivityRetainedComponent is the parent of ViewModelComponent, so the key set lives
   * at the wider scope.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the class key marks TicketsViewModel in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
