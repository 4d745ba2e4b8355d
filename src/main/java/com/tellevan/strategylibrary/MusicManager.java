package com.tellevan.strategylibrary;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the menu music (Defines.MUSIC_MENU, raw resource ids) one track after the other, in a loop.
 */
public class MusicManager {
    static MediaPlayer player;
    private static int track;

    /** Resumes the paused music, or starts the list at track first; an empty list plays nothing. */
    public static void start(Context ctx, int first) {
        if (player != null) {
            player.start();
            return;
        }
        if (Defines.MUSIC_MENU.length > 0)
            play(ctx.getApplicationContext(), first % Defines.MUSIC_MENU.length);
    }

    private static void play(Context ctx, int i) {
        track = i;
        player = MediaPlayer.create(ctx, Defines.MUSIC_MENU[i]);
        player.setOnCompletionListener(mp -> {
            mp.release();
            play(ctx, (track + 1) % Defines.MUSIC_MENU.length);
        });
        player.start();
    }

    public static void pause() {
        if (player != null && player.isPlaying())
            player.pause();
    }
}
