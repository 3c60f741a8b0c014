/*
 * A stand-in for the railway web API that the app calls. It serves the app's requests on
 * 127.0.0.1 from its data file, railway-data.json (beside this class on the class path): trains
 * with run days, classes and routes, station positions and PNRs. Each answer is computed from
 * that data, the request and the given Clock; every answer is HTTP 200 with a JSON body whose
 * "response_code" says how it went.
 */
package railwayapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RailwayApiServer {
    private static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-uuuu");
    private static final DateTimeFormatter READ_DMY =
            DateTimeFormatter.ofPattern("d-M-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter READ_YMD =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private final String apiKey;
    private final Clock clock;
    private final JSONArray trains;
    private final JSONArray pnrs;
    private final JSONObject stations;
    private final HttpServer server;

    public RailwayApiServer(String apiKey, Clock clock) throws IOException {
        this.apiKey = apiKey;
        this.clock = clock;
        try {
            JSONObject data = new JSONObject(readData());
            stations = data.getJSONObject("stations");
            trains = data.getJSONArray("trains");
            pnrs = data.getJSONArray("pnrs");
            stationList(); // fails here if a stop names a station the data file lacks
        } catch (JSONException | IllegalStateException e) {
            throw new IOException("railway-data.json is not valid: " + e.getMessage(), e);
        }
        // Port 0 lets the system pick a free loopback port, so the address changes each run and
        // must be read from baseUrl(); the real service has a fixed address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::respond);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static String readData() throws IOException {
        InputStream in = RailwayApiServer.class.getResourceAsStream("railway-data.json");
        if (in == null) {
            throw new IOException("railway-data.json is not on the class path");
        }
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    private void respond(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath()).toString();
        } catch (JSONException | RuntimeException e) {
            body = "{\"response_code\":500,\"error\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path) throws JSONException {
        // The app's paths end with "/"; an empty segment, as in "//route/...", matches nothing.
        String[] p = path.replaceAll("^/|/$", "").split("/", -1);
        if (matches(p, "train_list")) {
            return trainList();
        }
        if (matches(p, "station_list")) {
            return stationList();
        }
        boolean route = matches(p, "route/train/*/apikey/*");
        boolean live = matches(p, "live/train/*/doj/*/apikey/*");
        boolean between = matches(p, "between/source/*/dest/*/date/*/apikey/*");
        boolean pnr = matches(p, "pnr_status/pnr/*/apikey/*");
        if (!route && !live && !between && !pnr) {
            return code(404).put("error", "not found");
        }
        if (!p[p.length - 1].equals(apiKey)) {
            return code(403).put("error", "invalid api key");
        }
        if (route) {
            return route(p[2]);
        } else if (live) {
            return live(p[2], p[4]);
        } else if (between) {
            return between(p[2], p[4], p[6]);
        }
        return pnr(p[2]);
    }

    private static boolean matches(String[] parts, String pattern) {
        String[] want = pattern.split("/");
        if (parts.length != want.length) {
            return false;
        }
        for (int i = 0; i < want.length; i++) {
            if (!want[i].equals("*") && !want[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    private JSONObject route(String number) throws JSONException {
        JSONObject train = train(number);
        if (train == null) {
            return code(204).put("error", "no such train");
        }
        JSONObject header = new JSONObject().put("number", train.getString("number"))
                .put("name", train.getString("name"))
                .put("days", days(train)).put("classes", classes(train));
        JSONArray route = train.getJSONArray("route");
        JSONArray out = new JSONArray();
        for (int i = 0; i < route.length(); i++) {
            JSONObject stop = route.getJSONObject(i);
            JSONObject station = station(stop.getString("code"));
            out.put(new JSONObject().put("no", i + 1).put("code", stop.getString("code"))
                    .put("fullname", name(stop.getString("code")))
                    .put("scharr", stop.getString("arr")).put("schdep", stop.getString("dep"))
                    .put("day", stop.getInt("day")).put("distance", stop.getInt("km"))
                    .put("lat", station.getDouble("lat")).put("lng", station.getDouble("lng")));
        }
        return code(200).put("train", header).put("route", out);
    }

    private JSONObject live(String number, String doj) throws JSONException {
        JSONObject train = train(number);
        LocalDate start = date(doj, READ_YMD);
        if (train == null || start == null) {
            return code(204).put("error", train == null ? "no such train" : "bad date");
        }
        if (!runsOn(train, start)) {
            return code(510).put("error", "train does not run on this day");
        }
        // Position comes only from the timetable and the given Clock, so every train runs exactly
        // on schedule: actual times copy the scheduled ones and no delay is ever reported, unlike
        // a live feed.
        LocalDateTime now = LocalDateTime.now(clock);
        JSONArray route = train.getJSONArray("route");
        JSONArray out = new JSONArray();
        int last = route.length() - 1;
        int reached = -1;
        boolean left = false;
        for (int i = 0; i <= last; i++) {
            JSONObject stop = route.getJSONObject(i);
            // For a run started on day S, a stop with day 2 and arr "06:00" is reached at 06:00 on
            // S plus one day; it counts as arrived once the clock is at or past that moment.
            LocalDate day = start.plusDays(stop.getInt("day") - 1);
            String arr = stop.getString(i == 0 ? "dep" : "arr");
            boolean arrived = !day.atTime(LocalTime.parse(arr)).isAfter(now);
            boolean departed = i == last ? arrived
                    : !day.atTime(LocalTime.parse(stop.getString("dep"))).isAfter(now);
            String status = i == last && arrived ? "Reached destination on time"
                    : departed ? "Departed on time" : arrived ? "Arrived on time"
                    : i == 0 ? "Yet to start" : "Yet to arrive";
            if (arrived) {
                reached = i;
                left = departed;
            }
            out.put(new JSONObject().put("no", i + 1).put("station_", codeAndName(stop.getString("code")))
                    .put("has_arrived", arrived).put("has_departed", departed).put("status", status)
                    .put("scharr", stop.getString("arr")).put("schdep", stop.getString("dep"))
                    .put("actarr", stop.getString("arr")).put("actdep", stop.getString("dep"))
                    .put("scharr_date", DMY.format(day)).put("actarr_date", DMY.format(day))
                    .put("distance", stop.getInt("km")));
        }
        JSONObject at = route.getJSONObject(Math.max(reached, 0));
        String here = label(at.getString("code"));
        String position;
        if (reached < 0) {
            position = "Train is yet to start from " + here;
        } else if (reached == last) {
            position = "Train has reached its destination " + here;
        } else if (left) {
            position = "Train has departed from " + here + " and is heading to "
                    + label(route.getJSONObject(reached + 1).getString("code"));
        } else {
            position = "Train has reached " + here;
        }
        JSONObject current = new JSONObject().put("no", reached + 1).put("distance", at.getInt("km"))
                .put("station_", codeAndName(at.getString("code")));
        return code(200).put("position", position).put("current_station", current).put("route", out);
    }

    private JSONObject between(String from, String to, String dayMonth) throws JSONException {
        LocalDate date = date(dayMonth + "-" + LocalDate.now(clock).getYear(), READ_DMY);
        if (date == null) {
            return code(204).put("error", "bad date");
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < trains.length(); i++) {
            JSONObject train = trains.getJSONObject(i);
            JSONArray route = train.getJSONArray("route");
            int a = indexOf(route, from, 0);
            int b = a < 0 ? -1 : indexOf(route, to, a + 1);
            if (b < 0) {
                continue;
            }
            JSONObject src = route.getJSONObject(a);
            JSONObject dest = route.getJSONObject(b);
            // The date is the day the train leaves the source station; find the day it started.
            if (!runsOn(train, date.minusDays(src.getInt("day") - 1))) {
                continue;
            }
            int minutes = minutes(dest.getInt("day"), dest.getString("arr"))
                    - minutes(src.getInt("day"), src.getString("dep"));
            out.put(new JSONObject().put("number", train.getString("number"))
                    .put("name", train.getString("name"))
                    .put("from", codeAndName(src.getString("code")))
                    .put("to", codeAndName(dest.getString("code")))
                    .put("days", days(train)).put("classes", classes(train))
                    .put("src_departure_time", src.getString("dep"))
                    .put("dest_arrival_time", dest.getString("arr"))
                    .put("travel_time", String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60)));
        }
        return code(200).put("total", out.length()).put("train", out);
    }

    private JSONObject pnr(String number) throws JSONException {
        JSONObject record = null;
        for (int i = 0; i < pnrs.length() && record == null; i++) {
            if (pnrs.getJSONObject(i).getString("pnr").equals(number)) {
                record = pnrs.getJSONObject(i);
            }
        }
        if (record == null) {
            return code(410).put("error", "PNR flushed or not yet generated");
        }
        // Booking and current statuses are read unchanged from the data file, so they never move
        // as time passes, unlike real bookings.
        JSONObject train = train(record.getString("train"));
        LocalDate doj = LocalDate.parse(record.getString("doj"));
        JSONArray route = train.getJSONArray("route");
        JSONObject boarding = route.getJSONObject(indexOf(route, record.getString("from"), 0));
        LocalDate start = doj.minusDays(boarding.getInt("day") - 1);
        JSONArray people = record.getJSONArray("passengers");
        JSONArray out = new JSONArray();
        for (int i = 0; i < people.length(); i++) {
            JSONObject person = people.getJSONObject(i);
            out.put(new JSONObject().put("no", i + 1)
                    .put("booking_status", person.getString("booking_status"))
                    .put("current_status", person.getString("current_status"))
                    .put("coach_position", person.getInt("coach_position")));
        }
        return code(200).put("pnr", number)
                .put("boarding_point", codeAndName(record.getString("from")))
                .put("reservation_upto", codeAndName(record.getString("to")))
                .put("train_name", train.getString("name")).put("train_num", train.getString("number"))
                .put("class", record.getString("class")).put("doj", DMY.format(doj))
                .put("train_start_date", new JSONObject().put("day", start.getDayOfMonth())
                        .put("month", start.getMonthValue()).put("year", start.getYear()))
                .put("chart_prepared", record.getString("chart"))
                .put("total_passengers", out.length()).put("passengers", out);
    }

    private JSONObject trainList() throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < trains.length(); i++) {
            JSONObject train = trains.getJSONObject(i);
            JSONArray route = train.getJSONArray("route");
            out.put(new JSONObject().put("Train no ", Integer.parseInt(train.getString("number")))
                    .put("Train name", train.getString("name"))
                    .put("Starts", name(route.getJSONObject(0).getString("code")))
                    .put("Ends", name(route.getJSONObject(route.length() - 1).getString("code"))));
        }
        return new JSONObject().put("result", new JSONObject().put("response", 200).put("success", out));
    }

    private JSONObject stationList() throws JSONException {
        Map<String, JSONObject> seen = new LinkedHashMap<String, JSONObject>();
        for (int i = 0; i < trains.length(); i++) {
            JSONArray route = trains.getJSONObject(i).getJSONArray("route");
            for (int j = 0; j < route.length(); j++) {
                String code = route.getJSONObject(j).getString("code");
                if (!seen.containsKey(code)) {
                    seen.put(code, new JSONObject().put("Station Name", name(code))
                            .put("Station Code", code));
                }
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject station : seen.values()) {
            out.put(station);
        }
        return new JSONObject().put("result", new JSONObject().put("response", 200).put("stations", out));
    }

    /** The train whose number has the same integer value, so "2951" finds "02951"; else null. */
    private JSONObject train(String number) throws JSONException {
        if (!number.matches("[0-9]{1,9}")) {
            return null;
        }
        for (int i = 0; i < trains.length(); i++) {
            if (Integer.parseInt(trains.getJSONObject(i).getString("number")) == Integer.parseInt(number)) {
                return trains.getJSONObject(i);
            }
        }
        return null;
    }

    /** The index of the first stop at or after index from whose code is the given one, or -1. */
    private static int indexOf(JSONArray route, String code, int from) throws JSONException {
        for (int i = from; i < route.length(); i++) {
            if (route.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    private JSONObject station(String code) {
        JSONObject station = stations.optJSONObject(code);
        if (station == null) {
            throw new IllegalStateException("railway-data.json has no station " + code);
        }
        return station;
    }

    private String name(String code) throws JSONException {
        return station(code).getString("name");
    }

    private String label(String code) throws JSONException {
        return name(code) + " (" + code + ")";
    }

    private JSONObject codeAndName(String code) throws JSONException {
        return new JSONObject().put("code", code).put("name", name(code));
    }

    private static JSONArray days(JSONObject train) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < DAYS.length; i++) {
            out.put(new JSONObject().put("day-code", DAYS[i]).put("runs", runs(train, DAYS[i]) ? "Y" : "N"));
        }
        return out;
    }

    private static JSONArray classes(JSONObject train) throws JSONException {
        JSONArray list = train.getJSONArray("classes");
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            out.put(new JSONObject().put("class-code", list.getJSONObject(i).getString("code"))
                    .put("available", list.getJSONObject(i).getString("available")));
        }
        return out;
    }

    private static boolean runs(JSONObject train, String day) throws JSONException {
        return train.getString("runs").contains(day);
    }

    private static boolean runsOn(JSONObject train, LocalDate start) throws JSONException {
        return runs(train, DAYS[start.getDayOfWeek().getValue() - 1]);
    }

    private static int minutes(int day, String time) {
        LocalTime t = LocalTime.parse(time);
        return (day - 1) * 24 * 60 + t.getHour() * 60 + t.getMinute();
    }

    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text, format);
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static JSONObject code(int responseCode) throws JSONException {
        return new JSONObject().put("response_code", responseCode);
    }
}
