package com.tellevan.strategylibrary.core;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the app's screens that hold fragments; its texts come from the app's string
 * resources, which Android picks in the device's language.
 */
public class FragmentActivityLocalized extends FragmentActivity {
}
