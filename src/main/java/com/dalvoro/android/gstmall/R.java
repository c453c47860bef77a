package com.dalvoro.android.gstmall;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon_arrow_left=0x7f020001;
        public static final int loading=0x7f020002;
        public static final int loading_border=0x7f020003;
        public static final int splash_logo=0x7f020004;
        public static final int weixinshare=0x7f020005;
    }
    public static final class id {
        public static final int Splash_Logo=0x7f080008;
        public static final int action_exit=0x7f080009;
        public static final int finder_view=0x7f080005;
        public static final int layout_splash=0x7f080007;
        public static final int layout_wrapper=0x7f080000;
        public static final int scanner_preview=0x7f080004;
        public static final int scanner_title=0x7f080006;
        public static final int webViewMain=0x7f080001;
        public static final int wrapper_loading=0x7f080003;
        public static final int wrapper_networkerror=0x7f080002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_scanner=0x7f030001;
        public static final int activity_splash=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_exit=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int loading_tip=0x7f050003;
        public static final int nonetwork_tip=0x7f050002;
        public static final int scanner_title=0x7f050004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int ProgressDialog_Theme=0x7f060002;
    }
}
