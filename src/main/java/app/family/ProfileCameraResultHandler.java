/*
 * Runs the photo flow of an AddFamilyFragment, acting both as a fragment result listener and as an
 * activity result callback. As a listener, the fixed mode either opens CameraShootingActivity
 * through imagePickerLauncher or shows deleteImageDialog. As a callback, a returned image path
 * becomes the fragment's pendingImageFile and is previewed in imgAvatar. All state lives in the
 * fragment's fields, and onActivityResult ignores mode, so any instance can serve as the callback.
 */
package app.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import jp.co.draratia.prm.ui.activity.CameraShootingActivity;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileCameraResultHandler implements FragmentResultListener, ActivityResultCallback<ActivityResult> {
    /**
     * Selects the onFragmentResult branch: 0 opens the camera, 1 opens it with CameraOpenMode 1,
     * and any other value, such as 2, shows the delete dialog. This numbering starts one lower
     * than CameraResultHandler's.
     */
    public final int mode;
    public final AddFamilyFragment fragment;

    public ProfileCameraResultHandler(AddFamilyFragment addFamilyFragment, int i) {
        this.mode = i;
        this.fragment = addFamilyFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        AddFamilyFragment addFamilyFragment = this.fragment;
        int defaultIndex = AddFamilyFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(addFamilyFragment, "this$0");
        // -1 is RESULT_OK
        if (activityResult.getResultCode() == -1) {
            // Reached only on success; a missing Intent or COLOR_DATA_IMAGE extra leaves the
            // fragment as it was.
            Intent intent = activityResult.getData();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("COLOR_DATA_IMAGE");
                if (stringExtra != null) {
                    addFamilyFragment.enableAgreeButton();
                    // The path is made absolute, and deleteImage is reset so an earlier delete
                    // choice does not stand next to the new picture.
                    addFamilyFragment.pendingImageFile = new File(stringExtra).getAbsoluteFile();
                    addFamilyFragment.deleteImage = false;
                    // With no context (detached fragment) the preview is skipped, though the file
                    // and flag above are kept.
                    Context context = addFamilyFragment.getContext();
                    // Loads with no disk cache and a circle crop, so the preview is read from the
                    // file itself rather than from a disk-cached copy.
                    if (context != null) {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(addFamilyFragment.pendingImageFile)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)).circleCrop()).into((CircleImageView) addFamilyFragment.findCachedView(R.id.imgAvatar));
                    }
                }
            }
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.mode) {
            case 0:
                {
                    AddFamilyFragment addFamilyFragment = this.fragment;
                    int defaultIndex = AddFamilyFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(addFamilyFragment, "this$0");
                    Intrinsics.checkNotNullParameter(str, "key");
                    // Opens the camera screen in its default open mode for the fragment's colorId;
                    // the outcome comes back through imagePickerLauncher's callback.
                    Intent intent = new Intent(addFamilyFragment.getActivity(), CameraShootingActivity.class);
                    intent.putExtra("COLOR_ADD_PHOTOS", true);
                    intent.putExtra("COLOR_ID", addFamilyFragment.colorId);
                    addFamilyFragment.imagePickerLauncher.launch(intent);
                    return;
                }
            case 1:
                {
                    AddFamilyFragment addFamilyFragment = this.fragment;
                    int defaultIndex = AddFamilyFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(addFamilyFragment, "this$0");
                    Intrinsics.checkNotNullParameter(str, "key");
                    Intent intent = new Intent(addFamilyFragment.getActivity(), CameraShootingActivity.class);
                    // This extra is the only difference from mode 0.
                    intent.putExtra("CameraOpenMode", 1);
                    intent.putExtra("COLOR_ADD_PHOTOS", true);
                    intent.putExtra("COLOR_ID", addFamilyFragment.colorId);
                    addFamilyFragment.imagePickerLauncher.launch(intent);
                    return;
                }
            default:
                {
                    AddFamilyFragment addFamilyFragment = this.fragment;
                    int defaultIndex = AddFamilyFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(addFamilyFragment, "this$0");
                    Intrinsics.checkNotNullParameter(str, "key");
                    // Nothing is shown without an activity or a deleteImageDialog; otherwise the
                    // dialog is shown on the activity's fragment manager under deleteImageTag.
                    FragmentActivity activity = addFamilyFragment.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            DialogFragment deleteImageDialog = addFamilyFragment.deleteImageDialog;
                            if (deleteImageDialog != null) {
                                deleteImageDialog.show(supportFragmentManager, addFamilyFragment.deleteImageTag);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
