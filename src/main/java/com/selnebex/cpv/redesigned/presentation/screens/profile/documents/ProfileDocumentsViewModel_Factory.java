/*
 * Builds ProfileDocumentsViewModel instances for the dependency injector from one provider of
 * ProvideDocumentsUseCase. The constructor and create() only store the provider. Each get()
 * fetches a use case from the provider, and newInstance builds the view model from a use case the
 * caller already holds.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents;

import com.selnebex.cpv.redesigned.domain.usecases.documents.ProvideDocumentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDocumentsViewModel_Factory implements Factory<ProfileDocumentsViewModel> {
  private final Provider<ProvideDocumentsUseCase> provideDocumentsUseCaseProvider;

  public ProfileDocumentsViewModel_Factory(
      Provider<ProvideDocumentsUseCase> provideDocumentsUseCaseProvider) {
    this.provideDocumentsUseCaseProvider = provideDocumentsUseCaseProvider;
  }

  @Override
  public ProfileDocumentsViewModel get() {
    // The provider is asked again on every call, so whether view models share one use case depends
    // on how that use case is bound.
    return newInstance(provideDocumentsUseCaseProvider.get());
  }

  public static ProfileDocumentsViewModel_Factory create(
      Provider<ProvideDocumentsUseCase> provideDocumentsUseCaseProvider) {
    return new ProfileDocumentsViewModel_Factory(provideDocumentsUseCaseProvider);
  }

  public static ProfileDocumentsViewModel newInstance(
      ProvideDocumentsUseCase provideDocumentsUseCase) {
    return new ProfileDocumentsViewModel(provideDocumentsUseCase);
  }
}
