// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served here), written for this app.
package com.bin.david.form.data;

/** A content cell as the cell background format sees it: row and column (from 0), text and row bean. */
public class CellInfo {
    public int row;
    public int col;
    public String value;
    public Object data;

    public CellInfo(int row, int col, String value, Object data) {
        this.row = row;
        this.col = col;
        this.value = value;
        this.data = data;
    }
}
