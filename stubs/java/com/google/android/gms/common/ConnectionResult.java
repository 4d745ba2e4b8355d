// Stand-in for Play services' ConnectionResult (not available here): the one code used.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
