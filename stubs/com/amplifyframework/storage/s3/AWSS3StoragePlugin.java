/*
 * Stand-in for com.amplifyframework.storage.s3.AWSS3StoragePlugin (aws-storage-s3, not served here).
 * downloadFile fetches the object over HTTP from the backend stand-in (standin.BackendServer, GET
 * <endpoint>/<key>) into the local file; every other storage call answers "not supported" through
 * its error consumer.
 *
 * Configuration (amplifyconfiguration.json, storage.plugins.awsS3StoragePlugin): "StandIn":
 * {"endpoint": "http://localhost:PORT/storage"}; the system property prm.backend.url overrides the
 * host part (the "/storage" path is added to it).
 */
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.*;
import com.amplifyframework.storage.options.*;
import com.amplifyframework.storage.result.*;
import com.amplifyframework.storage.s3.operation.AWSS3StorageDownloadFileOperation;
import com.amplifyframework.storage.s3.request.AWSS3StorageDownloadFileRequest;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSS3StoragePlugin extends StoragePlugin<Object> {
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "storage-stand-in");
        t.setDaemon(true);
        return t;
    });
    private String endpoint = "";

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        JSONObject standIn = pluginConfiguration != null ? pluginConfiguration.optJSONObject("StandIn") : null;
        endpoint = standIn != null ? standIn.optString("endpoint", "") : "";
        String override = System.getProperty("prm.backend.url");
        if (override != null && !override.isEmpty()) endpoint = override + "/storage";
    }

    /**
     * Returns null, whereas the real plugin returns its underlying S3 client.
     */
    @Override
    public Object getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed string here, not the version of the installed library.
        return "2.21.1-stand-in";
    }

    // ------------------------------------------------------------ downloadFile

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), p -> { }, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return downloadFile(key, local, options, p -> { }, onSuccess, onError);
    }

    /**
     * The options never reach the request, which holds only the key, the local file and the
     * endpoint. Access level or target identity therefore have no effect on the address fetched,
     * unlike the real plugin.
     */
    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageTransferProgress> onProgress,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        AWSS3StorageDownloadFileOperation operation = new AWSS3StorageDownloadFileOperation(
                new AWSS3StorageDownloadFileRequest(key, local, endpoint), executor, onProgress, onSuccess, onError);
        operation.start();
        return operation;
    }

    // ------------------------------------------------------------ not supported

    private static void unsupported(String name, Consumer<StorageException> onError) {
        onError.accept(new StorageException(name + " is not supported by the local storage stand-in",
                "Only downloadFile by key is served"));
    }

    @Override
    public void getTransfer(String transferId, Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onReceived,
                            Consumer<StorageException> onError) {
        unsupported("getTransfer", onError);
    }

    /**
     * Each refused call here and below reports through onError and then returns null, where the
     * real plugin returns an operation object. A caller that keeps or cancels the returned
     * operation gets null.
     */
    @Override
    public StorageGetUrlOperation<?> getUrl(String a0, Consumer<StorageGetUrlResult> a1, Consumer<StorageException> a2) {
        unsupported("getUrl", a2);
        return null;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath a0, Consumer<StorageGetUrlResult> a1, Consumer<StorageException> a2) {
        unsupported("getUrl", a2);
        return null;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String a0, StorageGetUrlOptions a1, Consumer<StorageGetUrlResult> a2, Consumer<StorageException> a3) {
        unsupported("getUrl", a3);
        return null;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath a0, StorageGetUrlOptions a1, Consumer<StorageGetUrlResult> a2, Consumer<StorageException> a3) {
        unsupported("getUrl", a3);
        return null;
    }

    /**
     * Downloads addressed by a StoragePath are refused here, though the real plugin serves them;
     * only the overloads taking a String key reach the local server.
     */
    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath a0, File a1, Consumer<StorageDownloadFileResult> a2, Consumer<StorageException> a3) {
        unsupported("downloadFile", a3);
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath a0, File a1, StorageDownloadFileOptions a2, Consumer<StorageDownloadFileResult> a3, Consumer<StorageException> a4) {
        unsupported("downloadFile", a4);
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath a0, File a1, StorageDownloadFileOptions a2, Consumer<StorageTransferProgress> a3, Consumer<StorageDownloadFileResult> a4, Consumer<StorageException> a5) {
        unsupported("downloadFile", a5);
        return null;
    }

    /**
     * Uploads of every form are refused, so nothing the app stores through this plugin is kept or
     * sent anywhere.
     */
    @Override
    public StorageUploadFileOperation<?> uploadFile(String a0, File a1, Consumer<StorageUploadFileResult> a2, Consumer<StorageException> a3) {
        unsupported("uploadFile", a3);
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath a0, File a1, Consumer<StorageUploadFileResult> a2, Consumer<StorageException> a3) {
        unsupported("uploadFile", a3);
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String a0, File a1, StorageUploadFileOptions a2, Consumer<StorageTransferProgress> a3, Consumer<StorageUploadFileResult> a4, Consumer<StorageException> a5) {
        unsupported("uploadFile", a5);
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath a0, File a1, StorageUploadFileOptions a2, Consumer<StorageTransferProgress> a3, Consumer<StorageUploadFileResult> a4, Consumer<StorageException> a5) {
        unsupported("uploadFile", a5);
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String a0, File a1, StorageUploadFileOptions a2, Consumer<StorageUploadFileResult> a3, Consumer<StorageException> a4) {
        unsupported("uploadFile", a4);
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath a0, File a1, StorageUploadFileOptions a2, Consumer<StorageUploadFileResult> a3, Consumer<StorageException> a4) {
        unsupported("uploadFile", a4);
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String a0, InputStream a1, Consumer<StorageUploadInputStreamResult> a2, Consumer<StorageException> a3) {
        unsupported("uploadInputStream", a3);
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath a0, InputStream a1, Consumer<StorageUploadInputStreamResult> a2, Consumer<StorageException> a3) {
        unsupported("uploadInputStream", a3);
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String a0, InputStream a1, StorageUploadInputStreamOptions a2, Consumer<StorageUploadInputStreamResult> a3, Consumer<StorageException> a4) {
        unsupported("uploadInputStream", a4);
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath a0, InputStream a1, StorageUploadInputStreamOptions a2, Consumer<StorageUploadInputStreamResult> a3, Consumer<StorageException> a4) {
        unsupported("uploadInputStream", a4);
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String a0, InputStream a1, StorageUploadInputStreamOptions a2, Consumer<StorageTransferProgress> a3, Consumer<StorageUploadInputStreamResult> a4, Consumer<StorageException> a5) {
        unsupported("uploadInputStream", a5);
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath a0, InputStream a1, StorageUploadInputStreamOptions a2, Consumer<StorageTransferProgress> a3, Consumer<StorageUploadInputStreamResult> a4, Consumer<StorageException> a5) {
        unsupported("uploadInputStream", a5);
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(String a0, Consumer<StorageRemoveResult> a1, Consumer<StorageException> a2) {
        unsupported("remove", a2);
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath a0, Consumer<StorageRemoveResult> a1, Consumer<StorageException> a2) {
        unsupported("remove", a2);
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(String a0, StorageRemoveOptions a1, Consumer<StorageRemoveResult> a2, Consumer<StorageException> a3) {
        unsupported("remove", a3);
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath a0, StorageRemoveOptions a1, Consumer<StorageRemoveResult> a2, Consumer<StorageException> a3) {
        unsupported("remove", a3);
        return null;
    }

    @Override
    public StorageListOperation<?> list(String a0, Consumer<StorageListResult> a1, Consumer<StorageException> a2) {
        unsupported("list", a2);
        return null;
    }

    @Override
    public StorageListOperation<?> list(String a0, StorageListOptions a1, Consumer<StorageListResult> a2, Consumer<StorageException> a3) {
        unsupported("list", a3);
        return null;
    }

    @Override
    public StorageListOperation<?> list(String a0, StoragePagedListOptions a1, Consumer<StorageListResult> a2, Consumer<StorageException> a3) {
        unsupported("list", a3);
        return null;
    }

    @Override
    public StorageListOperation<?> list(StoragePath a0, StoragePagedListOptions a1, Consumer<StorageListResult> a2, Consumer<StorageException> a3) {
        unsupported("list", a3);
        return null;
    }

}
