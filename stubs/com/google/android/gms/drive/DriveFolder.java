/* Stand-in for the Drive Android API (com.google.android.gms.drive, not served; Google has shut it down).
   Every call answers with a failed Task: the API is not available. */
package com.google.android.gms.drive;

public interface DriveFolder {
    String MIME_TYPE = "application/vnd.google-apps.folder";
}
