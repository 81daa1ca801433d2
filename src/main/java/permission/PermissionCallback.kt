/*
 * Base listener for PermissionHelper.requestPermissions with empty defaults; subclasses override
 * only the outcomes they need.
 */
package permission

open class PermissionCallback {
    /**
     * 权限全部授予时回调此方法
     */
    open fun onAllGranted() {
    }

    /**
     * 存在被拒绝且不再询问的权限时调用，返回true则不弹出前往设置的对话框，默认返回false
     */
    open fun shouldShowRationale(): Boolean {
        return false
    }

    /**
     * 权限拒绝时回调此方法
     */
    open fun onDenied() {
    }
}
