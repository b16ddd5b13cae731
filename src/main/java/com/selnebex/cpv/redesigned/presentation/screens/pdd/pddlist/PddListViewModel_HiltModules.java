/*
 * Registers PddListViewModel under a lazy class key in two Dagger map multibindings: KeyModule
 * contributes a Boolean entry, and BindsModule maps the key to the injected instance typed as
 * ViewModel.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PddListViewModel_HiltModules {
  private PddListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PddListViewModel.class)
    public static boolean provide() {
      // Always true; only the presence of the class key matters.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PddListViewModel.class)
    public abstract ViewModel binds(PddListViewModel vm);
  }
}
