/*
 * Declares the injection entry point for FirebaseService.
 */
package com.galvemex.mobileapps.userinterface.firebase;

public interface FirebaseService_GeneratedInjector {
  void injectFirebaseService(FirebaseService firebaseService);
}
