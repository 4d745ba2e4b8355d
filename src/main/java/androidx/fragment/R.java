package androidx.fragment;

public final class R {
    private R() {
    }

    public static final class id {
        public static int fragment_container_view_tag = 0x7f0a1003;
        public static int special_effects_controller_view_tag = 0x7f0a1004;
        public static int visible_removing_fragment_view_tag = 0x7f0a1005;

        private id() {
        }
    }
}
