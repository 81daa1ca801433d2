/*
 * A mutable holder of an int type with optional string content and an object payload. Each
 * constructor sets the type plus at most one of the other two, and the rest stay null until a
 * setter fills them.
 */
package staff.event;

public class StaffMessageEvent {
    public int type;
    public String content;
    public Object obj;

    public StaffMessageEvent(int type) {
        this.type = type;
    }

    public StaffMessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public StaffMessageEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Content is printed inside single quotes and obj through its own toString, so unset
        // fields appear as null.
        return "StaffMessageEvent{" + "type=" + type + ", content='" + content + '\'' + ", obj=" + obj + '}';
    }
}
