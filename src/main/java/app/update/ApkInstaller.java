/*
 * Picks where the downloaded update package lives, makes sure the file exists there, and binds a
 * button that hands that file to the system package installer. prepareApkFile builds the path:
 * getApkDir's directory when external storage is mounted, the cache directory otherwise. It is
 * called before downloading and again on install, so both steps resolve to the same file as long
 * as the storage state has not changed. The free-space helpers only serve getApkDir's choice of
 * directory, through their -1 result.
 */
package app.update;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * 安装apk
 *
 */
public class ApkInstaller {
    public static final int MIN_FREE_SPACE_KB = 20480;
    /**
     * Folder name used under external storage, under the app files dir and under the cache dir, so
     * every path built here ends in this segment.
     */
    public static String APP_DIR_NAME = "com.jalnedor.online";

    /**
     * 判断SD卡是否存在
     *
     * @return 如果SD卡存在，返回true；否则返回false
     */
    public static boolean isSdCardMounted() {
        String sdcardStates = Environment.getExternalStorageState();
        return sdcardStates.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * SD卡可用空间
     *
     * @return unit:M，SD卡不存在时返回-1
     */
    public static long getSdCardFreeMb() {
        // -1 marks "external storage not mounted"; getApkDir relies on this value.
        long freeSizeMb = -1;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // 以Byte为单位
            long blockSize = fs.getBlockSize();
            long availableBlocks = fs.getAvailableBlocks();
            // 以M为单位
            freeSizeMb = blockSize * availableBlocks / 1024 / 1024;
        }

        return freeSizeMb;
    }

    /**
     * 手机存储可用空间
     *
     * @return unit:M
     */
     public static long getDataFreeMb() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        // Byte
        long blockSize = fs.getBlockSize();
        long availableBlocks = fs.getAvailableBlocks();
        // M
        long freeSizeMb = blockSize * availableBlocks / 1024 / 1024;

        return freeSizeMb;
    }

    /**
     * Prefers the external storage root when it is mounted, otherwise the app's private files dir;
     * returns null only if both checks give -1.
     */
    public static String getApkDir(Context context) {
        long sdFree = getSdCardFreeMb();
        if (sdFree != -1) {
            return Environment.getExternalStorageDirectory() + File.separator + APP_DIR_NAME;
        }
        long storageFree = getDataFreeMb();
        if (storageFree != -1) {
            return context.getFilesDir().getPath() + File.separator + APP_DIR_NAME;
        }
        return null;
    }

    /**
     * Turns the dialog's button into an install trigger: relabels it and, on click, opens the
     * prepared package with the system installer.
     */
    public static void bindInstallButton(final Context context, TextView tvUpdate,
                                         final Dialog dialog, final boolean forceUpdate) {
        tvUpdate.setText("安装");
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 安装,强制升级时dialog是不消失的
                if (!forceUpdate && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    String apkPath = prepareApkFile(context);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File apkFile = new File(apkPath);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        String myFileProviderAuthority = context.getApplicationInfo().packageName + ".jushangemei.staff.JsmFileProvider";
                        uri = FileProvider.getUriForFile(context, myFileProviderAuthority, apkFile);
                        // Lets the installer activity read the content URI it is handed.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(apkFile);
                    }
                    intent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "安装失败,请卸载当前版本，重新到应用市场下载新版本安装",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the package path and creates its parent folders and an empty file if absent; the
     * mounted-storage branch uses getApkDir's folder and a different file name than the cache
     * fallback.
     */
    public static String prepareApkFile(Context context) {
        String dirPath = getApkDir(context);
        String fullPath;
        boolean sdCardMounted = isSdCardMounted();
        if (sdCardMounted) {
            fullPath = dirPath + File.separator + "jsmStaff_update" + ".apk";
        } else {
            fullPath = context.getCacheDir().getAbsolutePath() + File.separator + APP_DIR_NAME +
                    File.separator + "language.apk";
        }
        File file = new File(fullPath);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // A creation failure is only printed; the path is still returned, so callers cannot tell
        // the file is missing.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }
}
