/*
 * Holds a points count that Moshi reads from the JSON key available_points; an absent key leaves
 * it at 0.
 */
package com.dratelin.successpartner.models.main;

import com.squareup.moshi.Json;

public class InspirePlusPointsResponse {

    @Json(name = "available_points")
    private int availablePoints;

    public int getAvailablePoints() {
        return this.availablePoints;
    }

    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

}
