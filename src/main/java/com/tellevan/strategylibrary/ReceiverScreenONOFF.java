package com.tellevan.strategylibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Follows the screen going on and off.
 */
public class ReceiverScreenONOFF extends BroadcastReceiver {
    public interface OnScreenChangeListener {
        void onScreenChange(boolean on);
    }

    /** Whether the screen is on, as the last broadcast told. */
    public static boolean screenOn = true;

    private final OnScreenChangeListener listener;

    ReceiverScreenONOFF(OnScreenChangeListener listener) {
        this.listener = listener;
    }

    /** Registers a receiver on ctx (listener may be null); the caller unregisters it. */
    public static ReceiverScreenONOFF initReceiver(Context ctx, OnScreenChangeListener listener) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        ReceiverScreenONOFF r = new ReceiverScreenONOFF(listener);
        ctx.registerReceiver(r, filter);
        return r;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
        if (listener != null)
            listener.onScreenChange(screenOn);
    }
}
