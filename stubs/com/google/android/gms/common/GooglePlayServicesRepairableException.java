package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception: Play services need an update the user can make.
 * The stand-in client never throws it; MainActivity catches it.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
