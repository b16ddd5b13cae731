/*
 * Makes ExamResultViewModel known to Hilt through two map contributions keyed by its class: the
 * view model itself goes into the ViewModelComponent map, and a true value goes into the
 * ActivityRetainedComponent key set.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult;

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

public final class ExamResultViewModel_HiltModules {
  private ExamResultViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExamResultViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExamResultViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without a KeyModule instance, which the private constructor
     * rules out from outside anyway.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ExamResultViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
