// Stand-in for Google Cloud Messaging registration (not available here): a registration id is a
// random id made on this device for the given sender.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final GoogleCloudMessaging instance = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return instance;
    }

    /** A new registration id for the senders; blocks, so call it off the main thread. */
    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty())
            throw new IOException("INVALID_SENDER");
        return senderIds[0] + ":" + UUID.randomUUID();
    }
}
