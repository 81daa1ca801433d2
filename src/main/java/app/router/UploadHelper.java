/*
 * Uploads go through one shared OssUploader, created on first use and kept in a static field for
 * later calls. Each upload method hands its paths or single path to that uploader and relays the
 * result to the caller's callback when one is given. The PhotoInfo variants first turn each item
 * into its photo path, then call the matching path-based method.
 */
package app.router;

import app.callback.ObjectCallback;
import app.data.remote.OssUploader;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class UploadHelper {

    /**
     * Set by whichever upload method runs first and reused by every later call; a value assigned
     * from outside is used as it stands.
     */
    public static OssUploader service;

    public static void uploadImages(List<String> list, final ObjectCallback callback) {
        if (service == null) {
            service = new OssUploader();
        }
        // The wrapper passes the result through unchanged and drops it when callback is null, so
        // callers may pass null when they don't need the outcome.
        service.uploadImages(list, new ObjectCallback() {
            @Override
            public void invoke(Object object) {
                if (callback != null) {
                    callback.invoke(object);
                }
            }
        });
    }

    /**
     * Collects getPhotoPath of each item in list order; an empty list forwards an empty path list,
     * and a null list throws NullPointerException in the loop.
     */
    public static void uploadImageItems( List<PhotoInfo> list, final ObjectCallback callback) {
        List<String> paths = new ArrayList<>();
        for (PhotoInfo item: list) {
            paths.add(item.getPhotoPath());
        }
        uploadImages(paths, callback);
    }

    /**
     * Same pattern as uploadImages, but the uploader's separate uploadIdCards handles the paths.
     */
    public static void uploadIdCards(List<String> list, final ObjectCallback callback) {
        if (service == null) {
            service = new OssUploader();
        }
        service.uploadIdCards(list, new ObjectCallback() {
            @Override
            public void invoke(Object object) {
                if (callback != null) {
                    callback.invoke(object);
                }
            }
        });
    }

    public static void uploadIdCardItems(List<PhotoInfo> list, final ObjectCallback callback) {
        List<String> paths = new ArrayList<>();
        for (PhotoInfo item: list) {
            paths.add(item.getPhotoPath());
        }
        uploadIdCards(paths, callback);
    }

    public static void uploadAudio(String path, final ObjectCallback callback) {
        if (service == null) {
            service = new OssUploader();
        }
        service.uploadAudio(path, new ObjectCallback() {
            @Override
            public void invoke(Object object) {
                if (callback != null) {
                    callback.invoke(object);
                }
            }
        });
    }

    public static void uploadVideo(String path, ObjectCallback callback) {
        if (service == null) {
            service = new OssUploader();
        }
        // Video goes through requestVideoUpload, not an uploadX method like the other kinds; the
        // callback still receives the raw result object.
        service.requestVideoUpload(path, new ObjectCallback() {
            @Override
            public void invoke(Object data) {
                if (callback != null) {
                    callback.invoke(data);
                }
            }
        });
    }
}
