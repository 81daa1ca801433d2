/*
 * Opens the system details page of the running app, addressed by a package: URI built from the
 * activity's package name.
 */
package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 打开本应用的系统设置页，用户可在其中开启被拒绝的权限
 */
object AppSettings {

    fun open(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
