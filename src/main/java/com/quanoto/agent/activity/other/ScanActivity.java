/*
 * Barcode and QR scanner. The camera opens only once the preview surface exists. Each preview
 * frame goes through decode, which tries the frame as delivered and then rotated a quarter turn.
 * The first decoded text is returned to the caller with RESULT_OK under RESULT_QRCODE_STRING.
 * releaseCamera is the single teardown path; it is used on open failure, on a successful decode
 * and when the surface is destroyed.
 */
package com.quanoto.agent.activity.other;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.quanoto.agent.R;

import java.util.EnumMap;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;

/**
 * 扫一扫：相机预览的每一帧交给 zxing 解码条形码或二维码，识别后以 RESULT_OK 返回，结果在 RESULT_QRCODE_STRING
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Extra key under which the decoded text is returned to the calling activity.
     */
    public static final String RESULT_QRCODE_STRING = "RESULT_QRCODE_STRING";

    /**
     * One reader is reused for every frame. decode resets it after each attempt so no state
     * carries over.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView svScan;
    private Camera camera;
    /**
     * Cached once the camera is open. decode uses it as the luminance plane's width and height.
     */
    private Camera.Size previewSize;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        svScan = findView(R.id.sv_scan);
    }

    @Override
    public void initData() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes each attempt slower but more thorough. This matters because a decode is
        // attempted on every frame.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public void initEvent() {
        // The camera is not opened in onCreate; it waits for the surfaceCreated callback
        // registered here.
        svScan.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // The preview is turned 90 degrees for a portrait screen. This affects only the
            // display; the frame data passed to onPreviewFrame keeps the sensor orientation, which
            // is why decode also tries a rotated copy.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it as supported. Otherwise the
            // default focus mode is kept.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The parameters are read back after setParameters, so the size matches what the
            // camera will actually deliver.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // On any failure the camera is released and only a toast is shown. The screen stays
            // open without a preview.
            releaseCamera();
            showShortToast("无法打开相机，请检查相机权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check in releaseCamera makes this a no-op if the camera was already released
        // after a decode or a failed open.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String text = decode(data, previewSize.width, previewSize.height);
        if (text != null) {
            // Released before setResult and finish so no further frames reach this callback while
            // the activity is closing.
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra(RESULT_QRCODE_STRING, text));
            finish();
        }
    }

    /**
     * 解码一帧（取其亮度平面）；竖屏拿着时条形码在传感器画面里是竖的，所以不成功时再转 90 度试一次
     */
    private String decode(byte[] data, int width, int height) {
        // Turn 0 decodes the frame as delivered; turn 1 decodes a copy rotated a quarter turn. The
        // method returns as soon as either turn yields text, and returns null if both fail.
        for (int turn = 0; turn < 2; turn++) {
            byte[] frame = data;
            if (turn == 1) {
                // Only the first width*height bytes are copied: the luminance plane, one byte per
                // pixel. Any colour data after it is dropped.
                frame = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Pixel (x, y) moves to row x, column height-1-y, which is a clockwise
                        // quarter turn. For a 4x3 frame, (0,0) goes to index 0*3+3-1-0 = 2, the
                        // top-right of the new 3-wide, 4-tall image.
                        frame[x * height + height - 1 - y] = data[y * width + x];
                    }
                }
            }
            // After the rotation, width and height swap so the luminance source matches the
            // rotated buffer.
            int w = turn == 0 ? width : height;
            int h = turn == 0 ? height : width;
            try {
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(frame, w, h, 0, 0, w, h, false)))).getText();
            } catch (ReaderException e) {
                // 这一帧里没有可识别的码
            } finally {
                // The reset runs after both success and failure, so the next attempt starts fresh.
                reader.reset();
            }
        }
        return null;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The frame callback is cleared before stopping, so no frame arrives for a camera that
            // is being released. Setting the field to null lets later calls skip this block.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
