/*
 * Stand-in for com.amplifyframework.storage.s3.request.AWSS3StorageDownloadFileRequest of
 * aws-storage-s3 (not served): the key to fetch, the local file to write and the server it comes from.
 */
package com.amplifyframework.storage.s3.request;

import java.io.File;

public final class AWSS3StorageDownloadFileRequest {
    private final String key;
    private final File local;
    private final String endpoint;

    public AWSS3StorageDownloadFileRequest(String key, File local, String endpoint) {
        this.key = key;
        this.local = local;
        this.endpoint = endpoint;
    }

    public String getKey() {
        return key;
    }

    public File getLocal() {
        return local;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
