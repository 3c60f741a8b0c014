/*
 * Declares paired get and set accessors for a recent-search record with an int id and four String
 * fields, where number is text.
 */
package io.realm;

public interface Recent_search_ModelRealmProxyInterface{
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
}
