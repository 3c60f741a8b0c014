/*
 * Declares paired get and set accessors for a PNR record with a primitive long pnr and six String
 * fields: the two station pairs, name and doj.
 */
package io.realm;

public interface PNR_ModelRealmProxyInterface{
    /**
     * pnr is a long, so it holds a ten-digit PNR.
     */
    public long realmGet$pnr();
    public void realmSet$pnr(long value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$from_stat();
    public void realmSet$from_stat(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$to_stat();
    public void realmSet$to_stat(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * doj is a String rather than a date type.
     */
    public String realmGet$doj();
    public void realmSet$doj(String value);
}
