/*
 * Declares paired get and set accessors for a search record with an int id and four String fields:
 * from, from_st, to and to_st.
 */
package io.realm;

public interface BW_Search_RealmProxyInterface{
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$from_st();
    public void realmSet$from_st(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$to_st();
    public void realmSet$to_st(String value);
}
