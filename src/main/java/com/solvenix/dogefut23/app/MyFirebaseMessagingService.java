/*
 * Extends FirebaseMessagingService with no overrides, so only inherited behaviour runs.
 */
package com.solvenix.dogefut23.app;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
