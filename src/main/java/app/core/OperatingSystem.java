/*
 * Describes an operating system as a family plus a version string that may be null, compared and
 * hashed by both fields.
 */
package app.core;

import java.util.Objects;

public final class OperatingSystem {
    public final OsFamily family;
    public final String version;

    @Override
    public String toString() {
        return "OperatingSystem(family=" + family + ", version=" + version + ")";
    }

    public OperatingSystem(OsFamily family, String version) {
        this.family = family;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OperatingSystem)) return false;
        OperatingSystem other = (OperatingSystem) o;
        // Enum constants are singletons, so identity comparison is enough for the family.
        if (family != other.family) return false;
        if (!Objects.equals(version, other.version)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the family's hash plus the version's hash, with a null version counting
        // as 0, matching what equals compares.
        int result = family.hashCode();
        result = 31 * result + (version == null ? 0 : version.hashCode());
        return result;
    }
}
