package app.network;

/**
 * Mutable static strings set elsewhere at runtime; null until assigned.
 */
public class ApiConstants {

    public static String stringConstant1;
    public static String stringConstant2;
    public static String stringConstant3;
    public static String stringConstant4;
    public static String stringConstant5;
}
