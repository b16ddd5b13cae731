/*
 * Supplies AuthDataStoreManager objects to a Dagger graph. The Context is taken from its provider
 * only when get() is called.
 */
package com.selnebex.cpv.redesigned.data.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthDataStoreManager_Factory implements Factory<AuthDataStoreManager> {
  private final Provider<Context> contextProvider;

  public AuthDataStoreManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new manager on every call, using whatever Context the provider yields at that
   * moment.
   */
  @Override
  public AuthDataStoreManager get() {
    return newInstance(contextProvider.get());
  }

  public static AuthDataStoreManager_Factory create(Provider<Context> contextProvider) {
    return new AuthDataStoreManager_Factory(contextProvider);
  }

  public static AuthDataStoreManager newInstance(Context context) {
    return new AuthDataStoreManager(context);
  }
}
