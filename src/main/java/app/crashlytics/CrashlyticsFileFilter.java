/*
 * Filename filter that passes each directory entry to one of two persistence checks, chosen by an
 * integer fixed at construction. The two shared instances cover both choices and can be handed to
 * File.list or File.listFiles.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashlyticsFileFilter implements FilenameFilter {

    /**
     * Each instance holds nothing but its final filterType, so this one pair can be shared by
     * every caller.
     */
    public static final CrashlyticsFileFilter sessionFileFilter = new CrashlyticsFileFilter(0);
    public static final CrashlyticsFileFilter reportFileFilter = new CrashlyticsFileFilter(1);
    // 0 selects the first persistence check, any other value the second
    public final int filterType;

    public CrashlyticsFileFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.filterType) {
            case 0:
                return CrashlyticsReportPersistence.b(file, str);
            default:
                return CrashlyticsReportPersistence.d(file, str);
        }
    }
}
