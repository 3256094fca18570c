/*
 * Holds the layout resource ids that a Section copies when it is constructed. The Builder's
 * setters fill two nullable fields and return the builder for chaining. build() hands the builder
 * to the constructor, which rejects any configuration that has no item layout.
 */
package sectionadapter;

import androidx.annotation.LayoutRes;

public final class SectionConfig {
    public final transient Integer itemResourceId;
    public final transient Integer headerResourceId;

    /**
     * itemResourceId is required. A null headerResourceId means the Section gets no header row.
     */
    public SectionConfig(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;

        // This check runs after both values are copied, so a Builder whose item setter was never
        // called fails at build().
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
        /**
         * Stays null unless the setter below is called, and Section then leaves hasFooter false
         * and counts no extra row.
         */
        @LayoutRes
        public transient Integer headerResourceId;

        public Builder itemResourceId(@LayoutRes int id) {
            itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int id) {
            headerResourceId = id;
            return this;
        }

        public SectionConfig build() {
            return new SectionConfig(this);
        }

    }
}
