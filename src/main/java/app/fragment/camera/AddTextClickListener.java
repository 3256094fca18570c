/*
 * Handles every click on the add-text screen in one class. The int fixed at construction picks the
 * branch, so AddTextFragment makes one instance per control. Each branch works directly on the
 * fragment's public state: binding, textColor, photoEditor and clickCount. Swatch taps change
 * textColor and move the swatch highlight. Done places the typed text on the photo in that colour.
 * The second Done since the text field was last tapped saves the edited image through
 * EditDoneCallback and pops the screen off the back stack.
 */
package app.fragment.camera;

import android.view.View;
import android.widget.ImageView;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import jp.co.draratia.prm.databinding.FragmentPhotoEditTextBinding;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddTextClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. AddTextFragment passes 0 to 5, one per control, and 5, for the back
     * arrow, reaches the default branch.
     */
    public final int action;
    public final AddTextFragment fragment;

    public AddTextClickListener(AddTextFragment addTextFragment, int i) {
        this.action = i;
        this.fragment = addTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        AddTextFragment addTextFragment = this.fragment;
        // 0: done, 1-3: text colour, 4: text field tapped, otherwise: back
        switch (i) {
            case 0:
                int i2 = AddTextFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
                // The text is read before the keyboard is hidden and before a later step clears
                // the field.
                String inputText = fragmentPhotoEditTextBinding.edtAddText.getText().toString();
                UiUtil.Companion companion = UiUtil.Companion;
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding2 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding2);
                companion.hideKeyboard(fragmentPhotoEditTextBinding2.edtAddText);
                // Counted on every Done, even when the field is empty, so two Done presses close
                // the screen whether or not any text was placed.
                addTextFragment.clickCount++;
                // An empty field places nothing and leaves the field and the colour panel as they
                // are.
                if (inputText.length() > 0) {
                    PhotoEditor photoEditor = addTextFragment.photoEditor;
                    // photoEditor is set only in onViewCreated. While it is null no text is
                    // placed, but clickCount has still gone up.
                    if (photoEditor != null) {
                        // Only the chosen colour is set on the text style. The colour is read at this
                        // moment, so later swatch taps leave already placed text unchanged.
                        TextStyleBuilder styleBuilder = new TextStyleBuilder();
                        styleBuilder.withTextColor(addTextFragment.textColor);
                        photoEditor.addText(inputText, styleBuilder);
                        // The new text first appears centred, without its selection frame and close
                        // icon.
                        photoEditor.clearHelperBox();
                        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding3 = addTextFragment.binding;
                        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding3);
                        // Emptying the field means a following Done finds no input and does not
                        // place the same text a second time.
                        fragmentPhotoEditTextBinding3.edtAddText.setText("");
                        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding4 = addTextFragment.binding;
                        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding4);
                        // The colour panel stays hidden until the field is tapped
                        // again.
                        fragmentPhotoEditTextBinding4.layoutAddTextColor.layoutColorText.setVisibility(View.GONE);
                    }
                }
                // Example: type Hi and press Done, and clickCount goes from 0 to 1 and Hi is
                // placed. Press Done again, and it goes to 2, the empty field adds nothing, and
                // the image is saved and the screen closed.
                if (addTextFragment.clickCount > 1) {
                    PhotoEditor photoEditor2 = addTextFragment.photoEditor;
                    if (photoEditor2 != null) {
                        // The saved image reaches the parent only through EditDoneCallback. With
                        // no photoEditor nothing is saved, yet the pop below still runs and the
                        // screen closes.
                        photoEditor2.saveAsBitmap(new EditDoneCallback(addTextFragment));
                    }
                    addTextFragment.getParentFragmentManager().popBackStack();
                    return;
                }
                return;
            case 1:
                int i3 = AddTextFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                // getColor with a null theme reads the plain colour resource. The same value tints
                // the field, so typed text previews the colour Done will apply.
                addTextFragment.textColor = addTextFragment.getResources().getColor(R.color.white_Light, null);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding5 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding5);
                fragmentPhotoEditTextBinding5.edtAddText.setTextColor(addTextFragment.textColor);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding6 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding6);
                ImageView ivTextWhite = fragmentPhotoEditTextBinding6.layoutAddTextColor.ivTextWhite;
                Intrinsics.checkNotNullExpressionValue(ivTextWhite, "binding.layoutAddTextColor.ivTextWhite");
                // selectColor moves the highlight border to this swatch and clears it from the
                // other two.
                addTextFragment.selectColor(ivTextWhite);
                return;
            case 2:
                int i4 = AddTextFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                // Same steps as the white swatch, with the black colour and its swatch.
                addTextFragment.textColor = addTextFragment.getResources().getColor(R.color.black_Light, null);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding7 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding7);
                fragmentPhotoEditTextBinding7.edtAddText.setTextColor(addTextFragment.textColor);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding8 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding8);
                ImageView ivTextBlack = fragmentPhotoEditTextBinding8.layoutAddTextColor.ivTextBlack;
                Intrinsics.checkNotNullExpressionValue(ivTextBlack, "binding.layoutAddTextColor.ivTextBlack");
                addTextFragment.selectColor(ivTextBlack);
                return;
            case 3:
                int i5 = AddTextFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                // The pink_light colour is paired with the ivTextRed swatch.
                addTextFragment.textColor = addTextFragment.getResources().getColor(R.color.pink_light, null);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding9 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding9);
                fragmentPhotoEditTextBinding9.edtAddText.setTextColor(addTextFragment.textColor);
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding10 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding10);
                ImageView ivTextRed = fragmentPhotoEditTextBinding10.layoutAddTextColor.ivTextRed;
                Intrinsics.checkNotNullExpressionValue(ivTextRed, "binding.layoutAddTextColor.ivTextRed");
                addTextFragment.selectColor(ivTextRed);
                return;
            // Tapping the field shows the colour panel and resets clickCount,
            // so Done must again be pressed twice before the screen closes.
            case 4:
                int i6 = AddTextFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding11 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding11);
                fragmentPhotoEditTextBinding11.layoutAddTextColor.layoutColorText.setVisibility(View.VISIBLE);
                addTextFragment.clickCount = 0;
                return;
            default:
                int i7 = AddTextFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                UiUtil.Companion companion2 = UiUtil.Companion;
                FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding12 = addTextFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoEditTextBinding12);
                companion2.hideKeyboard(fragmentPhotoEditTextBinding12.edtAddText);
                // Back hides the keyboard and leaves without calling saveAsBitmap, so this branch
                // sets no EDIT_DONE result.
                addTextFragment.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
