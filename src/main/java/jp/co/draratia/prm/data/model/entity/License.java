/*
 * Mutable record of five strings (name, repository, version, license and url), all set by the
 * single constructor and each replaceable through its own setter.
 */
package jp.co.draratia.prm.data.model.entity;

public final class License {
    private String license;
    private String name;
    private String repository;
    private String url;
    private String version;

    /**
     * Parameters come in the order name, repository, version, license, url, not the field order.
     * Since all five are String, swapped arguments still compile, and null is stored as given.
     */
    public License(String name, String repository, String version, String license, String url) {
        this.name = name;
        this.repository = repository;
        this.version = version;
        this.license = license;
        this.url = url;
    }

    public final String getLicense() {
        return this.license;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRepository() {
        return this.repository;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setLicense(String license) {
        this.license = license;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRepository(String repository) {
        this.repository = repository;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
