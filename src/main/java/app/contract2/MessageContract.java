/*
 * Pairs one message view, which has loading, empty, content and per-item display hooks, with two
 * presenters typed on it. One presenter receives a loaded MessageListData or an error. The other
 * has a wider set of callbacks for marking, deleting, unread count, paging, the read and refresh
 * toggles, and send results.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.staff_module.code.bean.message.MessageListData;

public class MessageContract {

    public interface MessageView extends Marker {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void showContent();

        void showMessageItem(int index, String json, int total);
    }

    public interface MessagePresenter extends TypedMarker<MessageView> {
        void onMessagesLoaded(MessageListData data);

        void onMessageError(String err);
    }

    public interface MessagePresenter2 extends TypedMarker<MessageView> {
        void onMessageMarked(String id);

        void onMessageDeleted(String id);

        void onMessageFailed(String err);

        void onUnreadCount(int count);

        void onPageChanged(int page);

        void onReadToggled(boolean all);

        void onRefreshToggled(boolean enable);

        void onMessageSent(String result);
    }
}
