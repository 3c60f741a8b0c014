/*
 * Plain holder for one station name, read and written only through its getter and setter.
 */
package in.sylerex.itrain.model;

/**
 * The station named in a map marker's info window.
 */
public class Info_model {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
