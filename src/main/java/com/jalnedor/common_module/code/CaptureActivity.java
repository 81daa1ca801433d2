/*
 * Scans a QR code from the camera preview and hands its text back to the caller. The camera is
 * opened only once the preview surface reports it exists, and each preview frame then goes to a
 * ZXing QR reader. The first frame that decodes sets RESULT_OK with the text and closes the
 * screen. The camera lives in the camera field until releaseCamera, which is called from
 * surfaceDestroyed, onDestroy and a successful decode.
 */
package com.jalnedor.common_module.code;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.common_module.R;

import java.io.IOException;

/**
 * 扫一扫：相机预览中识别二维码，识别到的内容以 key_data 返回给打开它的页面
 * (app.config2.AppIntentHelper.openScanner, request 1001)
 */
@Route(name = "CaptureActivity", path = "/common_module/CaptureActivity")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null before the surface exists and after releaseCamera; releaseCamera relies on that so its
     * work happens once per opening.
     */
    public Camera camera;
    public final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView preview = findViewById(R.id.sv_capture_preview);
        // Registering the callback defers opening the camera to surfaceCreated, because
        // setPreviewDisplay needs a surface that exists.
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        // Rotates only the displayed preview by 90 degrees; the bytes handed to onPreviewFrame
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set before startPreview so frames reach onPreviewFrame as soon as the preview runs.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Preview frames come as NV21: their first width x height bytes are the luminance a QR code is
     * read from. A frame without a readable code waits for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop runs from 0,0 over the full width and height, so the whole frame is searched;
        // for a 1280x720 preview that is the first 921600 bytes. false leaves it unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Released before finish, so no further frame arrives and decodes a second time while
            // the activity closes.
            releaseCamera();
            setResult(Activity.RESULT_OK, new Intent().putExtra("key_data", text));
            finish();
        } catch (ReaderException e) {
            // Clears the reader between failed frames so the next attempt starts fresh.
            reader.reset();
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first so no frame is delivered to a camera being stopped and
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling marks it released, so a later call from surfaceDestroyed or onDestroy does
            // nothing.
            camera = null;
        }
    }
}
