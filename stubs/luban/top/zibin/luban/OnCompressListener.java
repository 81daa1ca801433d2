// Stand-in for Luban (top.zibin:Luban, not served here), written for this app.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread how one compression went. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
