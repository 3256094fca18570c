/*
 * Shows the colors stored in the local database as selectable avatar circles in a RecyclerView,
 * and marks a color as selected when its id is in the list passed in. The constructor and
 * refreshColors both load every color and set each one's selected flag. In multi-select mode they
 * also append an add entry while fewer than ten colors exist. getSelectedIds reads the flags back.
 * onBindViewHolder passes each color, the action listener and the all-selected flag to
 * MemberViewHolder, which draws the name, border and check icon, then asks an image download view
 * model for the color's picture and shows it when the download succeeds.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.di.ServiceLocator;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.data.model.repository.EventRepository;
import jp.co.draratia.prm.data.model.repository.PrintRepository;
import jp.co.draratia.prm.data.model.repository.TermRepository;
import jp.co.draratia.prm.data.model.repository.login.SignInRepository;
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository;
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository;
import jp.co.draratia.prm.databinding.ItemSelectMemberBinding;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import app.sync2.ImageDownloaderViewModel;
import callback.ImageDownloadCallback;

// CLASS
public final class SelectMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // OBJECT VAL
    public final List<String> selectedIds;

    // BOOL VAL
    public final boolean multiSelect;

    /**
     * Passed unchanged to every holder's bind and click handler, and null when bit 4 of defaults
     * is set.
     */
    public final OnMemberActionListener listener;
    /**
     * Called from the constructor only when no colors are loaded, and null when bit 8 of defaults
     * is set.
     */
    public final OnEmptyListener emptyListener;
    // OBJECT VAR
    public Boolean initialAllSelected;
    /**
     * Backs every adapter position and is replaced as a whole by refreshColors, so positions
     * always refer to the list loaded last.
     */
    public List<Color> colors = new ArrayList<>();
    /**
     * Holds only the binding inflated most recently; each holder keeps its own binding for
     * drawing.
     */
    public ItemSelectMemberBinding binding;

    // BOOL VAR
    public boolean allSelected;

    // INIT
    public SelectMemberAdapter(List selectedItemList, boolean multiSelect, OnMemberActionListener listener, OnEmptyListener emptyListener, Boolean initialAllSelected, int defaults) {

        super();
        // Each bit set in defaults makes the matching argument take its default value
        initialAllSelected = ((defaults & 16) != 0) ? Boolean.FALSE : initialAllSelected;
        // For example, defaults of 6 sets bits 2 and 4, so multiSelect becomes false and listener
        // null, while emptyListener and initialAllSelected keep the values passed; bit 1 is never
        // tested, so selectedItemList is always used as given.
        multiSelect = ((defaults & 2) != 0) ? false : multiSelect;
        listener = ((defaults & 4) != 0) ? null : listener;
        emptyListener = ((defaults & 8) != 0) ? null : emptyListener;

        // The id list is kept by reference but only read here to seed the flags; after
        // construction the selection lives on the Color objects.
        this.selectedIds = selectedItemList;
        this.multiSelect = multiSelect;
        this.listener = listener;
        this.emptyListener = emptyListener;
        this.initialAllSelected = initialAllSelected;

        RealmManager.Companion companion = RealmManager.Companion;
        List loadAll = companion.createColorDao().loadAll();
        Iterator iterator = loadAll.iterator();
        while(iterator.hasNext()) {

            Object obj = iterator.next();
            Color color = (Color)obj;
            // contains compares with equals, so a color with a null id counts as selected only if
            // the list itself holds a null.
            boolean boolIsSelected = this.selectedIds.contains(color.getColorId());
            color.setSelected(boolIsSelected);

        }

        // colors now is the very list the DAO returned, so the add entry appended below goes into
        // that list.
        colors = loadAll;

        // Checked before the add entry is appended, so an empty database fires the callback even
        // in multi-select mode.
        if (this.colors.size() <= 0 && this.emptyListener != null) {
            emptyListener.onColorsEmpty();
        }

        // The add entry is built not selected and with its add flag set. It is offered only while
        // fewer than ten real colors exist: with 9 colors the list has 10 rows, with 10 colors it
        // stays at 10.
        if (multiSelect && this.colors.size() < 10) {
            this.colors.add(new Color("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, true, null, 0, null, null, 4063230, null));
        }

        Boolean initialAllSelectedValue = this.initialAllSelected;
        // A null initialAllSelected counts as false; the value reaches each holder only when rows
        // are bound.
        this.allSelected = initialAllSelectedValue != null ? initialAllSelectedValue.booleanValue() : false;

    }

    /**
     * Builds a new list on each call from the flags on the current colors, skipping any color
     * whose id is null, so callers may change the result freely.
     */
    public final ArrayList<String> getSelectedIds() {

        ArrayList<String> list = new ArrayList<>();
        for (Color color : this.colors) {

            if (color.getColorId() != null && color.isSelected()) {
                String colorId = color.getColorId();
                list.add(colorId);
            }

        }
        return list;

    }

    public final void refreshColors() {

        // Read before reloading so that selections made on the old Color objects carry over to the
        // freshly loaded ones; reloading first would drop them.
        ArrayList<String> currentIds = this.getSelectedIds();
        RealmManager.Companion companion = RealmManager.Companion;
        List loadAll = companion.createColorDao().loadAll();
        Iterator iterator = loadAll.iterator();
        while(iterator.hasNext()) {

            Object obj = iterator.next();
            Color color = (Color)obj;
            boolean boolIsSelected = currentIds.contains(color.getColorId());
            color.setSelected(boolIsSelected);

        }

        this.colors = loadAll;

        // Repeats the constructor's rule; without it the add entry would disappear after every
        // refresh.
        if (this.multiSelect && this.colors.size() < 10) {
            this.colors.add(new Color("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, true, null, 0, null, null, 4063230, null));
        }

        // Every row is redrawn because the whole list object was replaced.
        this.notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemSelectMemberBinding viewBinding = ItemSelectMemberBinding.inflate(layoutInflater, parent, false);
        this.binding = viewBinding;
        MemberViewHolder memberViewHolder = new MemberViewHolder(this.binding);
        return memberViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MemberViewHolder memberViewHolder = (MemberViewHolder)holder;
        Color color = this.colors.get(position);
        OnMemberActionListener memberListener = this.listener;
        // allSelected is read at bind time, so a change to it affects only rows bound afterwards.
        memberViewHolder.bind(color, memberListener, this.allSelected);

    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    /**
     * Keeps the bound color and the values derived from its code, so that bindState and the
     * download callback can reuse them after bind returns.
     */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder implements ImageDownloadCallback {

        // OBJECT VAL
        public final GradientDrawable avatarBackground;

        // INT VAL/VAR
        public int defaultColorRes;
        /**
         * Set in bind from the color code, then read again by bindState and onSuccess.
         */
        public int checkIconRes;
        public int borderColor;

        // BINDING
        public ItemSelectMemberBinding binding;

        // OBJECT VAR
        public Color member;
        /**
         * Obtained once per holder from the shared ServiceLocator and reused for each download
         * this row starts.
         */
        public ImageDownloaderViewModel imageLoader;


        /**
         * Loads the downloaded file with Glide's disk cache turned off, so the file is decoded
         * again rather than served from a cached copy. The image is cropped to a circle, with the
         * default color image as placeholder, and then given an 8-pixel border in the color from
         * the last bind.
         */
        @Override
        public void onSuccess(File file, String key, int index) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(binding.getRoot().getContext()).load(new File(file.getPath())).diskCacheStrategy(DiskCacheStrategy.NONE)).circleCrop()).placeholder(defaultColorRes)).into(binding.ivCircleAvatar);
            binding.ivCircleAvatar.setBorderColor(borderColor);
            binding.ivCircleAvatar.setBorderWidth(8);
        }

        @Override
        public void onError(StorageException error, String key) {
        }

        @Override
        public void onProgress(StorageTransferProgress progress, String key) {
        }

        public MemberViewHolder(ItemSelectMemberBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

            // Creates the shared locator lazily with double-checked locking: the second null check
            // inside the lock stops two holders created at once from each building their own
            // locator.
            ServiceLocator locator = ServiceLocator.instance;
            if (locator == null) {
                synchronized (ServiceLocator.class) {
                    locator = ServiceLocator.instance;
                    if (locator == null) {
                        locator = new ServiceLocator(new TermRepository(), new EventRepository(), new SignInRepository(),
                                new SettingRepository(), new TagSettingRepository(), new SupportSettingRepository(),
                                new PrintRepository(), new ImageDownloaderRepository());
                        ServiceLocator.instance = locator;
                    }
                }
            }
            this.imageLoader = locator.create(ImageDownloaderViewModel.class);
            // A blank color so that member is never null before the first bind.
            this.member = new Color(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 0, null, null, 4194303, null);

            Drawable background = this.binding.tvNameMember.getBackground();
            // The name background can only be tinted when it is a GradientDrawable; otherwise this
            // stays null and bind skips the tint.
            this.avatarBackground = background instanceof GradientDrawable ? (GradientDrawable)background : null;

        }

        public final void bind(Color item, OnMemberActionListener listener, boolean isAllSelected) {

            this.member = item;
            // For the add entry the label replaces the name, and any pending Glide request on the
            // avatar is cleared so a recycled row does not later receive an earlier color's
            // picture.
            if (item.isAddItem()) {

                View nameView = this.binding.tvNameMember;
                nameView.setVisibility(View.GONE);
                View addView = this.binding.tvAddMember;
                addView.setVisibility(View.VISIBLE);
                this.binding.ivCircleAvatar.setBorderColor(0);
                Glide.with(this.binding.getRoot().getContext()).clear(this.binding.ivCircleAvatar);
                this.binding.ivCircleAvatar.setImageResource(R.drawable.ic_placeholder);
                this.binding.ivCircleAvatar.setAlpha(1.0F);
                this.binding.ivShowCheckMember.setVisibility(View.GONE);

            }

            if (item.getColorCode() != null) {

                View nameView = this.binding.tvNameMember;
                nameView.setVisibility(View.VISIBLE);
                this.binding.tvNameMember.setText(item.getNickname());
                View addView = this.binding.tvAddMember;
                addView.setVisibility(View.GONE);

                try {

                    UiUtil.Companion companion = UiUtil.Companion;
                    String colorCode = item.getColorCode();
                    // parseColorCode may throw IllegalArgumentException for a malformed code; the
                    // handler below then falls back to a fixed face image with no border.
                    borderColor = companion.parseColorCode(colorCode);

                    if (avatarBackground != null) avatarBackground.setColor(borderColor);

                    // member was just set to item, so both resources come from the code being
                    // bound.
                    defaultColorRes = member.getDefaultColor(member.getColorCode());
                    checkIconRes = member.getDefaultSelectedColor(member.getColorCode());
                    this.binding.ivCircleAvatar.setImageResource(defaultColorRes);
                    this.binding.ivCircleAvatar.setBorderWidth(0);
                    // Must run after borderColor and checkIconRes are set, because it draws the
                    // selected state from them.
                    this.bindState();

                    FileUtil.Companion fileCompanion = FileUtil.Companion;
                    String colorId = item.getColorId();
                    // A null id or mime type becomes an empty string before the file name is
                    // built; a download starts only when a name comes back.
                    if (colorId == null) {
                        colorId = "";
                    }

                    String mimeType = item.getMimeType();
                    if (mimeType == null) {
                        mimeType = "";
                    }

                    String fileNameImage = fileCompanion.getFileNameImage(colorId, mimeType);
                    if (fileNameImage != null) {
                        // This holder is passed as the callback, so the picture arrives through
                        // onSuccess.
                        imageLoader.downloadColorImage(new ImageDownloaderParam(Constants.ImageType.Companion.getCOLOR(), null, fileNameImage, 0, false, 0), this);
                    }

                } catch (IllegalArgumentException exception) {

                    DebugLog.INSTANCE.e(String.valueOf(exception.getMessage()));
                    this.binding.ivCircleAvatar.setImageResource(R.drawable.ic_face_color_1);
                    this.binding.ivCircleAvatar.setBorderWidth(0);
                }
            }

            // A new click listener is set on every bind, capturing this holder, the listener and
            // the allSelected value as they are now.
            this.binding.getRoot().setOnClickListener(new ColorItemClickListener(this, listener, isAllSelected));
        }

        /**
         * Leaves the add entry untouched. A selected color gets full opacity, its check icon and
         * its border color; an unselected one is dimmed to half opacity and its check icon is
         * hidden.
         */
        public final void bindState() {

            if (!this.member.isAddItem()) {
                if (this.member.isSelected()) {

                    this.binding.ivCircleAvatar.setAlpha(1.0F);
                    this.binding.tvNameMember.setAlpha(1.0F);
                    this.binding.ivShowCheckMember.setVisibility(View.VISIBLE);
                    this.binding.ivShowCheckMember.setImageResource(this.checkIconRes);
                    this.binding.ivCircleAvatar.setBorderColor(this.borderColor);

                } else {

                    this.binding.ivShowCheckMember.setVisibility(View.GONE);
                    this.binding.ivCircleAvatar.setAlpha(0.5F);
                    this.binding.tvNameMember.setAlpha(0.5F);
                }

            }

        }


    }

    /**
     * Implemented by the host screen; the adapter only stores it and hands it to each row's click
     * listener.
     */
    public interface OnMemberActionListener {

        void onDone();
        void onMemberRemoved(String memberId);
        void onAddMember();

    }

    /**
     * Fired once by the constructor when the database returns no colors.
     */
    public interface OnEmptyListener {

        void onColorsEmpty();

    }
}
