package com.tellevan.strategylibrary.trash;

/**
 * Stand-in for the renderer's handle that the game's init hooks receive. The renderer itself is
 * not part of this project; this class only lets the hooks be called.
 */
public class EngineX {
}
