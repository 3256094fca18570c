/*
 * Pairs a storage transfer progress snapshot with the id of the print being downloaded. The
 * progress object is fixed once built, but the print id stays writable.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.amplifyframework.storage.result.StorageTransferProgress;

public final class ImageDownloaderProgressResponse {
    private final StorageTransferProgress progress;
    private String printId;

    public ImageDownloaderProgressResponse(StorageTransferProgress progress, String printId) {
        this.progress = progress;
        this.printId = printId;
    }
    /**
     * Both fields start null; the progress can never be filled in afterwards, since it is final
     * and has no setter.
     */
    public ImageDownloaderProgressResponse() { this(null, null); }

    public final String getPrintId() {
        return this.printId;
    }

    public final StorageTransferProgress getProgress() {
        return this.progress;
    }

    public final void setPrintId(String printId) {
        this.printId = printId;
    }
}
