/*
 * Declares get and set accessor pairs for a station entry: int id, code and name strings.
 */
package io.realm;

public interface Station_listRealmProxyInterface{
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
