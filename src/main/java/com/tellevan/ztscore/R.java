package com.tellevan.ztscore;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name =2131892620;
        public static int ZTS_Help = 2131892496;
        public static int ZTS_Version_changes = 2131892506;
        public static int ZTS_Never = 2131892499;
        public static int ZTS_Confirmation = 2131892494;
        public static int ZTS_There_was_a_crash_on = 2131892505;
        public static int ZTS_Initializing_mail = 2131892498;
        public static int ZTS_Preparing = 2131892502;
        public static int ZTS_Select_email_application = 2131892504;

        private string() {
        }
    }

    public static final class layout {
        public static int muti_button_dropdown_row=2131558630;
        public static int muti_button=2131558628;
        public static int zts_dialog_webview=2131558685;

        private layout() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2131231054;

        private drawable() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131951627;
        public static int AppTheme = 2131951628;

        private style() {
        }
    }

    public static final class id {
        public static int icon=2131362636;
        public static int txt=2131363397;
        public static int helpView=2131362620;
        public static int progressBar=2131363057;
        public static int helpViewTopLayout=2131362621;
        public static int btnOk=2131362240;

        private id() {
        }
    }

}
