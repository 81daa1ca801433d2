/*
 * Sends message-center requests through one MessageApiClient and reports each reply to the view
 * via MessageContract.MessagePresenter or MessagePresenter2, whichever the request uses and the
 * view implements. The list request forwards a MessageListData, while the other four convert a
 * loosely typed payload: the two type lookups read it as a boolean and the two fetches as an int.
 * On code 10000 with a null payload, each method sends a fixed text to its error callback instead
 * of calling the success one. Replies for an interface the view lacks are dropped.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.code.bean.message.MessageListData;
import com.jalnedor.staff_module.code.bean.message.MessageType;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.MessageContract;
import app.course.api.MessageApiClient;

public class MessagePresenter implements MessageContract.MessageView {
    public TypedMarker<MessageContract.MessageView> view;
    public MessageApiClient model;

    public MessagePresenter(TypedMarker<MessageContract.MessageView> view) {
        this.view = view;
        this.model = new MessageApiClient();
    }
    @Override
    public void showMessageItem(int type, String content, int code) {
        // type, content and code are passed to getMessageList by position. A code 10000 reply with
        // null data becomes the error "response is null", so onMessagesLoaded never receives null.
        model.getMessageList(type, content, code, new DataCallback<BaseJsonBean<MessageListData>>() {
            @Override
            public void onSuccess(BaseJsonBean<MessageListData> data) {
                if(view instanceof MessageContract.MessagePresenter){
                    MessageContract.MessagePresenter vs=(MessageContract.MessagePresenter)view;
                    if(data.getCode()==10000){
                        MessageListData response=data.getData();
                        if(response!=null){
                            vs.onMessagesLoaded(response);
                        }else{
                            vs.onMessageError("response is null");
                        }
                    }else{
                        vs.onMessageError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MessageContract.MessagePresenter){
                    MessageContract.MessagePresenter vs=(MessageContract.MessagePresenter)view;
                    vs.onMessageError(error);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Requests MessageType.SYSTEM. The payload is turned into text and read by
        // Boolean.parseBoolean, which ignores case: a Boolean true or the string "TRUE" gives
        // true, while "1", "yes" or any other text gives false without an error.
        model.getMessagesByType(MessageType.SYSTEM, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    if(data.getCode()==10000){
                        Object obj=data.getData();
                        if(obj!=null){
                            vs.onRefreshToggled(Boolean.parseBoolean(obj.toString()));
                        }else{
                            vs.onMessageFailed("response data is null");
                        }
                    }else{
                        vs.onMessageFailed(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    vs.onMessageFailed(error);
                }
            }
        });

    }

    @Override
    public void hideLoading() {
        // Same boolean parse as showLoading but for MessageType.TASK, reported through
        // onReadToggled. Every error here, including a null payload, goes to onMessageDeleted
        // rather than onMessageFailed, so the view can tell the two requests apart by callback.
        model.getMessagesByType(MessageType.TASK, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    if(data.getCode()==10000){
                        Object obj=data.getData();
                        if(obj!=null){
                            vs.onReadToggled(Boolean.parseBoolean(obj.toString()));
                        }else{
                            vs.onMessageDeleted("response data is null");
                        }
                    }else{
                        vs.onMessageDeleted(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    vs.onMessageDeleted(error);
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        // Worked cases for the conversion below: Integer 5 or Long 5 gives onUnreadCount(5) via
        // intValue; Double 2.9 gives 2 because intValue truncates; a Long outside the int range
        // keeps only its low 32 bits; the string "12" gives 12 by parsing.
        model.getSystemMessages(new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    if(data.getCode()==10000){
                        Object obj=data.getData();
                        if(obj!=null){
                            // A numeric payload is read through intValue; any other payload goes
                            // through Integer.parseInt, which throws NumberFormatException if its
                            // text is not a plain integer; it is not caught here.
                            vs.onUnreadCount(obj instanceof Number ? ((Number) obj).intValue() : Integer.parseInt(obj.toString()));
                        }else{
                            vs.onMessageSent("response data is null");
                        }
                    }else{
                        vs.onMessageSent(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    vs.onMessageSent(error);
                }
            }
        });
    }

    @Override
    public void showContent() {
        // Uses getTaskMessages and reports through onPageChanged and onMessageMarked; the count is
        // converted exactly as in showEmpty, so a string such as " 3" with a leading space makes
        // parseInt throw.
        model.getTaskMessages(new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    if(data.getCode()==10000){
                        Object obj=data.getData();
                        if(obj!=null){
                            // Same parse rule as the count above: a non-numeric payload whose text
                            // is not an integer throws inside the callback.
                            vs.onPageChanged(obj instanceof Number ? ((Number) obj).intValue() : Integer.parseInt(obj.toString()));
                        }else{
                            vs.onMessageMarked("response data is null");
                        }
                    }else{
                        vs.onMessageMarked(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MessageContract.MessagePresenter2){
                    MessageContract.MessagePresenter2 vs=(MessageContract.MessagePresenter2)view;
                    vs.onMessageMarked(error);
                }
            }
        });
    }
}
