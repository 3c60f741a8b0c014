package in.sylerex.itrain.uttils;

public class Url_Uttil {
    public static String baseURL = "http://api.railwayapi.com/";
    public static String getApiKey;
    /**
     * Evaluated once when the class loads, from getApiKey's value at that moment; assigning
     * getApiKey later does not change apiKey.
     */
    public static String apiKey = getApiKey + "/";
}
