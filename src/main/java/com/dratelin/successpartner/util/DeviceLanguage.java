package com.dratelin.successpartner.util;

import java.util.Locale;

public class DeviceLanguage {

    //Method to get Device Language function
    public static String getDeviceLanguage() {
        // getDisplayLanguage returns the language name localized for the default locale, not an
        // ISO code, so the result differs per device setting.
        Locale current = Locale.getDefault();
        return current.getDisplayLanguage();
    }

}
