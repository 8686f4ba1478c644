/* Stand-in for the Drive Android API (com.google.android.gms.drive, not served; Google has shut it down).
   Every call answers with a failed Task: the API is not available. */
package com.google.android.gms.drive;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DriveResourceClient {
    DriveResourceClient() {
    }

    public Task<DriveFolder> getAppFolder() {
        return unavailable();
    }

    public Task<DriveFolder> getRootFolder() {
        return unavailable();
    }

    public Task<DriveFolder> createFolder(DriveFolder parent, MetadataChangeSet changeSet) {
        return unavailable();
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new IllegalStateException("The Drive Android API is not available"));
    }
}
