/*
 * Runs Android runtime permission requests for an Activity or Fragment and reports the outcome to
 * one OnPermissionCallback. A request call stores the request code and callback, then reports
 * granted at once when every permission is already held; otherwise it asks the system. The host
 * must forward its permission result to the matching requestPermissionsResult, which classifies
 * the answer using that stored state. While a system request is pending, isRequested makes further
 * request calls return without doing anything, and flag records whether no rationale was due
 * before asking.
 */
package jp.co.draratia.prm.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionUtil {
    public static final Companion Companion = new Companion();
    private int mRequestCode;
    private OnPermissionCallback mCallback;
    /**
     * True when no permission needed a rationale before the system dialog was shown; the result
     * handler reads it to tell a permanent denial from a plain one.
     */
    private boolean flag;
    /**
     * Set while a system request is pending. Cleared by immediate outcomes and at the start of
     * every result call.
     */
    private boolean isRequested;

    public void requestPermission(Activity activity, int requestCode, String[] permission, boolean isStrict, OnPermissionCallback callback) {
        if (isRequested) {
            return;
        }
        isRequested = true;
        mRequestCode = requestCode;
        mCallback = callback;

        // Already granted: the callback fires synchronously and the lock is released, since no
        // system result will follow.
        if (Companion.checkPermissionGranted(activity, permission)) {
            isRequested = false;
            if (mCallback != null) {
                mCallback.onPermissionGranted(mRequestCode, permission);
            }
        } else {
            flag = !shouldShowRequestPermissionRationale(activity, permission);
            // With isStrict, a due rationale stops the request so the caller can explain first.
            // Without isStrict, the system dialog is shown anyway.
            if (!flag && isStrict) {
                isRequested = false;
                if (mCallback != null) {
                    mCallback.onShouldShowRequestPermissionRationale(requestCode, permission);
                }
            } else {
                // isRequested stays true until requestPermissionsResult runs.
                ActivityCompat.requestPermissions(activity, permission, requestCode);
            }
        }
    }

    public void requestPermission(Fragment fragment, int requestCode, String[] permission, boolean isStrict, OnPermissionCallback callback) {
        if (isRequested) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment returns silently, before the lock is taken and with no callback.
        if (activity == null) {
            return;
        }
        isRequested = true;
        mRequestCode = requestCode;
        mCallback = callback;

        if (Companion.checkPermissionGranted(activity, permission)) {
            isRequested = false;
            if (mCallback != null) {
                mCallback.onPermissionGranted(mRequestCode, permission);
            }
        } else {
            flag = !shouldShowRequestPermissionRationale(fragment, permission);
            if (!flag && isStrict) {
                isRequested = false;
                if (mCallback != null) {
                    mCallback.onShouldShowRequestPermissionRationale(requestCode, permission);
                }
            } else {
                // The result goes to the fragment's own onRequestPermissionsResult, so it must
                // call the Fragment overload below.
                fragment.requestPermissions(permission, requestCode);
            }
        }
    }

    public static final class Companion {
        private Companion() {

        }

        public final boolean checkPermissionGranted(Context ctx, String[] permissions) {
            // An empty permission list counts as granted.
            if (permissions.length == 0) {
                return true;
            }
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Same check as above, taking varargs instead of an array.
         */
        public final boolean checkPermissionGranted2(Context ctx, String... permissions) {
            if (permissions.length == 0) {
                return true;
            }
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * True if any listed permission needs a rationale.
     */
    private final boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private final boolean shouldShowRequestPermissionRationale(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Cleared before the code check, so a result for another code also releases the lock.
        isRequested = false;
        // Ignore results of other requests
        if (requestCode != mRequestCode) {
            return;
        }
        // An empty result (cancelled request) counts as not granted
        boolean allGranted = false;
        for (int granted : grantResults) {
            // Stops at the first non-granted entry. For example, [GRANTED, DENIED] ends false and
            // [GRANTED, GRANTED] ends true.
            allGranted = granted == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                break;
            }
        }

        if (allGranted) {
            if (mCallback != null) {
                mCallback.onPermissionGranted(requestCode, permissions);
            }
        } else {
            boolean rationale = shouldShowRequestPermissionRationale(activity, permissions);
            // A permanent denial is inferred when no rationale was due before the request or after
            // it, and the result was not empty. A denial that now wants a rationale, or a
            // cancelled request, is reported as a plain denial.
            if (!rationale && flag && grantResults.length > 0) {
                if (mCallback != null) {
                    mCallback.onPermissionDeniedAndNeverAskAgain(requestCode, permissions);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onPermissionDenied(requestCode, permissions);
                }
            }
        }
    }

    public void requestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // Mirrors the Activity overload, but checks the rationale through the fragment.
        isRequested = false;
        // Ignore results of other requests
        if (requestCode != mRequestCode) {
            return;
        }
        // An empty result (cancelled request) counts as not granted
        boolean allGranted = false;
        for (int granted : grantResults) {
            allGranted = granted == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                break;
            }
        }

        if (allGranted) {
            if (mCallback != null) {
                mCallback.onPermissionGranted(requestCode, permissions);
            }
        } else {
            boolean rationale = shouldShowRequestPermissionRationale(fragment, permissions);
            if (!rationale && flag && grantResults.length > 0) {
                if (mCallback != null) {
                    mCallback.onPermissionDeniedAndNeverAskAgain(requestCode, permissions);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onPermissionDenied(requestCode, permissions);
                }
            }
        }
    }

    /**
     * Four outcomes: granted, rationale needed before asking, denied with never ask again, and
     * plain denied.
     */
    public interface OnPermissionCallback {
        void onPermissionGranted(int requestCode, String... permissions);

        void onShouldShowRequestPermissionRationale(int requestCode, String... permissions);

        void onPermissionDeniedAndNeverAskAgain(int requestCode, String... permissions);

        void onPermissionDenied(int requestCode, String... permissions);
    }
}
