/*
 * Stores one station in Realm as an int id key, a code and a name. Public getters and setters
 * delegate to the realmGet$ and realmSet$ methods that Station_listRealmProxyInterface requires.
 */
package in.sylerex.itrain.realm_model;

import io.realm.RealmObject;
import io.realm.Station_listRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class Station_list extends RealmObject implements Station_listRealmProxyInterface{
    @PrimaryKey
    private int id;
    /**
     * Station_List_adap shows this under the name. When a station is picked, it is copied into
     * Train_BW_Search's from_code or to_code.
     */
    private String code;
    private String name;

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$code() {
        return code;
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
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
