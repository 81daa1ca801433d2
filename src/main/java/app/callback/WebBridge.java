/*
 * Declares openPage, annotated for WebView JavaScript calls, and an activity-result handler taking
 * request code, result code and Intent.
 */
package app.callback;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public interface WebBridge {

    @JavascriptInterface
    void openPage(String pageName);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
