/*
 * Static URL holders shared across the app; each stays null until assigned.
 */
package app.network;

public class ApiConstants {

    public static String baseApiUrl;
    public static String onlineUrl;
    public static String addTaskUrl;
    public static String taskListUrl;
    public static String livePosterUrl;
}
