package io.realm;

/**
 * Realm field accessors for the PNR model, one get/set pair per persisted field.
 */
public interface PNR_ModelRealmProxyInterface{
    /**
     * pnr is an int, so it holds at most 2147483647.
     */
    public int realmGet$pnr();
    public void realmSet$pnr(int value);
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
    public String realmGet$doj();
    public void realmSet$doj(String value);
}
