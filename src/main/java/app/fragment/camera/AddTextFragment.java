/*
 * Hosts the screen where text is typed and placed on a photo. The bitmap from the arguments is
 * shown in a PhotoEditorView, and a PhotoEditor built over it holds the placed texts.
 * onViewCreated sets the starting white colour and opens the keyboard. It wires the Done, swatch,
 * text field and back controls to AddTextClickListener instances, each with its action number, and
 * the editor to a TextTouchListener. Those listeners read and write this fragment's public fields
 * directly, so the fields act as shared screen state that exists only while the view does.
 */
package app.fragment.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.databinding.FragmentPhotoEditTextBinding;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddTextFragment extends Fragment {
    public static final int defaultIndex = 0;
    /**
     * Photo to write on, taken from the arguments under "param1" in onCreate. It stays null when
     * there are no arguments, and onViewCreated hands it to the editor's source image.
     */
    public Bitmap bitmap;
    /**
     * Non-null only from onCreateView until onDestroyView. Every use goes through a not-null
     * check, so code running outside that span throws instead of touching a stale view.
     */
    public FragmentPhotoEditTextBinding binding;
    /**
     * Built in onViewCreated over photoEditText. The Done branch uses it to place text and to save
     * the image.
     */
    public PhotoEditor photoEditor;
    /**
     * Scratch values of the former drop-on-icon hit test. The editor's delete view does that test
     * now, so nothing writes them.
     */
    public Rect drawingRect = new Rect();
    public int[] deleteLocation = new int[2];
    public final int[] rootLocation = new int[2];
    /**
     * Colour as an ARGB int, used both for the field's text and for each text placed on Done. It
     * is 0 until onViewCreated sets it to white_Light.
     */
    public int textColor = 0;
    /**
     * Done presses since the text field was last tapped. AddTextClickListener saves and closes
     * once this passes 1.
     */
    public int clickCount = 0;
    /**
     * Emptied together with the binding when the view is destroyed.
     */
    public LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Moves the selection border to the given swatch. The other two swatches get a transparent
     * background, the given one gets bg_border_draw_color_selected, and all three are laid out
     * again. For example, passing ivTextBlack clears ivTextWhite and ivTextRed. A view that is
     * none of the three swatches still gets the border, but no swatch is cleared.
     */
    public final void selectColor(ImageView colorID) {
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        if (Intrinsics.areEqual(colorID, fragmentPhotoEditTextBinding.layoutAddTextColor.ivTextWhite)) {
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding2);
            fragmentPhotoEditTextBinding2.layoutAddTextColor.ivTextBlack.setBackgroundColor(0);
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding3 = this.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding3);
            fragmentPhotoEditTextBinding3.layoutAddTextColor.ivTextRed.setBackgroundColor(0);
        } else {
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding4 = this.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding4);
            if (Intrinsics.areEqual(colorID, fragmentPhotoEditTextBinding4.layoutAddTextColor.ivTextBlack)) {
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding5 = this.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding5);
                fragmentPhotoEditTextBinding5.layoutAddTextColor.ivTextWhite.setBackgroundColor(0);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding6 = this.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding6);
                fragmentPhotoEditTextBinding6.layoutAddTextColor.ivTextRed.setBackgroundColor(0);
            } else {
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding7 = this.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding7);
                if (Intrinsics.areEqual(colorID, fragmentPhotoEditTextBinding7.layoutAddTextColor.ivTextRed)) {
                    FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding8 = this.binding;
                    Intrinsics.checkNotNull(fragmentPhotoEditTextBinding8);
                    fragmentPhotoEditTextBinding8.layoutAddTextColor.ivTextWhite.setBackgroundColor(0);
                    FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding9 = this.binding;
                    Intrinsics.checkNotNull(fragmentPhotoEditTextBinding9);
                    fragmentPhotoEditTextBinding9.layoutAddTextColor.ivTextBlack.setBackgroundColor(0);
                }
            }
        }
        colorID.setBackgroundResource(R.drawable.bg_border_draw_color_selected);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding10 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding10);
        // Layout is requested on all three swatches after their backgrounds change, whichever one
        // was chosen.
        fragmentPhotoEditTextBinding10.layoutAddTextColor.ivTextRed.requestLayout();
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding11 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding11);
        fragmentPhotoEditTextBinding11.layoutAddTextColor.ivTextBlack.requestLayout();
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding12 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding12);
        fragmentPhotoEditTextBinding12.layoutAddTextColor.ivTextWhite.requestLayout();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without a Bundle, and then bitmap keeps
        // its null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.bitmap = (Bitmap) arguments.getParcelable("param1");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container.
        this.binding = FragmentPhotoEditTextBinding.inflate(inflater, container, false);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        return fragmentPhotoEditTextBinding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view tree. A new
        // binding is inflated if the view is created again.
        this.binding = null;
        this.cachedViews.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // White is the starting colour. It is matched with the white swatch highlighted just
        // below, so the field and the panel agree.
        this.textColor = getResources().getColor(R.color.white_Light, null);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        fragmentPhotoEditTextBinding.edtAddText.setTextColor(this.textColor);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding2);
        ImageView ivTextWhite = fragmentPhotoEditTextBinding2.layoutAddTextColor.ivTextWhite;
        Intrinsics.checkNotNullExpressionValue(ivTextWhite, "binding.layoutAddTextColor.ivTextWhite");
        selectColor(ivTextWhite);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding3);
        // The tvClearBush control of the colour panel is hidden on this screen.
        fragmentPhotoEditTextBinding3.layoutAddTextColor.tvClearBush.setVisibility(View.GONE);
        UiUtil.Companion companion = UiUtil.Companion;
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding4);
        EditText edtAddText = fragmentPhotoEditTextBinding4.edtAddText;
        Intrinsics.checkNotNullExpressionValue(edtAddText, "binding.edtAddText");
        // The keyboard is forced open and focus given to the field, so typing can start at once.
        companion.requestKeyboardForce(edtAddText);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding5 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding5);
        fragmentPhotoEditTextBinding5.edtAddText.requestFocus();
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding6 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding6);
        // Action 0 is the Done branch of AddTextClickListener.
        fragmentPhotoEditTextBinding6.layoutAddTextColor.tvAddDone.setOnClickListener(new AddTextClickListener(this, 0));
        FragmentActivity activity = getActivity();
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding7 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding7);
        PhotoEditorView photoEditText = fragmentPhotoEditTextBinding7.photoEditText;
        // A placed text dragged onto ivDeleteText is removed by the editor; TextTouchListener shows and
        // hides that icon while a text is being moved.
        this.photoEditor = new PhotoEditor.Builder(activity, photoEditText).setPinchTextScalable(true)
                .setDeleteView(fragmentPhotoEditTextBinding7.ivDeleteText).build();
        // Set after the editor is built. The fragment is passed in so the listener can reach the
        // binding.
        this.photoEditor.setOnPhotoEditorListener(new TextTouchListener(this));
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding8 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding8);
        // The editor is built before its source image gets the bitmap. A null bitmap leaves the
        // source with no image.
        fragmentPhotoEditTextBinding8.photoEditText.getSource().setImageBitmap(this.bitmap);
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding9 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding9);
        // Actions 1 to 3 set white, black or pink and highlight the tapped swatch.
        fragmentPhotoEditTextBinding9.layoutAddTextColor.ivTextWhite.setOnClickListener(new AddTextClickListener(this, 1));
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding10 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding10);
        fragmentPhotoEditTextBinding10.layoutAddTextColor.ivTextBlack.setOnClickListener(new AddTextClickListener(this, 2));
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding11 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding11);
        fragmentPhotoEditTextBinding11.layoutAddTextColor.ivTextRed.setOnClickListener(new AddTextClickListener(this, 3));
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding12 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding12);
        // Tapping the field (action 4) shows the colour panel again and resets clickCount.
        fragmentPhotoEditTextBinding12.edtAddText.setOnClickListener(new AddTextClickListener(this, 4));
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding13 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding13);
        // Action 5 has no case of its own, so it takes the back branch.
        fragmentPhotoEditTextBinding13.ivBackAddText.setOnClickListener(new AddTextClickListener(this, 5));
    }
}
