// Stand-in for the QR scanner camera view (com.camera, no public artifact). It opens the device camera for
// the torch and preview; no decoder runs here: the code in view is the one a test sets with showCode.
package com.camera;

public interface ScanCallback {
    void onScanResult(String result);
}
