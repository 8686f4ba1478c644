/* Stand-in for Google's User Messaging Platform (com.google.android.ump is not served).
   There is no consent server here: a consent update always fails and ads may not be requested. */
package com.google.android.ump;

public class FormError {
}
