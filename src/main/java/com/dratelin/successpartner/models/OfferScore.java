package com.dratelin.successpartner.models;

/**
 * An offer of the score list; discount stays a String because it is shown as text.
 */
public class OfferScore {

    String type;
    String comment;
    String discount;
    String classo;

    public String getType() {
        return type;
    }

    public String getComment() {
        return comment;
    }

    public String getDiscount() {
        return discount;
    }

    public String getClasso() {
        return classo;
    }
}
