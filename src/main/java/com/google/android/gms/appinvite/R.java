package com.google.android.gms.appinvite;

public final class R {

    public static final class attr {
        public static final int buttonSize = 2130772218;
        public static final int circleCrop = 2130772184;
        public static final int colorScheme = 2130772219;
        public static final int imageAspectRatio = 2130772183;
        public static final int imageAspectRatioAdjust = 2130772182;
        public static final int scopeUris = 2130772220;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131362262;
        public static final int common_google_signin_btn_text_dark_default = 2131361817;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361818;
        public static final int common_google_signin_btn_text_dark_focused = 2131361819;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361820;
        public static final int common_google_signin_btn_text_light = 2131362263;
        public static final int common_google_signin_btn_text_light_default = 2131361821;
        public static final int common_google_signin_btn_text_light_disabled = 2131361822;
        public static final int common_google_signin_btn_text_light_focused = 2131361823;
        public static final int common_google_signin_btn_text_light_pressed = 2131361824;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837595;
        public static final int common_google_signin_btn_icon_dark = 2130837596;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837597;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837598;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837599;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837600;
        public static final int common_google_signin_btn_icon_light = 2130837601;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837602;
        public static final int common_google_signin_btn_icon_light_focused = 2130837603;
        public static final int common_google_signin_btn_icon_light_normal = 2130837604;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837605;
        public static final int common_google_signin_btn_text_dark = 2130837606;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837607;
        public static final int common_google_signin_btn_text_dark_focused = 2130837608;
        public static final int common_google_signin_btn_text_dark_normal = 2130837609;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837610;
        public static final int common_google_signin_btn_text_light = 2130837611;
        public static final int common_google_signin_btn_text_light_disabled = 2130837612;
        public static final int common_google_signin_btn_text_light_focused = 2130837613;
        public static final int common_google_signin_btn_text_light_normal = 2130837614;
        public static final int common_google_signin_btn_text_light_pressed = 2130837615;
        public static final int common_ic_googleplayservices = 2130837616;
    }

    public static final class id {
        public static final int adjust_height = 2131492923;
        public static final int adjust_width = 2131492924;
        public static final int auto = 2131492902;
        public static final int dark = 2131492933;
        public static final int icon_only = 2131492930;
        public static final int light = 2131492934;
        public static final int none = 2131492885;
        public static final int standard = 2131492931;
        public static final int wide = 2131492932;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558406;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131623987;
        public static final int common_google_play_services_enable_text = 2131623988;
        public static final int common_google_play_services_enable_title = 2131623989;
        public static final int common_google_play_services_install_button = 2131623990;
        public static final int common_google_play_services_install_text_phone = 2131623991;
        public static final int common_google_play_services_install_text_tablet = 2131623992;
        public static final int common_google_play_services_install_title = 2131623993;
        public static final int common_google_play_services_notification_ticker = 2131623994;
        public static final int common_google_play_services_unknown_issue = 2131623995;
        public static final int common_google_play_services_unsupported_text = 2131623996;
        public static final int common_google_play_services_unsupported_title = 2131623997;
        public static final int common_google_play_services_update_button = 2131623998;
        public static final int common_google_play_services_update_text = 2131623999;
        public static final int common_google_play_services_update_title = 2131624000;
        public static final int common_google_play_services_updating_text = 2131624001;
        public static final int common_google_play_services_updating_title = 2131624002;
        public static final int common_google_play_services_wear_update_text = 2131624003;
        public static final int common_open_on_phone = 2131624004;
        public static final int common_signin_button_text = 2131624005;
        public static final int common_signin_button_text_long = 2131624006;
    }

    public static final class style {
        public static final int Theme_AppInvite_Preview = 2131689738;
        public static final int Theme_AppInvite_Preview_Base = 2131689739;
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView = new int[]{R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
    }
}
