/*
 * Carries an int type code plus either a string content or an object payload, depending on which
 * constructor is used; all three fields are public and can also be changed through setters.
 * toString prints every field, so an unset content or obj shows as null.
 */
package talbevio.event;

/**
 * Description：跟交易中心有关的Event
 */

public class TradingMessageEvent {

    // 通用
    public int type;
    public String content;

    public Object obj;

    public String getType() {
        return content;
    }

    public Object getObj() {
        return obj;
    }

    public int getContent() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TradingMessageEvent{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", obj=" + obj +
                '}';
    }

    /**
     * Content and obj stay null with this constructor.
     */
    public TradingMessageEvent(int type) {
        this.type = type;
    }

    public TradingMessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public TradingMessageEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
