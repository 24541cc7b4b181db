// Stand-in for Google Play services location's LocationSettingsRequest (play-services-location): the
// real settings check runs in the Google Play services app, which no machine here has. The stand-in
// check only looks at whether a location provider is on, so the request keeps nothing.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {}

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest r) { return this; }

        public Builder setAlwaysShow(boolean show) { return this; }

        public LocationSettingsRequest build() { return new LocationSettingsRequest(); }
    }
}
