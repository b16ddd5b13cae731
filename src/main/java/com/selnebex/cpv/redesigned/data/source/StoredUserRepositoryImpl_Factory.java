/*
 * Supplies StoredUserRepositoryImpl objects for Dagger, each wrapping the UserDataStoreManager its
 * provider returns when get is called.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.store.UserDataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoredUserRepositoryImpl_Factory implements Factory<StoredUserRepositoryImpl> {
  private final Provider<UserDataStoreManager> userDataStoreManagerProvider;

  public StoredUserRepositoryImpl_Factory(
      Provider<UserDataStoreManager> userDataStoreManagerProvider) {
    this.userDataStoreManagerProvider = userDataStoreManagerProvider;
  }

  @Override
  public StoredUserRepositoryImpl get() {
    // The store manager is resolved here rather than in the constructor, so creating the factory
    // does not build it; each get repeats the lookup.
    return newInstance(userDataStoreManagerProvider.get());
  }

  public static StoredUserRepositoryImpl_Factory create(
      Provider<UserDataStoreManager> userDataStoreManagerProvider) {
    return new StoredUserRepositoryImpl_Factory(userDataStoreManagerProvider);
  }

  public static StoredUserRepositoryImpl newInstance(UserDataStoreManager userDataStoreManager) {
    return new StoredUserRepositoryImpl(userDataStoreManager);
  }
}
