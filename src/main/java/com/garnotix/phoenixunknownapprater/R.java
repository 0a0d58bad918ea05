package com.garnotix.phoenixunknownapprater;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02001b;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int dialog_title=0x7f060001;
        public static final int rate_message=0x7f060002;
        public static final int rate=0x7f060003;
        public static final int later=0x7f060004;
        public static final int no_thanks=0x7f060005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
