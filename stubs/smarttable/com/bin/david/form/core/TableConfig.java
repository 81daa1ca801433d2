// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served here), written for this app.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * How a SmartTable is drawn: whether the table title, the column letters (X sequence) and the row
 * numbers (Y sequence) are shown, the padding above and below each content cell and column title
 * (pixels), the text styles of the column titles (also used for the title and sequences) and the
 * content, the column title row's background and each content cell's colours. Setters chain.
 */
public class TableConfig {
    /** A colour meaning "none given" (a background not drawn, a text colour from the style). */
    public static final int INVALID_COLOR = 0;

    boolean showTableTitle = true;
    boolean showXSequence = true;
    boolean showYSequence = true;
    int verticalPadding = 10;
    int columnTitleVerticalPadding = 10;
    FontStyle columnTitleStyle;
    FontStyle contentStyle;
    BaseBackgroundFormat columnTitleBackground;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;

    TableConfig(Context context) {
        columnTitleStyle = new FontStyle(context, 13, Color.BLACK);
        contentStyle = new FontStyle(context, 13, Color.BLACK);
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        this.contentCellBackgroundFormat = format;
        return this;
    }
}
