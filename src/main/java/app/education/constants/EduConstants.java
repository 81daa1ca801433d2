/*
 * Shared constants: the Parcelable creator field name and two integer type codes, 1 and 2.
 */
package app.education.constants;

public class EduConstants {

    // Parcelable 的 CREATOR 字段名
    public final static String CREATOR_KEY = "CREATOR";
    public final static int TYPE_FIRST = 1;
    public final static int TYPE_SECOND = 2;

}
