/*
 * Holds one trip record for Realm storage: train details, status, departure and arrival, date,
 * chart, station fields and PNR. Each field has a plain getter and setter with no checks or
 * conversion.
 */
package in.sylerex.itrain.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Trip_Model  extends RealmObject {
    /**
     * A primitive, so a new object starts at 0.
     */
    private int no;
    /**
     * All stored as plain text; no format is enforced, so dates and status keep whatever string
     * was set.
     */
    private String train_detail,status, from, to, date,chart,from_st,to_st;
    /**
     * Realm's primary key, so each stored record is identified by its PNR and no two can share
     * one.
     */
    @PrimaryKey
    private Long PNR;
    private String test;
    public String getTrain_detail() {
        return train_detail;
    }

    public void setTrain_detail(String train_detail) {
        this.train_detail = train_detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getChart() {
        return chart;
    }

    public void setChart(String chart) {
        this.chart = chart;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }



    public Long getPNR() {
        return PNR;
    }

    public void setPNR(Long PNR) {
        this.PNR = PNR;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getFrom_st() {
        return from_st;
    }

    public void setFrom_st(String from_st) {
        this.from_st = from_st;
    }

    public String getTo_st() {
        return to_st;
    }

    public void setTo_st(String to_st) {
        this.to_st = to_st;
    }
}
