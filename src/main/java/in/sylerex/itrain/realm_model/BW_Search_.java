/*
 * Stores a between-stations search in Realm, keyed by an int id, with the from and to fields and
 * the from_st and to_st fields. Each field has a realmGet$ or realmSet$ method required by
 * BW_Search_RealmProxyInterface. The public getters and setters only call those methods.
 */
package in.sylerex.itrain.realm_model;

import io.realm.BW_Search_RealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The interface fixes the realmGet$ and realmSet$ method names, so a renamed field needs matching
 * renamed methods.
 */
public class BW_Search_ extends RealmObject implements BW_Search_RealmProxyInterface{
    /**
     * Primary key, so saving another object with the same id through an update-style copy replaces
     * the stored row.
     */
    @PrimaryKey
    private int id;
    private String from;
    private String to;
    private String from_st;
    private String to_st;

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public String realmGet$from_st() {
        return from_st;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public String realmGet$to_st() {
        return to_st;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
    }

    @Override
    public void realmSet$from_st(String from_st) {
        this.from_st = from_st;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }

    @Override
    public void realmSet$to_st(String to_st) {
        this.to_st = to_st;
    }

    /**
     * Getters and setters go through realmGet$ and realmSet$ rather than the fields, so any
     * override of those methods also changes what callers read and write.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getFrom() {
        return realmGet$from();
    }

    public void setFrom(String from) {
        realmSet$from(from);
    }

    public String getTo() {
        return realmGet$to();
    }

    public void setTo(String to) {
        realmSet$to(to);
    }

    public String getFrom_st() {
        return realmGet$from_st();
    }

    public void setFrom_st(String from_st) {
        realmSet$from_st(from_st);
    }

    public String getTo_st() {
        return realmGet$to_st();
    }

    public void setTo_st(String to_st) {
        realmSet$to_st(to_st);
    }
}
