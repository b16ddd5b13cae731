/*
 * Builds PddViewModel for Dagger from two Providers, a file-download use case and a
 * SavedStateHandle. get() takes one value from each provider on every call and hands them to
 * newInstance, which calls the constructor, while create() only wraps this class's constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.DownloadFileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PddViewModel_Factory implements Factory<PddViewModel> {
  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  /**
   * Resolved on each get(), so each new view model receives whatever handle the provider supplies
   * at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PddViewModel_Factory(Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PddViewModel get() {
    return newInstance(downloadFileUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static PddViewModel_Factory create(
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PddViewModel_Factory(downloadFileUseCaseProvider, savedStateHandleProvider);
  }

  public static PddViewModel newInstance(DownloadFileUseCase downloadFileUseCase,
      SavedStateHandle savedStateHandle) {
    return new PddViewModel(downloadFileUseCase, savedStateHandle);
  }
}
