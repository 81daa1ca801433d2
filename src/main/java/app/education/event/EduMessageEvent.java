/*
 * A mutable event message: an int type code plus either a String content or an arbitrary Object
 * payload. Each constructor sets the type and at most one payload and leaves the other null. The
 * fields are public and also have setters, so any holder can change an event after it is built.
 */
package app.education.event;

public class EduMessageEvent {
    public int type;
    public String content;
    public Object obj;

    public EduMessageEvent(int type) {
        this.type = type;
    }

    public EduMessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public EduMessageEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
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

    /**
     * A null content prints as null inside the quotes, because string concatenation turns null
     * into that text.
     */
    @Override
    public String toString() {
        return "EduMessageEvent{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", obj=" + obj +
                '}';
    }
}
