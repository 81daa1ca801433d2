// Part of the stand-in for the app's backend, which can't be had here: one page of a list in the
// app's BaseListBean shape {"list":[...],"total":"n"} (currPage is 1-based; total counts the whole list).
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class Page<T> {

    final List<T> list;
    final String total;

    private Page(List<T> list, int total) {
        this.list = list;
        this.total = String.valueOf(total);
    }

    /** A pageSize of 0 or less means the whole list. */
    public static <T> Page<T> of(List<T> all, int currPage, int pageSize) {
        if (pageSize <= 0) {
            return new Page<T>(new ArrayList<T>(all), all.size());
        }
        int from = Math.max(currPage, 1) - 1;
        from = (int) Math.min((long) from * pageSize, all.size());
        int to = (int) Math.min((long) from + pageSize, all.size());
        return new Page<T>(new ArrayList<T>(all.subList(from, to)), all.size());
    }
}
