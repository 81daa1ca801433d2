/*
 * Groups outfit results into lists under season names and under A, B and C. Any of these lists may
 * be null.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import java.util.List;

public class ClothsItem {
    public List<CollocationResultGrid> SPRING;
    public List<CollocationResultGrid> SUMMER;
    public List<CollocationResultGrid> WINTER;

    public List<CollocationResultGrid> A;
    public List<CollocationResultGrid> B;
    public List<CollocationResultGrid> C;

    @Override
    public String toString() {
        // Only the three season lists are printed; A, B and C are left out.
        return "ClothsItem{" +
                "SPRING=" + SPRING +
                ", SUMMER=" + SUMMER +
                ", WINTER=" + WINTER +
                '}';
    }
}
