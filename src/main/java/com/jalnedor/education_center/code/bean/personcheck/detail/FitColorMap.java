/*
 * Three lists of color grid cells, under COLOR, ACOLOR and BCOLOR. Any of them may be null.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import java.util.List;

public class FitColorMap {

    public List<PersonCheckGridItem> COLOR;
    public List<PersonCheckGridItem> ACOLOR;
    public List<PersonCheckGridItem> BCOLOR;
}
