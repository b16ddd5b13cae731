/*
 * Provides a NotificationsManager by asking AppModule.provideNotificationsManager, which takes no
 * inputs, so no providers are held. Each get call invokes the module method again. Whether the
 * same manager comes back depends entirely on that method.
 */
package com.selnebex.cpv.redesigned.core.di;

import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A provider-method factory for the AppModule class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideNotificationsManagerFactory implements Factory<NotificationsManager> {
  private final AppModule module;

  public AppModule_ProvideNotificationsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public NotificationsManager get() {
    return provideNotificationsManager(module);
  }

  public static AppModule_ProvideNotificationsManagerFactory create(AppModule module) {
    return new AppModule_ProvideNotificationsManagerFactory(module);
  }

  public static NotificationsManager provideNotificationsManager(AppModule instance) {
    // A null manager from the module is converted into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsManager());
  }
}
