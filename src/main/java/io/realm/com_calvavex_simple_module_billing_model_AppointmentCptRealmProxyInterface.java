/*
 * Declares realmGet$/realmSet$ pairs for eleven billing code fields: a code with its description,
 * a hashed id, four modifier strings, unit and rate amounts, and a unit billing flag.
 */
package io.realm;

public interface com_calvavex_simple_module_billing_model_AppointmentCptRealmProxyInterface {
    public String realmGet$code();
    public String realmGet$description();
    public String realmGet$hashedId();
    public String realmGet$modifierFour();
    public String realmGet$modifierOne();
    public String realmGet$modifierThree();
    public String realmGet$modifierTwo();
    public double realmGet$numberOfUnits();
    /**
     * rate is a boxed Double that may be null, while numberOfUnits and ratePerUnit are primitive
     * doubles that always hold a number.
     */
    public Double realmGet$rate();
    public double realmGet$ratePerUnit();
    public boolean realmGet$unitBillingEnabled();
    public void realmSet$code(String value);
    public void realmSet$description(String value);
    public void realmSet$hashedId(String value);
    public void realmSet$modifierFour(String value);
    public void realmSet$modifierOne(String value);
    public void realmSet$modifierThree(String value);
    public void realmSet$modifierTwo(String value);
    public void realmSet$numberOfUnits(double value);
    public void realmSet$rate(Double value);
    public void realmSet$ratePerUnit(double value);
    public void realmSet$unitBillingEnabled(boolean value);
}
