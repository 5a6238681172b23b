// Stand-in for the User Messaging Platform's error (see UserMessagingPlatform.java).
package com.google.android.ump;

public final class FormError {
}
