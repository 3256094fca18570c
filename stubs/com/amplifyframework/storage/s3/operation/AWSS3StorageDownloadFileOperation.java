/*
 * Stand-in for com.amplifyframework.storage.s3.operation.AWSS3StorageDownloadFileOperation of
 * aws-storage-s3 (not served): one download, over plain HTTP from the backend stand-in, of the
 * object <endpoint>/<key> into the local file, reporting progress, then the file or the error.
 */
package com.amplifyframework.storage.s3.operation;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.s3.request.AWSS3StorageDownloadFileRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class AWSS3StorageDownloadFileOperation extends StorageDownloadFileOperation<AWSS3StorageDownloadFileRequest> {
    private final ExecutorService executor;
    private volatile TransferState state = TransferState.WAITING;
    private Future<?> running;

    public AWSS3StorageDownloadFileOperation(AWSS3StorageDownloadFileRequest request, ExecutorService executor,
                                             Consumer<StorageTransferProgress> onProgress,
                                             Consumer<StorageDownloadFileResult> onSuccess,
                                             Consumer<StorageException> onError) {
        super(request, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
        this.executor = executor;
    }

    @Override
    public synchronized void start() {
        if (running == null) {
            running = executor.submit(this::download);
        }
    }

    private void download() {
        AWSS3StorageDownloadFileRequest request = getRequest();
        state = TransferState.IN_PROGRESS;
        try {
            StringBuilder path = new StringBuilder();
            for (String part : request.getKey().split("/")) {
                if (path.length() > 0) path.append('/');
                path.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(request.getEndpoint() + "/" + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            int code = c.getResponseCode();
            if (code != 200) {
                throw new java.io.IOException("HTTP " + code + " for " + request.getKey());
            }
            long total = c.getContentLengthLong();
            File local = request.getLocal();
            File parent = local.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            long done = 0;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(local)) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (state == TransferState.CANCELED) return;
                    out.write(buf, 0, n);
                    done += n;
                    Consumer<StorageTransferProgress> onProgress = getOnProgress();
                    if (onProgress != null) onProgress.accept(new StorageTransferProgress(done, total > 0 ? total : done));
                }
            }
            state = TransferState.COMPLETED;
            Consumer<StorageDownloadFileResult> onSuccess = getOnSuccess();
            if (onSuccess != null) onSuccess.accept(StorageDownloadFileResult.fromFile(local));
        } catch (Exception e) {
            state = TransferState.FAILED;
            StorageException error = new StorageException("Download of " + request.getKey() + " failed", e,
                    "Start the backend stand-in and check the key");
            setError(error);
            Consumer<StorageException> onError = getOnError();
            if (onError != null) onError.accept(error);
        }
    }

    @Override
    public TransferState getTransferState() {
        return state;
    }

    /**
     * Amplify's pause holds the transfer until resume, but here the download keeps running, and
     * resume only starts a download that was never started.
     */
    @Override
    public void pause() {
        // Downloads are short; there is nothing to pause.
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public synchronized void cancel() {
        state = TransferState.CANCELED;
        if (running != null) running.cancel(true);
    }
}
