package app.util;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive dp. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // This is the width in the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Gives the last row of a list a bottom margin of marginDp and every other row none.
     */
    public static void setLastItemBottomMargin(Context context, RecyclerView.ViewHolder holder, int position, int count, int marginDp) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only MarginLayoutParams carry margins. Rows with other params are left as they are.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = position == count - 1 ? dpToPx(context, marginDp) : 0;
            // Setting the params again requests a layout, so the new margin is applied.
            holder.itemView.setLayoutParams(params);
        }
    }

    /**
     * Gives the last item of a horizontal list a right margin of marginDp and every other item none.
     */
    public static void setLastItemRightMargin(Context context, RecyclerView.ViewHolder holder, int position, int count, int marginDp) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = position == count - 1 ? dpToPx(context, marginDp) : 0;
            holder.itemView.setLayoutParams(params);
        }
    }
}
