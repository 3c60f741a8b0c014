/*
 * Holds one recent train search in Realm: an int id key, name, from, to and number.
 * Train_LIst_Adapter fills it from a tapped Train_list_, and Recent_Search_Adapter shows it.
 * Public getters and setters delegate to the realmGet$ and realmSet$ methods of
 * Recent_search_ModelRealmProxyInterface.
 */
package in.sylerex.itrain.realm_model;

import io.realm.RealmObject;
import io.realm.Recent_search_ModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class Recent_search_Model extends RealmObject implements Recent_search_ModelRealmProxyInterface{
    /**
     * Train_LIst_Adapter fills this with the train's own id, so each train keeps at most one
     * recent entry.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String from;
    private String to;
    /**
     * The number is kept as text and is sent unchanged as the "train_no" extra when a recent card
     * is tapped.
     */
    private String number;

    /**
     * Accessors call realmGet$ and realmSet$ rather than touching the fields.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTo() {
        return realmGet$to();
    }

    public void setTo(String to) {
        realmSet$to(to);
    }

    public String getFrom() {
        return realmGet$from();
    }

    public void setFrom(String from) {
        realmSet$from(from);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }
}
