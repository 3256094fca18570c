package sectionadapter;

import androidx.annotation.LayoutRes;

public final class SectionConfig {
    public final transient Integer itemResourceId;
    public final transient Integer footerResourceId;

    /**
     * itemResourceId is required. A null footerResourceId means the Section gets no footer row.
     */
    public SectionConfig(Builder builder) {
        itemResourceId = builder.itemResourceId;
        footerResourceId = builder.footerResourceId;

        if (itemResourceId == null) {
            throw new IllegalArgumentException(
                    "Either itemResourceId or itemViewWillBeProvided must be set");
        }
    }

    /**
     * Configuration builder.
     */
    public static final class Builder {
        @LayoutRes
        public transient Integer itemResourceId;
        @LayoutRes
        public transient Integer footerResourceId;

    }
}
