package androidx.core;

public final class R {
    private R() {
    }

    public static final class id {
        public static int accessibility_custom_action_0 = 0x7f0a1010;
        public static int accessibility_custom_action_1 = 0x7f0a1011;
        public static int accessibility_custom_action_2 = 0x7f0a1012;
        public static int accessibility_custom_action_3 = 0x7f0a1013;
        public static int accessibility_custom_action_4 = 0x7f0a1014;
        public static int accessibility_custom_action_5 = 0x7f0a1015;
        public static int accessibility_custom_action_6 = 0x7f0a1016;
        public static int accessibility_custom_action_7 = 0x7f0a1017;
        public static int accessibility_custom_action_8 = 0x7f0a1018;
        public static int accessibility_custom_action_9 = 0x7f0a1019;
        public static int accessibility_custom_action_10 = 0x7f0a101a;
        public static int accessibility_custom_action_11 = 0x7f0a101b;
        public static int accessibility_custom_action_12 = 0x7f0a101c;
        public static int accessibility_custom_action_13 = 0x7f0a101d;
        public static int accessibility_custom_action_14 = 0x7f0a101e;
        public static int accessibility_custom_action_15 = 0x7f0a101f;
        public static int accessibility_custom_action_16 = 0x7f0a1020;
        public static int accessibility_custom_action_17 = 0x7f0a1021;
        public static int accessibility_custom_action_18 = 0x7f0a1022;
        public static int accessibility_custom_action_19 = 0x7f0a1023;
        public static int accessibility_custom_action_20 = 0x7f0a1024;
        public static int accessibility_custom_action_21 = 0x7f0a1025;
        public static int accessibility_custom_action_22 = 0x7f0a1026;
        public static int accessibility_custom_action_23 = 0x7f0a1027;
        public static int accessibility_custom_action_24 = 0x7f0a1028;
        public static int accessibility_custom_action_25 = 0x7f0a1029;
        public static int accessibility_custom_action_26 = 0x7f0a102a;
        public static int accessibility_custom_action_27 = 0x7f0a102b;
        public static int accessibility_custom_action_28 = 0x7f0a102c;
        public static int accessibility_custom_action_29 = 0x7f0a102d;
        public static int accessibility_custom_action_30 = 0x7f0a102e;
        public static int accessibility_custom_action_31 = 0x7f0a102f;

        private id() {
        }
    }
}
