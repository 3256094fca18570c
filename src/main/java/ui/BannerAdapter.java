/*
 * Shows banners in a RecyclerView and starts an S3 image download for each bound banner. The
 * adapter hands each BannerData and the click listener to a view holder. Each holder gets an
 * ImageDownloaderViewModel from the process-wide ServiceLocator and creates that locator first if
 * none exists yet. bind records the holder's adapter position, sends it as the index in the
 * download request, and registers the holder as the ImageDownloadCallback through
 * ForwardingStorageCallback. onSuccess compares the reported index with the recorded one before
 * loading the file with Glide, so results for a position the holder no longer shows are dropped.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import callback.ImageDownloadCallback;

import app.di.ServiceLocator;

import app.sync2.ForwardingStorageCallback;
import app.sync2.ImageDownloaderViewModel;

import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.data.model.entity.apiResponse.BannerData;
import jp.co.draratia.prm.data.model.repository.EventRepository;
import jp.co.draratia.prm.data.model.repository.PrintRepository;
import jp.co.draratia.prm.data.model.repository.TermRepository;
import jp.co.draratia.prm.data.model.repository.login.SignInRepository;
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository;
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository;
import jp.co.draratia.prm.databinding.ItemBannerSlideBinding;
import jp.co.draratia.prm.util.Constants;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

  /**
   * Holds the binding from the most recent onCreateViewHolder only; each holder keeps its own
   * binding for later binds.
   */
  public ItemBannerSlideBinding binding;

  public ArrayList<BannerData> bannerList;
  public BannerListener listener;

  public BannerAdapter(ArrayList<BannerData> bannerList, BannerListener bannerListener) {
    this.bannerList = bannerList;
    this.listener = bannerListener;
  }

  public interface BannerListener {
    void onBannerClick(int position);
  }

  @Override
  public final BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    binding = ItemBannerSlideBinding.inflate(
      LayoutInflater.from(parent.getContext()),
      parent,
      false
    );
    return new BannerViewHolder(binding);
  }

  @Override
  public final int getItemCount() {
    return bannerList.size();
  }

  @Override
  public final void onBindViewHolder(BannerViewHolder holder, int position) {
    BannerData bannerData = bannerList.get(position);
    holder.bind(bannerData, listener);
  }

  public static final class BannerViewHolder extends RecyclerView.ViewHolder implements ImageDownloadCallback {

    public ItemBannerSlideBinding binding;
    public ImageDownloaderViewModel viewModel;
    /**
     * Position captured at the last bind, and NO_POSITION (-1) before the first one; onSuccess
     * compares download indexes against it.
     */
    private int boundIndex = RecyclerView.NO_POSITION;

    public BannerViewHolder(ItemBannerSlideBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      // Lazily create the shared locator (double-checked locking)
      ServiceLocator locator = ServiceLocator.instance;
      if (locator == null) {
        synchronized (ServiceLocator.class) {
          // Read again inside the lock so that a thread that waited on the lock does not build a
          // second locator.
          locator = ServiceLocator.instance;
          if (locator == null) {
            locator = new ServiceLocator(new TermRepository(), new EventRepository(), new SignInRepository(),
              new SettingRepository(), new TagSettingRepository(), new SupportSettingRepository(),
              new PrintRepository(), new ImageDownloaderRepository());
            ServiceLocator.instance = locator;
          }
        }
      }
      // The locator is used only here, to get the view model whose repository performs the
      // downloads.
      viewModel = locator.create(ImageDownloaderViewModel.class);
    }

    public void bind(BannerData bannerData, BannerListener listener) {

      String imageS3Object = bannerData.getImageS3Object();
      // Stored before the download is requested so that the callback has a value to compare
      // against.
      boundIndex = getBindingAdapterPosition();
      // For a null or empty key no download is requested, but the click listener below is still
      // set.
      if (imageS3Object != null && imageS3Object.length() > 0) {

        // boundIndex goes in as the request's index, the value that onSuccess later checks.
        ImageDownloaderParam param = new ImageDownloaderParam(
          Constants.ImageType.Companion.getBANNER(),
          "",
          bannerData.getImageS3Object(),
          0,
          false,
          boundIndex
        );
        // The holder itself is wrapped as the ImageDownloadCallback, so results arrive at the
        // three callback methods below.
        viewModel.repository.downloadBannerImageFromS3(param, new ForwardingStorageCallback(this));
      }

      // The position is read at click time rather than at bind, so it reflects moves since
      // binding; during a layout change it can be NO_POSITION (-1).
      binding.ivBanner.setOnClickListener(v -> listener.onBannerClick(getBindingAdapterPosition()));
    }

    @Override
    public final void onProgress(StorageTransferProgress progress, String key) {
      // Do nothing
    }

    @Override
    public final void onSuccess(File file, String key, int index) {
      // Loads only if this holder still shows the position the download was requested for.
      if (index != boundIndex) {
        // Example: a holder bound at position 3 and rebound at 7 before the first download ends
        // gets index 3, which differs from 7, so that file is dropped.
        return;
      }
      // Glide.with on the view's context ties the load to that context's lifecycle.
      Glide.with(binding.getRoot().getContext())
        .load(file.getAbsolutePath())
        .into(binding.ivBanner);
    }

    /**
     * A failed download leaves the banner image as it was.
     */
    @Override
    public final void onError(StorageException error, String key) {
      // Do nothing
    }
  }
}
