/*
 * Gives each bindable variable name a fixed integer id, counting up from zero; the mapper's name
 * lookup in DataBinderMapperImpl pairs these same ids with names.
 */
package com.dratelin.successpartner;

public class BR {
    public static final int _all = 0;
    public static final int currentPosition = 1;
    public static final int handler = 2;
    public static final int imgUrl = 3;
    public static final int order = 4;
    public static final int partnerProduct = 5;
    public static final int position = 6;
    public static final int prefs = 7;
    public static final int selectedPosition = 8;
    public static final int text = 9;
}
