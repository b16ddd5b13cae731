/*
 * Builds ProfileDocumentInfoViewModel for Dagger from two Providers, a document-info use case and
 * a SavedStateHandle. Each get() call takes one value from each provider and passes them to
 * newInstance, which calls the view model constructor. create() is a static shortcut to this
 * class's constructor, and newInstance can be used when both dependencies are already at hand.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.documents.ProvideDocumentInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDocumentInfoViewModel_Factory implements Factory<ProfileDocumentInfoViewModel> {
  private final Provider<ProvideDocumentInfoUseCase> provideDocumentInfoUseCaseProvider;

  /**
   * Queried on every get(), so each view model is paired with whatever handle the provider returns
   * at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileDocumentInfoViewModel_Factory(
      Provider<ProvideDocumentInfoUseCase> provideDocumentInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.provideDocumentInfoUseCaseProvider = provideDocumentInfoUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileDocumentInfoViewModel get() {
    return newInstance(provideDocumentInfoUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileDocumentInfoViewModel_Factory create(
      Provider<ProvideDocumentInfoUseCase> provideDocumentInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileDocumentInfoViewModel_Factory(provideDocumentInfoUseCaseProvider, savedStateHandleProvider);
  }

  public static ProfileDocumentInfoViewModel newInstance(
      ProvideDocumentInfoUseCase provideDocumentInfoUseCase, SavedStateHandle savedStateHandle) {
    // Arguments are forwarded unchanged and without null checks, in the constructor's order.
    return new ProfileDocumentInfoViewModel(provideDocumentInfoUseCase, savedStateHandle);
  }
}
