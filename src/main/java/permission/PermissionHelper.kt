/*
 * Requests a set of runtime permissions through RxPermissions and reports one combined outcome to
 * a PermissionCallback. Each per-permission result is counted in companion-object state, which
 * requestPermissions resets at the start of every call. Once the number of results equals the
 * number requested, dispatchResult chooses between onAllGranted, onDenied and a dialog pointing
 * the user to the app settings. Because all callers share this state, the counts describe only one
 * request at a time.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context

import app.widget.loading.CustomDialog
import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions
import rx.android.schedulers.AndroidSchedulers

/**
 * 权限管理帮助类
 */
class PermissionHelper {
    companion object {
        /**
         * 已返回结果的权限个数
         */
        private var requestCode = 0

        /**
         * 用户拒绝但仍可再次询问的权限个数
         */
        private var permanentDeniedCount = 0

        /**
         * 用户拒绝且不再询问的权限
         */
        private var deniedPermissions: MutableList<Permission> = ArrayList()


        /**
         * 重置状态
         */
        private fun resetState() {
            deniedPermissions.clear()
            permanentDeniedCount = 0
            requestCode = 0
        }

        /**
         * 获取应用名称
         */
        private fun getAppName(context: Context): String {
            // Reads the application's label resource, so the name shown follows the current
            // locale's resources.
            return context.resources.getString(context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.labelRes)
        }

        /**
         * 构建权限描述字符串
         */
        private fun buildPermissionNames(): String {
            var res = StringBuilder()
            // Maps each permanently denied permission to a Chinese name followed by a separator;
            // permissions not listed here add nothing. For example, denied CAMERA and RECORD_AUDIO
            // give 相机、麦克风、 and the trailing separator is cut, leaving 相机、麦克风. If nothing matched,
            // the generic word 相关 is used instead.
            deniedPermissions.takeIf {
                it.size > 0
            }?.forEach {
                when (it.name) {
                    Manifest.permission.CAMERA -> {
                        res.append("相机、")
                    }
                    Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                        res.append("应用安装其他应用、")
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        res.append("麦克风、")
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        res.append("存储、")
                    }
                    Manifest.permission.CALL_PHONE -> {
                        res.append("电话、")
                    }
                }
            }
            res = if (res.isBlank()) {
                StringBuilder("相关")
            } else {
                StringBuilder(res.substring(0, res.length - 1))
            }
            return res.toString()
        }

        /**
         * 检测是否全部授权
         */
        private fun dispatchResult(activity: Activity, count: Int, callback: PermissionCallback?) {
            // Runs after every single result but acts only on the last one, when the number of
            // results reaches the number of permissions requested.
            if (count != requestCode) {
                return
            }

            // Askable denials lead to onDenied only when no permission is denied for good; any
            // entry in deniedPermissions takes the settings-dialog path instead, and onDenied is
            // then not called. Example: three requested, one granted, one askable denial and one
            // permanent denial give the dialog, unless shouldShowRationale returns true, in which
            // case nothing more is reported.
            if (permanentDeniedCount == 0 && deniedPermissions.size == 0) {
                callback?.onAllGranted()
            } else if (deniedPermissions.size == 0) {
                callback?.onDenied()
            } else {
                if (callback == null || !callback.shouldShowRationale()) {
                    showSettingsDialog(activity)
                }
            }
        }

        /**
         * 显示权限对话框询问用户
         */
        private fun showSettingsDialog(activity: Activity) {
            val permissionsNames = buildPermissionNames()
            val appName = getAppName(activity)
            val dialog = CustomDialog(activity)
            dialog.setDialogTitle("提示")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setContent("请前往设置->应用->$appName->权限中打开$permissionsNames" + "权限,否则无法正常运行！")
                    .setConfirmAction { dialog1: CustomDialog ->
                        AppSettings.open(activity)
                        dialog1.dismiss()
                    }
                    .setCancelAction { dialog12: CustomDialog -> dialog12.dismiss() }
                    .show()
        }

        /**
         * 检测权限申请
         */
        @JvmStatic
        fun requestPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback?) {
            // Clears the counts left by an earlier request, since this state lives in the
            // companion object.
            resetState()
            val count = permissions.size
            val request = RxPermissions(activity)
            // 每个权限的申请结果逐个回调
            request.requestEach(*permissions).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe { permissionResult ->
                when {
                    // Every result increments requestCode. A denial that can still be asked also
                    // increments permanentDeniedCount, and a denial that can no longer be asked is
                    // stored for the dialog text.
                    permissionResult.granted -> {
                        requestCode++
                    }
                    permissionResult.shouldShowRequestPermissionRationale -> {
                        requestCode++
                        permanentDeniedCount++
                    }
                    else -> {
                        requestCode++
                        deniedPermissions.add(permissionResult)
                    }
                }
                // Results are delivered on the main thread, so these counter updates happen one at
                // a time before each dispatch check.
                dispatchResult(activity, count, callback)
            }
        }

    }
}
