/*
 * Mutable bean with no checking or formatting. Each getter returns exactly what its setter last
 * stored: null for a text never set and false for a flag never set, so callers that read before
 * filling must handle both.
 */
package in.sylerex.itrain.model;

/**
 * One live-status stop, or one train between two stations; the screens fill the texts they show.
 */
public class Live_Model {
    private String position;
    private String station;
    private String arrival;
    private String arrival_exp;
    private String departure;
    /**
     * The two flags are independent: nothing here stops departed being true while arrived is
     * false.
     */
    private boolean arrived;
    private boolean departed;
    private String mn;
    private String su;
    /**
     * Held as text, so a number such as 02951 keeps its leading zero, which an int would drop.
     */
    private String train_no;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getArrival_exp() {
        return arrival_exp;
    }

    public void setArrival_exp(String arrival_exp) {
        this.arrival_exp = arrival_exp;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public boolean isDeparted() {
        return departed;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getSu() {
        return su;
    }

    public void setSu(String su) {
        this.su = su;
    }

    public String getTrain_no() {
        return train_no;
    }

    public void setTrain_no(String train_no) {
        this.train_no = train_no;
    }
}
