/*
 * Fills the notificationsManager field of MainActivity from a provider. injectMembers resolves the
 * provider once per call and hands the value to the static injectNotificationsManager, which
 * writes the field directly.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity;

import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  public MainActivity_MembersInjector(Provider<NotificationsManager> notificationsManagerProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new MainActivity_MembersInjector(notificationsManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectNotificationsManager(MainActivity instance,
      NotificationsManager notificationsManager) {
    // A direct write from another class only compiles while the field stays non-private and
    // non-final, and it replaces any value already set.
    instance.notificationsManager = notificationsManager;
  }
}
