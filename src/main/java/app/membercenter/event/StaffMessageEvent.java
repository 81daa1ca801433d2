/*
 * A mutable event carrying an integer type plus either a String content or an Object payload. Each
 * constructor sets the type and at most one of the two, leaving the other null; setters can change
 * any of them later, and toString prints all three.
 */
package app.membercenter.event;

//员工相关消息
public class StaffMessageEvent {

    public int type ; //事件类型
    public Object obj ; //返回的是Object对象
    public String content ; //返回的是字符串

    public StaffMessageEvent(int type) {
        this.type = type;
    }

    public StaffMessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * A literal null second argument selects the String constructor, since String is the more
     * specific type, so obj stays unset.
     */
    public StaffMessageEvent(int type, Object obj) {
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

    @Override
    public String toString() {
        return "StaffMessageEvent{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", obj=" + obj +
                '}';
    }
}
