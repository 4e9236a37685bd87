// Stand-in for the QR scanner camera view (com.camera, no public artifact). It opens the device camera for
// the torch and preview; no decoder runs here: the code in view is the one a test sets with showCode.
package com.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The scanning preview: start() opens the camera; a code in view is reported once to the callback. */
public class CameraPreview extends FrameLayout {
    private static volatile String codeInView;

    private final CameraManager mCameraManager = new CameraManager();
    private ScanCallback scanCallback;
    private boolean scanning;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The code the camera sees from now on (tests); null: nothing to scan. */
    public static void showCode(String code) {
        codeInView = code;
    }

    public void setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
    }

    public CameraManager getmCameraManager() {
        return mCameraManager;
    }

    /** Opens the camera and starts scanning; false when no camera can be opened. */
    public boolean start() {
        if (!mCameraManager.open()) return false;
        scanning = true;
        post(() -> {
            String code = codeInView;
            if (scanning && code != null && scanCallback != null) {
                scanning = false;
                scanCallback.onScanResult(code);
            }
        });
        return true;
    }

    public void stop() {
        scanning = false;
        mCameraManager.close();
    }
}
