/*
 * Declares paired get and set accessors for a trip record with an int no, a boxed Long PNR and
 * nine String fields for stations, date, train detail, status and chart.
 */
package io.realm;

public interface Trip_ModelRealmProxyInterface{
    public int realmGet$no();
    public void realmSet$no(int value);
    /**
     * PNR is a boxed Long, not the primitive long used by the PNR model, so it can hold null.
     */
    public Long realmGet$PNR();
    public void realmSet$PNR(Long value);
    public String realmGet$test();
    public void realmSet$test(String value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$from_st();
    public void realmSet$from_st(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$to_st();
    public void realmSet$to_st(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$train_detail();
    public void realmSet$train_detail(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$chart();
    public void realmSet$chart(String value);
}
