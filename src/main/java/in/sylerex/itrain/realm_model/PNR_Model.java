/*
 * Keeps a PNR record in Realm: the long pnr key, a name, the from and to fields, the from_stat and
 * to_stat fields, and doj. Every field is private. It is read and written through realmGet$ and
 * realmSet$ methods declared by PNR_ModelRealmProxyInterface. The public getters and setters only
 * delegate to those methods, so they stay the single path to the data. All fields except pnr are
 * plain strings, and the class checks no format or value.
 */
package in.sylerex.itrain.realm_model;

import io.realm.PNR_ModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The interface fixes the accessor names, so adding a field means adding its realmGet$ and
 * realmSet$ pair with exactly matching names.
 */
public class PNR_Model extends RealmObject implements PNR_ModelRealmProxyInterface{
    /**
     * pnr is a long key, so a ten-digit PNR fits, and saving the same pnr through
     * copyToRealmOrUpdate replaces the earlier row.
     */
    @PrimaryKey
    private long pnr;
    private String name;
    private String from;
    private String to;
    private String from_stat;
    private String to_stat;
    /**
     * doj is kept as free text, so any date format is stored as given, and comparing or sorting by
     * it works on characters, not on dates.
     */
    private String doj;

    @Override
    public String realmGet$doj() {
        return doj;
    }

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public String realmGet$from_stat() {
        return from_stat;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$pnr() {
        return pnr;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public String realmGet$to_stat() {
        return to_stat;
    }

    @Override
    public void realmSet$doj(String doj) {
        this.doj = doj;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
    }

    @Override
    public void realmSet$from_stat(String from_stat) {
        this.from_stat = from_stat;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pnr(long pnr) {
        this.pnr = pnr;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }

    @Override
    public void realmSet$to_stat(String to_stat) {
        this.to_stat = to_stat;
    }


    /**
     * The getter returns the long as stored. A caller that shows it needs no parsing, but turning
     * a text PNR into this value is the caller's job.
     */
    public long getPnr() {
        return realmGet$pnr();
    }

    /**
     * Changing pnr on an object already stored changes its primary key. New PNRs should be set
     * before the object is saved.
     */
    public void setPnr(long pnr) {
        realmSet$pnr(pnr);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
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

    public String getFrom_stat() {
        return realmGet$from_stat();
    }

    public void setFrom_stat(String from_stat) {
        realmSet$from_stat(from_stat);
    }

    public String getTo_stat() {
        return realmGet$to_stat();
    }

    public void setTo_stat(String to_stat) {
        realmSet$to_stat(to_stat);
    }


    public String getDoj() {
        return realmGet$doj();
    }

    public void setDoj(String doj) {
        realmSet$doj(doj);
    }

}
