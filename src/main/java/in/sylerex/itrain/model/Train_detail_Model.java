/*
 * Bean for one schedule row. day, distance and id default to 0 and the texts to null until set,
 * and nothing ties the fields together or checks them.
 */
package in.sylerex.itrain.model;

/**
 * One stop of a train's schedule.
 */
public class Train_detail_Model {
    private String name;
    private String code;
    /**
     * Times are strings, so they keep whatever format they were set in and no time arithmetic
     * happens here.
     */
    private String arrival;
    private String departure;
    private int day;
    /**
     * An int, so a fractional distance must be rounded before it reaches setDistance.
     */
    private int distance;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
