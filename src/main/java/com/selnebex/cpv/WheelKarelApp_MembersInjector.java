/*
 * Fills the fields of a WheelKarelApp instance with an image loader and a worker factory.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which assigns the field directly. The setters also work on their own with a value already in
 * hand.
 */
package com.selnebex.cpv;

import androidx.hilt.work.HiltWorkerFactory;

import coil3.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WheelKarelApp_MembersInjector implements MembersInjector<WheelKarelApp> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public WheelKarelApp_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<WheelKarelApp> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new WheelKarelApp_MembersInjector(imageLoaderProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(WheelKarelApp instance) {
    // The image loader is set first, so if the worker factory provider then throws, the instance
    // keeps the new image loader but gets no worker factory.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectImageLoader(WheelKarelApp instance, ImageLoader imageLoader) {
    // This is a direct field assignment, so the field must be visible from this package.
    instance.imageLoader = imageLoader;
  }

  public static void injectWorkerFactory(WheelKarelApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
