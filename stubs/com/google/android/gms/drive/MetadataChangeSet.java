/* Stand-in for the Drive Android API (com.google.android.gms.drive, not served; Google has shut it down).
   Every call answers with a failed Task: the API is not available. */
package com.google.android.gms.drive;

public final class MetadataChangeSet {
    private MetadataChangeSet() {
    }

    public static class Builder {
        /**
         * The setters ignore their value, unlike Drive's.
         */
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMimeType(String mimeType) {
            return this;
        }

        public Builder setStarred(boolean starred) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet();
        }
    }
}
