/*
 * Supplies DownloadFileUseCase objects to a Dagger graph, each built on a FileRepository obtained
 * from the provider at get() time.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.FileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileUseCase_Factory implements Factory<DownloadFileUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public DownloadFileUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Makes a new use case per call. The factory holds no state beyond the provider.
   */
  @Override
  public DownloadFileUseCase get() {
    return newInstance(fileRepositoryProvider.get());
  }

  public static DownloadFileUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new DownloadFileUseCase_Factory(fileRepositoryProvider);
  }

  /**
   * Builds without the provider.
   */
  public static DownloadFileUseCase newInstance(FileRepository fileRepository) {
    return new DownloadFileUseCase(fileRepository);
  }
}
