// Stand-in for the QR scanner camera view (com.camera, no public artifact). It opens the device camera for
// the torch and preview; no decoder runs here: the code in view is the one a test sets with showCode.
package com.camera;

import android.hardware.Camera;

/** Holds the opened camera (the capture screen reads mCamera to switch the torch). */
public class CameraManager {
    private Camera mCamera;

    boolean open() {
        if (mCamera != null) return true;
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        return mCamera != null;
    }

    void close() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
