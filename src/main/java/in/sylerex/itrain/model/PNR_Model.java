/*
 * Bean for one passenger row. The two numbers default to 0 and the two texts to null until set,
 * and no field is checked against another.
 */
package in.sylerex.itrain.model;

/**
 * One passenger of a PNR status reply.
 */
public class PNR_Model {
    private int no;
    private int position;
    /**
     * Booking and current status are kept as text exactly as set, with no parsing.
     */
    private String booking;
    private String current;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
