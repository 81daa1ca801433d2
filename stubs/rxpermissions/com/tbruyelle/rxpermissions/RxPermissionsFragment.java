// Stand-in for RxPermissions (com.tbruyelle.rxpermissions:rxpermissions 0.9.x, not served here), written for this app.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * A headless fragment that makes one system permission request and runs a callback when the
 * answer comes back, then removes itself.
 */
public class RxPermissionsFragment extends Fragment {
    private static final String TAG = "com.tbruyelle.rxpermissions.RxPermissionsFragment";
    private static final int REQUEST_CODE = 42;

    private Runnable onAnswered;

    static void request(Activity activity, String[] permissions, Runnable onAnswered) {
        // RxPermissions keeps one retained fragment; this stub adds one per request, then removes
        // it.
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.onAnswered = onAnswered;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Runnable callback = onAnswered;
        onAnswered = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // The granted state is read back from Android, so an interrupted request (empty results)
        // reports the permissions as still not held.
        if (callback != null) {
            callback.run();
        }
    }
}
