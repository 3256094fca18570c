/*
 * Lists the operating-system families recognised here, each with a lowercase text form.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public enum OsFamily {
    Linux,
    MacOs,
    Windows,
    Android,
    Ios,
    Unknown;

    @Override
    public String toString() {
        // Maps each constant to its lowercase name, e.g. MacOs to "macos"; the default branch is
        // reached only by a constant missing from this switch.
        switch (this) {
            case Linux:
                return "linux";
            case MacOs:
                return "macos";
            case Windows:
                return "windows";
            case Android:
                return "android";
            case Ios:
                return "ios";
            case Unknown:
                return "unknown";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
