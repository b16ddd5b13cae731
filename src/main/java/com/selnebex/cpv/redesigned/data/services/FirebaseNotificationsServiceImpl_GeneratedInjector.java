/*
 * Hook a component uses to inject fields into an existing FirebaseNotificationsServiceImpl.
 */
package com.selnebex.cpv.redesigned.data.services;

public interface FirebaseNotificationsServiceImpl_GeneratedInjector {
  void injectFirebaseNotificationsServiceImpl(FirebaseNotificationsServiceImpl firebaseNotificationsServiceImpl);
}
