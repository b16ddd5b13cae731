/*
 * Builds ExamResultViewModel from a single SavedStateHandle provider. get() resolves the handle,
 * and newInstance passes it to the constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamResultViewModel_Factory implements Factory<ExamResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ExamResultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves the handle again and constructs a separate view model, because the factory
   * keeps no instance.
   */
  @Override
  public ExamResultViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static ExamResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExamResultViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Lets code that already has a handle build the view model without going through a provider.
   */
  public static ExamResultViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ExamResultViewModel(savedStateHandle);
  }
}
