/*
 * Callback that passes four strings named province, city, district and street, in that order.
 */
package app.callback;

public interface StringQuadCallback {
    void onResult(String province, String city, String district, String street);
}
