/*
 * Declares an empty class in this package, with no fields, methods or superclass.
 */
package com.dratelin.successpartner.util;

public class GeofenceTransitionsIntentService {}
