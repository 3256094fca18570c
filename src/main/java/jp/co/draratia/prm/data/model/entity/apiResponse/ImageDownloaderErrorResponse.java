/*
 * Pairs a storage failure with the id of the print it concerns. The error is fixed at
 * construction, while the print id can be reassigned later through its setter.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.amplifyframework.storage.StorageException;

public final class ImageDownloaderErrorResponse  {
    private final StorageException error;
    private String printId;

    public ImageDownloaderErrorResponse(StorageException error, String printId) {
        this.error = error;
        this.printId = printId;
    }
    /**
     * Leaves both fields null, so callers must null-check getError and getPrintId on instances
     * made this way.
     */
    public ImageDownloaderErrorResponse() { this(null, null); }

    public final StorageException getError() {
        return this.error;
    }

    public final String getPrintId() {
        return this.printId;
    }

    public final void setPrintId(String printId) {
        this.printId = printId;
    }
}
