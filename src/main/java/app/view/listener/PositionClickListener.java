package app.view.listener;

import android.view.View;

/**
 * A click listener of a binding: hands each click to the binding with the id it was created with.
 */
public class PositionClickListener implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int viewId, View view);
    }

    private final ItemClickListener listener;
    private final int viewId;

    /**
     * The id is fixed when the listener is made, so each view id needs its own listener. The
     * clicked view is passed along too.
     */
    public PositionClickListener(ItemClickListener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(viewId, v);
    }
}
