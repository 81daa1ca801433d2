/*
 * Fixed set of three modes, with no fields or methods beyond those every enum has.
 */
package com.jalnedor.staff_module.code.bean;

public enum FACE_MODE {
    TENCENT,
    ZHIMACREDIT,
    ESIGN
}
