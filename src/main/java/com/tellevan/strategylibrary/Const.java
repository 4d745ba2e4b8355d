/*
 * Holds the game's predefined messages. Each PredefMessage adds itself to predefMessages as it is
 * built, and initSystemValues then indexes that list by id into predefMessagesById.
 */
package com.tellevan.strategylibrary;

import android.util.SparseArray;

import com.tellevan.strategylibrary.messaging.GameMessages;

import java.util.ArrayList;

/**
 * The game's constant tables; a new one per ConstLoader.load.
 */
public class Const {
    public final ArrayList<PredefMessage> predefMessages = new ArrayList<>();
    /** Built by initSystemValues: the predefined messages by id. */
    public SparseArray<PredefMessage> predefMessagesById;

    public class PredefMessage {
        public final int id;
        public final int textRes;
        public final int textResS;
        public final GameMessages.EMessageTargetType[] targets;

        public PredefMessage(int id, int textRes, int textResS, GameMessages.EMessageTargetType[] targets) {
            this.id = id;
            this.textRes = textRes;
            this.textResS = textResS;
            this.targets = targets;
            // As an inner class, building a message is enough to list it in this Const; a message
            // built after initSystemValues is missing from the by-id map until that runs again.
            predefMessages.add(this);
        }
    }

    public void initSystemValues() {
        predefMessagesById = new SparseArray<>();
        // A later message whose id is already present replaces the earlier one in the map.
        for (PredefMessage m : predefMessages)
            predefMessagesById.put(m.id, m);
    }
}
