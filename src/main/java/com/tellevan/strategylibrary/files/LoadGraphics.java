/*
 * Holds two shared static fault records: one for graphics loading, one for texture image loading.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadGraphics {
    public static ThrowedExceptions throwLoadGraphicsException = new ThrowedExceptions();
    public static ThrowedExceptions throwLoadTextureImagesException = new ThrowedExceptions();
}
