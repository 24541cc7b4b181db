/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.dratelin.successpartner.util;

public class GeofenceErrorMessages {}
