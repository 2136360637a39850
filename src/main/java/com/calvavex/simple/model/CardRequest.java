/*
 * Mutable holder for a card request: brand, nickname, billing zip, last four digits, expiry month
 * and year, and two token or id fields. Each field has a plain getter and setter pair, and none of
 * them validates its input.
 */
package com.calvavex.simple.model;

public final class CardRequest {

    /**
     * Starts as the string value of CardBrand.Unknown, so a request whose brand is never set
     * carries that value rather than null.
     */
    public String brand = CardBrand.Unknown.getStringValue();

    public String nickname;

    public String addressZip;

    public String last4;

    /**
     * Plain ints with no range check: an unset month or year reads 0, and the setters accept any
     * value, such as a month of 13.
     */
    public int expMonth;

    public int expYear;

    public String customCardToken;

    public String customStripeCardId;

    public final String getAddressZip() {
        return addressZip;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getCustomCardToken() {
        return customCardToken;
    }

    public final String getCustomStripeCardId() {
        return customStripeCardId;
    }

    public final int getExpMonth() {
        return expMonth;
    }

    public final int getExpYear() {
        return expYear;
    }

    public final String getLast4() {
        return last4;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setAddressZip(final String addressZip) {
        this.addressZip = addressZip;
    }

    public final void setBrand(final String brand) {
        this.brand = brand;
    }

    public final void setCustomCardToken(final String customCardToken) {
        this.customCardToken = customCardToken;
    }

    public final void setCustomStripeCardId(final String customStripeCardId) {
        this.customStripeCardId = customStripeCardId;
    }

    public final void setExpMonth(final int expMonth) {
        this.expMonth = expMonth;
    }

    public final void setExpYear(final int expYear) {
        this.expYear = expYear;
    }

    public final void setLast4(final String last4) {
        this.last4 = last4;
    }

    public final void setNickname(final String nickname) {
        this.nickname = nickname;
    }
}
