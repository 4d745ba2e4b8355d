package com.tellevan.strategylibrary.files;

import com.library.zts.ZTSApplication;

import java.io.File;

public class FileManager {
    /** The folder of the installed mods, in the app's files folder. */
    public static final String MOD_DIR = "mods";

    /** Deletes everything in the mods folder. */
    public static void clearModDir() {
        delete(new File(ZTSApplication.getContext().getFilesDir(), MOD_DIR), false);
    }

    private static void delete(File f, boolean self) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                delete(c, true);
        if (self)
            f.delete();
    }
}
