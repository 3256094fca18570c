// Stands in for OpenCV's Android loader (org.opencv:opencv's AAR holds Android .so files only):
// initDebug loads the desktop OpenCV library that org.openpnp:opencv ships for this machine's kind.
package org.opencv.android;

public class OpenCVLoader {
    /** Loads the native library; false when it cannot be loaded here, as on a device. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (UnsatisfiedLinkError | RuntimeException e) {
            return false;
        }
    }
}
