package app.staff.listener;

/**
 * 员工签到请求结束后的刷新回调
 */
public interface RefreshListener {
    /**
     * 签到请求结束时触发
     */
    void onDataChanged();
}
