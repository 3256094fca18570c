/*
 * Shows a list of prints, identified by id, in a RecyclerView. Each bind loads the Print and its
 * Colors from Realm and colors the title. If the print's first image file is already on disk, the
 * bind shows it; for a scanned image, it also asks the holder's ImageDownloaderViewModel to
 * download the thumbnail. The view holder doubles as the download callback, reached through a
 * wrapper made at bind time. The wrapper forwards events only while the holder's requestedFile
 * still names the same thumbnail. Taps and long presses on a row report the print id to
 * PrintClickListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.bumptech.glide.Glide;

import app.di.ServiceLocator;
import app.sync2.ImageDownloaderViewModel;
import callback.ImageDownloadCallback;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.PrintImageDao;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.data.model.repository.EventRepository;
import jp.co.draratia.prm.data.model.repository.PrintRepository;
import jp.co.draratia.prm.data.model.repository.TermRepository;
import jp.co.draratia.prm.data.model.repository.login.SignInRepository;
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository;
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository;
import jp.co.draratia.prm.databinding.ItemPrintlistDetailBinding;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrintListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the print id for taps and long presses on a row; the adapter checks for a null
     * listener before each call.
     */
    public interface PrintClickListener {
        void onPrintClick(String printId);

        void onPrintLongClick(String printId);
    }
    /**
     * Holds only the binding most recently inflated in onCreateViewHolder; each row uses its own
     * holder's binding.
     */
    public ItemPrintlistDetailBinding binding;
    /**
     * Stored as given, not copied: updatePrintIds clears and refills this same list, so the
     * caller's list changes with it.
     */
    public final List<String> printIds;
    public final PrintClickListener listener;

    public PrintListAdapter(List<String> printIds, PrintClickListener printClickListener) {
        Intrinsics.checkNotNullParameter(printIds, "printIdList");

        this.printIds = printIds;
        this.listener = printClickListener;
    }

    /**
     * One row of the list. It also implements ImageDownloadCallback so that download events can
     * toggle the row's spinner and load the downloaded file into ivPrintImage.
     */
    public static final class PrintViewHolder extends RecyclerView.ViewHolder implements ImageDownloadCallback {
        public static final int viewType;
        public ItemPrintlistDetailBinding binding;
        public ImageDownloaderViewModel imageDownloader;
        /**
         * Thumbnail name of the download requested at this holder's latest binding, or null if
         * none was requested; the bind-time wrapper compares against it to drop events meant for
         * an earlier binding.
         */
        private String requestedFile;

        static {
            viewType = 0;
        }

        public PrintViewHolder(ItemPrintlistDetailBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // lazily created shared instance, double-checked under the class lock
            ServiceLocator serviceLocator = ServiceLocator.instance;
            if (serviceLocator == null) {
                synchronized (ServiceLocator.class) {
                    serviceLocator = ServiceLocator.instance;
                    if (serviceLocator == null) {
                        serviceLocator = new ServiceLocator(new TermRepository(), new EventRepository(), new SignInRepository(),
                                new SettingRepository(), new TagSettingRepository(), new SupportSettingRepository(),
                                new PrintRepository(), new ImageDownloaderRepository());
                        ServiceLocator.instance = serviceLocator;
                    }
                }
            }
            // Looked up once when the holder is created and reused for every binding of this
            // holder.
            this.imageDownloader = (ImageDownloaderViewModel) serviceLocator.get(ImageDownloaderViewModel.class);
        }


        @Override
        public final void onError(StorageException exception, String key) {
            Intrinsics.checkNotNullParameter(exception, "error");
            View prbPrintImage = this.binding.prbPrintImage;
            Intrinsics.checkNotNullExpressionValue(prbPrintImage, "binding.prbPrintImage");
            // The spinner hides on failure as well as on success.
            prbPrintImage.setVisibility(View.GONE);
        }

        @Override
        public final void onSuccess(File file, String key, int index) {
            View prbPrintImage = this.binding.prbPrintImage;
            Intrinsics.checkNotNullExpressionValue(prbPrintImage, "binding.prbPrintImage");
            prbPrintImage.setVisibility(View.GONE);
            // onBindViewHolder passes on only the download for the file this holder is bound to.
            Glide.with(this.binding.getRoot().getContext()).load(file.getAbsoluteFile()).into(this.binding.ivPrintImage);
        }

        @Override
        public final void onProgress(StorageTransferProgress progress, String key) {
            Intrinsics.checkNotNullParameter(progress, "progress");
            View prbPrintImage = this.binding.prbPrintImage;
            Intrinsics.checkNotNullExpressionValue(prbPrintImage, "binding.prbPrintImage");
            // The spinner is shown for as long as progress is reported.
            prbPrintImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.printIds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PrintViewHolder holder = (PrintViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes printIds directly, so it must be below getItemCount.
        String itemId = this.printIds.get(position);
        PrintClickListener listener = this.listener;
        Intrinsics.checkNotNullParameter(itemId, "item");
        // When no Print is stored under this id, nothing in the row is bound and no click
        // listeners are set.
        Print print = RealmManager.Companion.createPrintDao().loadBy(itemId);
        if (print != null) {
            holder.binding.tvTitle.setText(print.getTitle());
            // Color ids that match no stored Color are skipped, so the branch below depends on how
            // many colors were found; for example, three ids of which two match take the
            // multi-color path.
            ArrayList colorList = new ArrayList();
            RealmList<String> colorIds = print.getColorIds();
            if (colorIds != null) {
                Iterator<String> it = colorIds.iterator();
                while (it.hasNext()) {
                    Color color = RealmManager.Companion.createColorDao().loadBy(it.next());
                    if (color != null) {
                        colorList.add(color);
                    }
                }
            }
            // No colors gives a grey title with white text. One color uses that color's code.
            if (colorList.size() == 0) {
                holder.binding.tvTitle.setBackgroundColor(android.graphics.Color.parseColor("#AAAAAA"));
                holder.binding.tvTitle.setTextColor(android.graphics.Color.WHITE);
            } else if (colorList.size() == 1) {
                Color thisRoundColor = (Color) colorList.get(0);
                holder.binding.tvTitle.setBackgroundColor(android.graphics.Color.parseColor(thisRoundColor.getColorCode()));
                holder.binding.tvTitle.setTextColor(android.graphics.Color.WHITE);
            } else if (TextUtils.isEmpty(print.getColorCode()) || Intrinsics.areEqual(print.getColorCode(), "null")) {
                holder.binding.tvTitle.setBackgroundResource(R.drawable.bg_border_full);
                TextView titleView = holder.binding.tvTitle;
                UiUtil.Companion companion = UiUtil.Companion;
                Context context = holder.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                titleView.setTextColor(companion.getColorFromAttrs(context, R.attr.textColorGray));
            } else {
                // A code that Color.parseColor cannot read gives grey.
                try {
                    holder.binding.tvTitle.setBackgroundColor(android.graphics.Color.parseColor(print.getColorCode()));
                } catch (IllegalArgumentException e) {
                    holder.binding.tvTitle.setBackgroundColor(android.graphics.Color.parseColor("#AAAAAA"));
                }
                holder.binding.tvTitle.setTextColor(android.graphics.Color.WHITE);
            }
            // The image shown is the first id in print.getImages(). When that list is null or
            // empty, the first PrintImage stored for the print id is used instead, and with none
            // found imageId stays empty.
            String imageId = "";
            if (print.getImages() == null || print.getImages().isEmpty()) {

                PrintImageDao dao = RealmManager.Companion.createPrintImageDao();
                List<PrintImage> imageList;
                if (dao == null || (imageList = dao.loadByPrintId(print.getPrintId())) == null) {
                    imageList = new ArrayList<>();
                }
                if (!imageList.isEmpty()) imageId = Objects.toString(imageList.get(0).getImageId(), "");
            } else {
                RealmList<String> images = print.getImages();
                imageId = String.valueOf(images != null ? String.valueOf(images.get(0)) : null);
            }

            // Mime type and scan flag stay empty and false when no PrintImage is stored under
            // imageId; both feed the file names built below.
            String mimeType = "";
            boolean isScan = false;
            PrintImageDao printImageDao = RealmManager.Companion.createPrintImageDao();
            if (printImageDao != null) {
                PrintImage printImage = printImageDao.loadBy(imageId);
                if (printImage != null) {
                    String imageMimeType = printImage.getMimeType();
                    mimeType = imageMimeType == null ? "" : imageMimeType;
                    isScan = printImage.getScanned();
                }
            }
            // A null name from FileUtil means no file is looked up, and ivPrintImage is cleared
            // below.
            String fileName = FileUtil.Companion.getFileNameImage(imageId, mimeType);
            File file = fileName != null ? new File(FileUtil.Companion.getDirectory(Constants.ImageType.Companion.getPRINT()), fileName) : null;
            // Only an image already on disk is loaded here; a missing file clears ivPrintImage.
            if (file != null && file.exists()) {
                Glide.with(holder.binding.getRoot().getContext()).load(file.getPath()).into(holder.binding.ivPrintImage);
            } else {
                Glide.with(holder.binding.getRoot().getContext()).clear(holder.binding.ivPrintImage);
            }
            String thumbnailName = FileUtil.Companion.getFileNameThumbnailImage(imageId, mimeType);
            // A thumbnail download starts only for scanned images. For any other image requested
            // is null, which also makes callbacks still pending from an earlier binding of this
            // holder stop matching.
            final String requested = (thumbnailName != null && isScan) ? thumbnailName : null;
            // Stored before the download starts, so the wrapper's comparison sees this binding's
            // name.
            holder.requestedFile = requested;
            if (requested != null) {
                ImageDownloaderViewModel imageDownloaderViewModel = holder.imageDownloader;
                // Example: bound to print A, the holder requests thumbnail a; rebound to print B,
                // it stores b. A later onSuccess for a then fails the equality check, so A's image
                // is not loaded into B's row.
                imageDownloaderViewModel.downloadPrintImage(new ImageDownloaderParam(Constants.ImageType.Companion.getPRINT(), print.getPrintId(), thumbnailName, 0, false, 0), new ImageDownloadCallback() {
                    @Override
                    public void onError(StorageException exception, String key) {
                        if (Objects.equals(holder.requestedFile, requested)) holder.onError(exception, key);
                    }

                    @Override
                    public void onSuccess(File file, String key, int index) {
                        if (Objects.equals(holder.requestedFile, requested)) holder.onSuccess(file, key, index);
                    }

                    @Override
                    public void onProgress(StorageTransferProgress progress, String key) {
                        if (Objects.equals(holder.requestedFile, requested)) holder.onProgress(progress, key);
                    }
                });
            }
            // Set again on every bind so the lambda captures this binding's itemId; with a null
            // listener a tap does nothing.
            holder.binding.clPrintDetail.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPrintClick(itemId);
                }
            });
            // The long-click handler returns true and so consumes the event, which keeps a long
            // press from also firing the click listener.
            holder.binding.clPrintDetail.setOnLongClickListener(new PrintLongClickListener(listener, itemId));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        this.binding = ItemPrintlistDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ItemPrintlistDetailBinding itemPrintlistDetailBinding = this.binding;
        Intrinsics.checkNotNull(itemPrintlistDetailBinding);
        return new PrintViewHolder(itemPrintlistDetailBinding);
    }

    public final void updatePrintIds(List<String> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.printIds.clear();
        this.printIds.addAll(newList);
        // Every visible row is rebound, since no per-item diff is computed here.
        notifyDataSetChanged();
    }
}
