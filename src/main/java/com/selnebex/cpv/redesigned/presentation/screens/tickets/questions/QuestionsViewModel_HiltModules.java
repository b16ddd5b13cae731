/*
 * Registers QuestionsViewModel in Hilt's view-model map multibindings. BindsModule maps the class
 * key to the instance as a ViewModel, and KeyModule maps the same key to true. The outer class
 * only groups the two modules.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuestionsViewModel_HiltModules {
  private QuestionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Being abstract, Dagger supplies the QuestionsViewModel itself as the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QuestionsViewModel.class)
    public abstract ViewModel binds(QuestionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuestionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
