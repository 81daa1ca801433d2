/*
 * Two public string fields, cityId and memberNo, with no methods or defaults.
 */
package com.jalnedor.education_center.code.bean.request;

public class PersonCheckRequest {

    public String cityId;
    public String memberNo;

}
