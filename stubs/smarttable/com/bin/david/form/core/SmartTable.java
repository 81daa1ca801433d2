// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served here), written for this app.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.style.FontStyle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table of beans. setData reads the bean class's @SmartColumn fields (its own and inherited) by
 * reflection, in id order, as columns titled with their names, and each bean as a row of their
 * values as text (null as empty). onMeasure sizes each column to its widest text plus padding and
 * the table to its rows; onDraw draws, from the top, the @SmartTable name (when shown), the column
 * letters and row numbers (when shown), the column titles over the column title background, and
 * the rows in the content style, each cell coloured by the content cell background format, with
 * a thin grid. A table wider than the view is dragged sideways; fixed columns stay at the left.
 */
public class SmartTable<T> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TableConfig config;
    private final int horizontalPadding;

    /** What is drawn, in plain fields: the title, the column titles and each row's cell texts. */
    public String tableName;
    /**
     * These public lists and tableName belong to this stub only. The library keeps a table's data
     * in a TableData.
     */
    public final List<String> columnTitles = new ArrayList<>();
    public final List<List<String>> rows = new ArrayList<>();
    private final List<Boolean> fixedColumns = new ArrayList<>();
    private List<T> data = new ArrayList<>();

    /** Sizes in pixels from the last layoutTable(). */
    private int[] columnWidths = new int[0];
    private int sequenceWidth;
    private int tableTitleHeight;
    private int sequenceHeight;
    private int columnTitleHeight;
    private int rowHeight;
    /** How far the table is dragged to the left. */
    private int scrollOffset;
    private float lastX;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new TableConfig(context);
        horizontalPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics()));
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Shows the beans (an empty or null list shows nothing: its class, and so its columns, is unknown). */
    public void setData(List<T> data) {
        // Nothing is returned here, unlike the library's setData, which hands back the table data
        // it builds.
        this.data = data != null ? data : new ArrayList<T>();
        tableName = null;
        columnTitles.clear();
        rows.clear();
        fixedColumns.clear();
        scrollOffset = 0;
        if (!this.data.isEmpty()) {
            Class<?> type = this.data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table =
                    type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            tableName = table != null ? table.name() : null;
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(SmartColumn.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            Collections.sort(fields, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    return Integer.compare(a.getAnnotation(SmartColumn.class).id(), b.getAnnotation(SmartColumn.class).id());
                }
            });
            for (Field field : fields) {
                columnTitles.add(field.getAnnotation(SmartColumn.class).name());
                fixedColumns.add(field.getAnnotation(SmartColumn.class).fixed());
            }
            for (T bean : this.data) {
                List<String> cells = new ArrayList<>();
                for (Field field : fields) {
                    Object value;
                    try {
                        value = field.get(bean);
                    } catch (IllegalAccessException e) {
                        value = null;
                    }
                    cells.add(value == null ? "" : String.valueOf(value));
                }
                rows.add(cells);
            }
        }
        requestLayout();
        invalidate();
    }

    private int textWidth(String text) {
        return (int) Math.ceil(paint.measureText(text));
    }

    private int textHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    private void layoutTable() {
        int count = columnTitles.size();
        columnWidths = new int[count];
        config.columnTitleStyle.fillPaint(paint);
        columnTitleHeight = textHeight() + 2 * config.columnTitleVerticalPadding;
        for (int c = 0; c < count; c++) {
            columnWidths[c] = textWidth(columnTitles.get(c));
        }
        tableTitleHeight = config.showTableTitle && !TextUtils.isEmpty(tableName) ? columnTitleHeight : 0;
        sequenceHeight = config.showXSequence ? columnTitleHeight : 0;
        sequenceWidth = config.showYSequence ? textWidth(String.valueOf(rows.size())) + 2 * horizontalPadding : 0;
        config.contentStyle.fillPaint(paint);
        rowHeight = textHeight() + 2 * config.verticalPadding;
        for (List<String> cells : rows) {
            for (int c = 0; c < count; c++) {
                columnWidths[c] = Math.max(columnWidths[c], textWidth(cells.get(c)));
            }
        }
        for (int c = 0; c < count; c++) {
            columnWidths[c] += 2 * horizontalPadding;
        }
    }

    private int tableWidth() {
        int width = sequenceWidth;
        for (int columnWidth : columnWidths) {
            width += columnWidth;
        }
        return width;
    }

    private int tableHeight() {
        return columnTitles.isEmpty() ? 0
                : tableTitleHeight + sequenceHeight + columnTitleHeight + rows.size() * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutTable();
        int width = (columnTitles.isEmpty() ? 0 : tableWidth()) + getPaddingLeft() + getPaddingRight();
        int height = tableHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private int maxScrollOffset() {
        return Math.max(0, tableWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (columnTitles.isEmpty() || maxScrollOffset() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollOffset = Math.max(0, Math.min(maxScrollOffset(), scrollOffset + Math.round(lastX - event.getX())));
            invalidate();
        }
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (columnTitles.isEmpty()) {
            return;
        }
        layoutTable();
        scrollOffset = Math.min(scrollOffset, maxScrollOffset());
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (tableTitleHeight > 0) {
            int visibleWidth = Math.min(tableWidth(), getWidth() - left - getPaddingRight());
            drawCell(canvas, new Rect(left, top, left + visibleWidth, top + tableTitleHeight), tableName,
                    config.columnTitleStyle, TableConfig.INVALID_COLOR, false);
            top += tableTitleHeight;
        }
        // A fixed column scrolled past the left edge stays there, right of the fixed ones before
        // it; the scrolling columns are drawn only right of those pinned columns.
        int[] columnLefts = new int[columnWidths.length];
        int x = left + sequenceWidth;
        int pinnedRight = x;
        for (int c = 0; c < columnWidths.length; c++) {
            columnLefts[c] = x - scrollOffset;
            if (fixedColumns.get(c) && columnLefts[c] <= pinnedRight) {
                columnLefts[c] = pinnedRight;
                pinnedRight += columnWidths[c];
            }
            x += columnWidths[c];
        }
        canvas.save();
        canvas.clipRect(pinnedRight, 0, getWidth(), getHeight());
        for (int c = 0; c < columnWidths.length; c++) {
            if (!fixedColumns.get(c)) {
                drawColumn(canvas, c, columnLefts[c], top);
            }
        }
        canvas.restore();
        for (int c = 0; c < columnWidths.length; c++) {
            if (fixedColumns.get(c)) {
                drawColumn(canvas, c, columnLefts[c], top);
            }
        }
        if (sequenceWidth > 0) {
            int y = top + sequenceHeight + columnTitleHeight;
            drawCell(canvas, new Rect(left, top, left + sequenceWidth, y), "", config.columnTitleStyle,
                    TableConfig.INVALID_COLOR, true);
            for (int r = 0; r < rows.size(); r++, y += rowHeight) {
                drawCell(canvas, new Rect(left, y, left + sequenceWidth, y + rowHeight), String.valueOf(r + 1),
                        config.columnTitleStyle, TableConfig.INVALID_COLOR, true);
            }
        }
    }

    private void drawColumn(Canvas canvas, int c, int x, int top) {
        int right = x + columnWidths[c];
        int y = top;
        if (sequenceHeight > 0) {
            drawCell(canvas, new Rect(x, y, right, y + sequenceHeight), letters(c), config.columnTitleStyle,
                    TableConfig.INVALID_COLOR, true);
            y += sequenceHeight;
        }
        drawCell(canvas, new Rect(x, y, right, y + columnTitleHeight), columnTitles.get(c), config.columnTitleStyle,
                TableConfig.INVALID_COLOR, true);
        y += columnTitleHeight;
        for (int r = 0; r < rows.size(); r++, y += rowHeight) {
            Rect rect = new Rect(x, y, right, y + rowHeight);
            String text = rows.get(r).get(c);
            int textColor = TableConfig.INVALID_COLOR;
            if (config.contentCellBackgroundFormat != null) {
                CellInfo cell = new CellInfo(r, c, text, data.get(r));
                config.contentCellBackgroundFormat.drawBackground(canvas, rect, cell, paint);
                textColor = config.contentCellBackgroundFormat.getTextColor(cell);
            }
            drawCell(canvas, rect, text, config.contentStyle, textColor, false);
        }
    }

    /**
     * Draws a cell's text centred in its rect, with a grid line round it; a title-row cell (column
     * title, column letter, row number) first gets the column title background.
     */
    private void drawCell(Canvas canvas, Rect rect, String text, FontStyle style, int textColor, boolean titleRow) {
        if (titleRow && config.columnTitleBackground != null) {
            config.columnTitleBackground.drawBackground(canvas, rect, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFE0E0E0);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        style.fillPaint(paint);
        if (textColor != TableConfig.INVALID_COLOR) {
            paint.setColor(textColor);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }

    /** A column's letters: A to Z, then AA, AB and so on. */
    private static String letters(int index) {
        String text = "";
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            text = (char) ('A' + (n - 1) % 26) + text;
        }
        return text;
    }
}
