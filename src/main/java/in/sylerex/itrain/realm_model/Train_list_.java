/*
 * Stores one train in Realm: an int id key, name, from, to and a number kept as text.
 * Train_LIst_Adapter shows these rows and copies every field into a Recent_search_Model when one
 * is tapped. Public getters and setters delegate to the realmGet$ and realmSet$ methods of
 * Train_list_RealmProxyInterface.
 */
package in.sylerex.itrain.realm_model;

import io.realm.RealmObject;
import io.realm.Train_list_RealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class Train_list_ extends RealmObject implements Train_list_RealmProxyInterface {
    /**
     * This id becomes the primary key of the recent-search entry, so it must stay stable for a
     * given train.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String from;
    /**
     * to and number share one declaration, and both are plain strings with no format enforced.
     */
    private String to,number;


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

    /**
     * Accessors go through realmGet$ and realmSet$, never the fields directly.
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
}
