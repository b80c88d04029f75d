// Stand-in for Cloud Firestore's @ServerTimestamp (see FirebaseFirestore): a Date field left null is
// written with the store's current time. The first commit also imports it as e0_2.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
