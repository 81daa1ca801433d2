// Stand-in for RxPermissions (com.tbruyelle.rxpermissions:rxpermissions 0.9.x, not served here), written for this app.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Asks Android for runtime permissions and reports each answer as a Permission. Permissions the
 * app already holds are reported at once; the others are asked for in one system request, through
 * a headless fragment in the activity, and reported when the user has answered.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Action1<Emitter<Permission>>() {
            @Override
            public void call(final Emitter<Permission> emitter) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    request(permissions, emitter);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            request(permissions, emitter);
                        }
                    });
                }
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    private void request(String[] permissions, final Emitter<Permission> emitter) {
        final List<String> pending = new ArrayList<>();
        // Held names are emitted first, so the order can differ from the arguments; RxPermissions
        // keeps the argument order.
        for (String name : permissions) {
            if (isGranted(name)) {
                emitter.onNext(new Permission(name, true, false));
            } else {
                pending.add(name);
            }
        }
        // Before Android 6 permissions are granted at install only, so one not held now is denied.
        if (pending.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.isFinishing()) {
            emitAnswers(pending, emitter);
            return;
        }
        try {
            RxPermissionsFragment.request(activity, pending.toArray(new String[0]), new Runnable() {
                @Override
                public void run() {
                    emitAnswers(pending, emitter);
                }
            });
        } catch (IllegalStateException e) {
            // The activity can no longer take a fragment (it is being destroyed): nothing was asked.
            emitAnswers(pending, emitter);
        }
    }

    /** Reports the current state of each name, then completes. */
    private void emitAnswers(List<String> names, Emitter<Permission> emitter) {
        for (String name : names) {
            boolean granted = isGranted(name);
            boolean rationale = !granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.shouldShowRequestPermissionRationale(name);
            emitter.onNext(new Permission(name, granted, rationale));
        }
        emitter.onCompleted();
    }

    /**
     * RxPermissions reports every permission as granted before Android 6; this stub checks the
     * actual state.
     */
    private boolean isGranted(String name) {
        return activity.checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
