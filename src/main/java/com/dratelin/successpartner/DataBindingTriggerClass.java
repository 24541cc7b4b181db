/*
 * Declares an empty public class with no fields or methods.
 */
package com.dratelin.successpartner;

public class DataBindingTriggerClass {
}
