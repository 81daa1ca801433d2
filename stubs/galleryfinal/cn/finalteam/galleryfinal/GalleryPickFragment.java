// Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served here), written for this app.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * A headless fragment that starts the system picker or camera for one request, turns the result
 * into files under the app's cache and reports them, then removes itself. A cancelled pick reports
 * nothing, as the library's own gallery does when it is closed.
 */
public class GalleryPickFragment extends Fragment {
    static final int MODE_GALLERY = 1;
    static final int MODE_CAMERA = 2;
    private static final String TAG = "cn.finalteam.galleryfinal.GalleryPickFragment";
    private static final int PICK_REQUEST = 0x6a01;

    private int mode;
    private int requestCode;
    private int maxSize;
    private GalleryFinal.OnHanlderResultCallback callback;

    static void start(Activity activity, int mode, int requestCode, int maxSize,
                      GalleryFinal.OnHanlderResultCallback callback) {
        GalleryPickFragment fragment = new GalleryPickFragment();
        fragment.mode = mode;
        fragment.requestCode = requestCode;
        fragment.maxSize = maxSize;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.launch();
    }

    private void launch() {
        Intent intent;
        if (mode == MODE_CAMERA) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize != 1);
        }
        try {
            startActivityForResult(intent, PICK_REQUEST);
        } catch (ActivityNotFoundException | SecurityException e) {
            finish(null, mode == MODE_CAMERA ? "无法打开相机" : "无法打开相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            finish(null, null);
            return;
        }
        try {
            List<PhotoInfo> photos = mode == MODE_CAMERA ? readCameraResult(data) : readGalleryResult(data);
            if (photos.isEmpty()) {
                finish(null, mode == MODE_CAMERA ? "拍照失败" : "没有选择图片");
            } else {
                finish(photos, null);
            }
        } catch (IOException | RuntimeException e) {
            finish(null, "图片读取失败");
        }
    }

    private List<PhotoInfo> readGalleryResult(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            // The system picker has no selection limit, so where GalleryFinal's own gallery stops
            // the user at the limit, extra picks are dropped here: maxSize 3 with 5 chosen gives
            // the first 3.
            if (maxSize > 0 && photos.size() >= maxSize) {
                break;
            }
            photos.add(new PhotoInfo(copyToCache(uri).getAbsolutePath()));
        }
        return photos;
    }

    /** Without an output file the camera returns its picture as a bitmap in the "data" extra. */
    private List<PhotoInfo> readCameraResult(Intent data) throws IOException {
        List<PhotoInfo> photos = new ArrayList<>();
        if (data == null) {
            return photos;
        }
        if (data.getData() != null) {
            photos.add(new PhotoInfo(copyToCache(data.getData()).getAbsolutePath()));
            return photos;
        }
        // With no output file given, the system camera puts only a small preview bitmap in this
        // extra, so the saved photo is smaller than the full-size file GalleryFinal's own camera
        // writes.
        Object extra = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (extra instanceof Bitmap) {
            File file = newCacheFile("jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                ((Bitmap) extra).compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            photos.add(new PhotoInfo(file.getAbsolutePath()));
        }
        return photos;
    }

    private File copyToCache(Uri uri) throws IOException {
        // GalleryFinal hands back the gallery's original paths, but here only file URIs keep
        // theirs, and content URIs are copied to new files under the cache.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = getActivity().getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = newCacheFile(extension != null ? extension : "jpg");
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private File newCacheFile(String extension) throws IOException {
        File dir = new File(getActivity().getCacheDir(), "galleryfinal");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_", "." + extension, dir);
    }

    /** Reports success (photos), failure (error) or nothing (both null), then removes itself. */
    private void finish(List<PhotoInfo> photos, String error) {
        GalleryFinal.OnHanlderResultCallback cb = callback;
        callback = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (cb == null) {
            return;
        }
        if (photos != null) {
            cb.onHanlderSuccess(requestCode, photos);
        } else if (error != null) {
            cb.onHanlderFailure(requestCode, error);
        }
    }
}
