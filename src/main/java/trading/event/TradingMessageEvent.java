/*
 * A mutable event that carries an int type plus an optional string or object payload. It exposes
 * public fields alongside matching getters and setters.
 */
package trading.event;

public class TradingMessageEvent {
    public int type;//消息类型
    public String content;//消息内容
    public Object obj;//消息对象

    /**
     * Each constructor sets the type and at most one payload. The other payload stays null until
     * it is set, and toString prints it as null.
     */
    public TradingMessageEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public TradingMessageEvent(int type) {
        this.type = type;
    }

    public TradingMessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public Object getObj() {
        return obj;
    }

    public int getType() {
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
}
