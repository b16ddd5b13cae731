/*
 * Supplies UserDataStoreManager objects to a Dagger graph from a Context provider and a kotlinx
 * Json provider, and resolves both only inside get().
 */
package com.selnebex.cpv.redesigned.data.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class UserDataStoreManager_Factory implements Factory<UserDataStoreManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  public UserDataStoreManager_Factory(Provider<Context> contextProvider,
      Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Each call builds a new manager. The Context is fetched before the Json instance, matching the
   * constructor's parameter order.
   */
  @Override
  public UserDataStoreManager get() {
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static UserDataStoreManager_Factory create(Provider<Context> contextProvider,
      Provider<Json> jsonProvider) {
    return new UserDataStoreManager_Factory(contextProvider, jsonProvider);
  }

  /**
   * Builds directly from the given objects without using any provider.
   */
  public static UserDataStoreManager newInstance(Context context, Json json) {
    return new UserDataStoreManager(context, json);
  }
}
