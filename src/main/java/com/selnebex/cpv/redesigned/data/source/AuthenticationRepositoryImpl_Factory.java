/*
 * Supplies AuthenticationRepositoryImpl objects for Dagger, built around an AuthenticationApi that
 * is resolved from its provider on every get call.
 */
package com.selnebex.cpv.redesigned.data.source;

import com.selnebex.cpv.redesigned.data.retrofit.AuthenticationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRepositoryImpl_Factory implements Factory<AuthenticationRepositoryImpl> {
  private final Provider<AuthenticationApi> authenticationApiProvider;

  public AuthenticationRepositoryImpl_Factory(
      Provider<AuthenticationApi> authenticationApiProvider) {
    this.authenticationApiProvider = authenticationApiProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    return newInstance(authenticationApiProvider.get());
  }

  public static AuthenticationRepositoryImpl_Factory create(
      Provider<AuthenticationApi> authenticationApiProvider) {
    return new AuthenticationRepositoryImpl_Factory(authenticationApiProvider);
  }

  /**
   * Passes the api straight to the constructor; get uses this path, and callers already holding an
   * AuthenticationApi can use it to skip the provider.
   */
  public static AuthenticationRepositoryImpl newInstance(AuthenticationApi authenticationApi) {
    return new AuthenticationRepositoryImpl(authenticationApi);
  }
}
