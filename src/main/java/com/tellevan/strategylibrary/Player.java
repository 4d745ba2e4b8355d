package com.tellevan.strategylibrary;

import java.util.ArrayList;

public class Player {
    /** The tech ids that the player has researched; may be null. */
    public ArrayList<Integer> techs;

    public boolean hasTech(int techId) {
        return techs != null && techs.contains(techId);
    }
}
