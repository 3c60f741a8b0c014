package in.sylerex.itrain.uttils;

public class Url_Uttil {
    public static String baseURL = "http://api.railwayapi.com/";
    public static String getApiKey;
    /**
     * The key with a trailing slash, from getApiKey's value at the time of the call.
     */
    public static String apiKey() {
        return getApiKey + "/";
    }
}
