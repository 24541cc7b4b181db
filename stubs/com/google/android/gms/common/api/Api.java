// Stand-in for Google Play services' Api (play-services-base): the real client needs the Google Play
// services app, which no machine here has. Names an API that GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

public final class Api {
    public Api(String name) {}
}
