/*
 * Holds a downloaded file together with the print id it belongs to. Both fields are mutable, so an
 * empty instance can be filled in step by step with the setters.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import java.io.File;

public final class ImageDownloaderResponse  {
    private File file;
    private String printId;

    public ImageDownloaderResponse(File file, String printId) {
        this.file = file;
        this.printId = printId;
    }

    /**
     * Starts with a null file and a null print id until the setters are called.
     */
    public ImageDownloaderResponse() { this(null, null); }

    public final File getFile() {
        return this.file;
    }

    public final String getPrintId() {
        return this.printId;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setPrintId(String printId) {
        this.printId = printId;
    }
}
