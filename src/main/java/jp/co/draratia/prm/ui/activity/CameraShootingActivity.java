/*
 * Hosts CameraFragment inside containerCamera. setupViews reads the open mode, add-photos flag and
 * color id from the launching intent. It collects either one shared PDF Uri or a list of shared
 * image Uris, checks the runtime permissions for this API level, and then either shows the
 * fragment or requests them. A denied request opens a confirm dialog tagged permissionTag; both of
 * its callbacks finish the activity, one after opening the app settings. A configuration change
 * leaves this screen for EventActivity with the calendar tab chosen.
 */
package jp.co.draratia.prm.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseActivity;

import app.fragment.camera.CameraFragment;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.IntentUtilKt;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.FragmentNavigator;

import app.observers.UriToPath;

public final class CameraShootingActivity extends BaseActivity {

    /**
     * Above SDK 32 the set is camera plus READ_MEDIA_IMAGES, from 30 to 32 it is camera only, and
     * at 29 and below it is camera plus WRITE_EXTERNAL_STORAGE; the check in setupViews follows
     * the same split.
     */
    public final String[] permissions = Build.VERSION.SDK_INT > 32
            ? new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"}
            : Build.VERSION.SDK_INT > 29 ? new String[]{"android.permission.CAMERA"}
            : new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * These fields are copied into the fragment by showCameraFragment, so setupViews must fill
     * them before it runs.
     */
    public int openMode;
    /**
     * The true default survives only when getIntent returns null; otherwise a missing extra sets
     * it to false.
     */
    public boolean addPhotos = true;
    public String colorId;
    /**
     * Filled with addAll, so the list grows on each import rather than being replaced.
     */
    public ArrayList<Uri> sharedImageUris = new ArrayList<>();
    public Uri sharedPdfUri;
    public final String permissionTag = "TAG_PERMISSION";

    @Override
    public final int getNavigationId() {
        return R.id.containerCamera;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered here abandons the camera and starts EventActivity
        // with the calendar tab selected.
        ConfigSetting.INSTANCE.setEventCurrentClickItem(Constants.EventTab.Companion.getCalendar());
        Intent intent = new Intent(this, EventActivity.class);
        intent.addFlags(268468224);
        startActivity(intent);
    }

    @Override
    public final void setupViews() {
        Intent intent = getIntent();
        if (intent != null) {
            openMode = intent.getIntExtra("CameraOpenMode", 0);
            addPhotos = intent.getBooleanExtra("COLOR_ADD_PHOTOS", false);
            colorId = intent.getStringExtra("COLOR_ID");
        }
        Intent intent4 = getIntent();
        // The PDF extra is checked first; when it exists the image extra is not read at all.
        if (intent4.hasExtra("sharedFileTypePdf")) {
            Intent intent5 = getIntent();
            Parcelable parcelableExtra = intent5.getParcelableExtra("sharedFileTypePdf");
            Uri uri = null;
            // A parcelable of another type is ignored, leaving sharedPdfUri as it was, which is
            // null on a first run.
            if (parcelableExtra instanceof Uri) {
                uri = (Uri) parcelableExtra;
            }
            Uri u = uri;
            if (u != null) {
                DebugLog.INSTANCE.i(new StringBuilder("***** File Shared PDF:").append(u.getPath()).toString());
                this.sharedPdfUri = u;
            }
            // Removing the extra keeps a later pass over the same intent from importing the file
            // again.
            getIntent().removeExtra("sharedFileTypePdf");
        } else {
            Intent intent6 = getIntent();
            if (intent6.hasExtra("sharedFileTypeImage")) {
                ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("sharedFileTypeImage");
                if (parcelableArrayListExtra != null) {
                    ArrayList list = parcelableArrayListExtra;
                    DebugLog.INSTANCE.i(new StringBuilder("***** File Shared IMAGE:").append(CollectionsKt.joinToString(list, ",", "", "", -1, "...", UriToPath.INSTANCE)).toString());
                    this.sharedImageUris.addAll(list);
                }
                // Without this removal a second pass would add the same images to sharedImageUris
                // twice.
                getIntent().removeExtra("sharedFileTypeImage");
            }
        }
        UiUtil.Companion companion = UiUtil.Companion;
        // Camera must be granted in every case, and the middle clause lets SDK 30 to 32 pass on
        // camera alone. Example: SDK 31 with camera granted gives true without any storage check.
        boolean havePermission = companion.checkPermission(this, "android.permission.CAMERA") && (Build.VERSION.SDK_INT > 32
                && companion.checkPermission(this, "android.permission.READ_MEDIA_IMAGES")
                || Build.VERSION.SDK_INT > 29 && Build.VERSION.SDK_INT <= 32
                || Build.VERSION.SDK_INT <= 29 && companion.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"));
        if (havePermission) {
            showCameraFragment();
        } else {
            // 2301 is the request code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, this.permissions, 2301);
        }
    }

    /**
     * Reads the fields at call time; the shared Uris go through fragment setters, not the argument
     * bundle.
     */
    public final void showCameraFragment() {
        CameraFragment.Companion companion = CameraFragment.Companion;
        int openMode = this.openMode;
        boolean addPhotos = this.addPhotos;
        String colorId2 = this.colorId;
        ArrayList<Uri> shareUris = this.sharedImageUris;
        Uri pdfUri = this.sharedPdfUri;
        Intrinsics.checkNotNullParameter(shareUris, "shareUri");
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putInt("CameraOpenMode", openMode);
        args.putBoolean("COLOR_ADD_PHOTOS", addPhotos);
        args.putString("COLOR_ID", colorId2);
        fragment.setArguments(args);
        fragment.getImportUris().addAll(shareUris);
        fragment.setPdfUri(pdfUri);
        FragmentNavigator.showFragment(this, fragment, null, R.id.containerCamera, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2301) {
            // An empty result array, as from an interrupted request, is treated as denied and
            // leads to the dialog.
            if (!(grantResults.length == 0)) {
                // Granted only when no result is denied (-1)
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result == -1) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    showCameraFragment();
                    return;
                }
            }
            // Requests with other codes are passed only to super.
            DebugLog.INSTANCE.i("Permission Denied, You cannot use local drive.");
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The tag is what lets onSelected and onDismissed recognise this dialog.
            CommonUtilKt.showConfirmDialog(this, supportFragmentManager, (int) R.string.confirm_permission_camera, (int) R.string.error_permission_camera, (int) R.string.btn_permission, (int) R.string.base_dialog_btn_back, this.permissionTag, 3);
        }
    }

    @Override
    public final void onSelected(String tag, Object... objArr) {
        // Selecting in the permission dialog closes the screen; other tags go to the base class.
        if (Intrinsics.areEqual(tag, this.permissionTag)) {
            finish();
            return;
        }
        super.onSelected(tag, (Object[]) Arrays.copyOf(objArr, objArr.length));
    }

    @Override
    public final void onDismissed(String tag, Object... objArr) {
        // Dismissing the permission dialog opens the app's settings page and then closes this
        // screen.
        if (Intrinsics.areEqual(tag, this.permissionTag)) {
            IntentUtilKt.openApplicationSettings(this);
            finish();
            return;
        }
        super.onDismissed(tag, (Object[]) Arrays.copyOf(objArr, objArr.length));
    }
}
