/*
 * Registers PddViewModel under a lazy class key in two Dagger map multibindings: a Boolean entry
 * from KeyModule and a ViewModel binding from BindsModule that maps the key to the injected
 * instance.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PddViewModel_HiltModules {
  private PddViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PddViewModel.class)
    public static boolean provide() {
      // Constant marker value; the map key is what identifies the view model.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PddViewModel.class)
    public abstract ViewModel binds(PddViewModel vm);
  }
}
