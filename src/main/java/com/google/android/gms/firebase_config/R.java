package com.google.android.gms.firebase_config;

public final class R
{

    public static final class attr
    {

        public static final int buttonSize = 0x7f0100fa;
        public static final int circleCrop = 0x7f0100d8;
        public static final int colorScheme = 0x7f0100fb;
        public static final int imageAspectRatio = 0x7f0100d7;
        public static final int imageAspectRatioAdjust = 0x7f0100d6;
        public static final int scopeUris = 0x7f0100fc;
    }

    public static final class color
    {

        public static final int common_google_signin_btn_text_dark = 0x7f0a01d6;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0a0019;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0a001a;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0a001b;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0a001c;
        public static final int common_google_signin_btn_text_light = 0x7f0a01d7;
        public static final int common_google_signin_btn_text_light_default = 0x7f0a001d;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0a001e;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0a001f;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0a0020;
    }

    public static final class drawable
    {

        public static final int common_full_open_on_phone = 0x7f02005b;
        public static final int common_google_signin_btn_icon_dark = 0x7f02005c;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02005d;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02005e;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02005f;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020060;
        public static final int common_google_signin_btn_icon_light = 0x7f020061;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020062;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020063;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020064;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020065;
        public static final int common_google_signin_btn_text_dark = 0x7f020066;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020067;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020068;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020069;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f02006a;
        public static final int common_google_signin_btn_text_light = 0x7f02006b;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f02006c;
        public static final int common_google_signin_btn_text_light_focused = 0x7f02006d;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02006e;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f02006f;
        public static final int common_ic_googleplayservices = 0x7f020070;
    }

    public static final class id
    {

        public static final int adjust_height = 0x7f0c003b;
        public static final int adjust_width = 0x7f0c003c;
        public static final int auto = 0x7f0c0026;
        public static final int dark = 0x7f0c0045;
        public static final int icon_only = 0x7f0c0042;
        public static final int light = 0x7f0c0046;
        public static final int none = 0x7f0c0015;
        public static final int standard = 0x7f0c0043;
        public static final int wide = 0x7f0c0044;
    }

    public static final class integer
    {

        public static final int google_play_services_version = 0x7f0d0006;
    }

    public static final class string
    {

        public static final int common_google_play_services_enable_button = 0x7f0e0033;
        public static final int common_google_play_services_enable_text = 0x7f0e0034;
        public static final int common_google_play_services_enable_title = 0x7f0e0035;
        public static final int common_google_play_services_install_button = 0x7f0e0036;
        public static final int common_google_play_services_install_text_phone = 0x7f0e0037;
        public static final int common_google_play_services_install_text_tablet = 0x7f0e0038;
        public static final int common_google_play_services_install_title = 0x7f0e0039;
        public static final int common_google_play_services_notification_ticker = 0x7f0e003a;
        public static final int common_google_play_services_unknown_issue = 0x7f0e003b;
        public static final int common_google_play_services_unsupported_text = 0x7f0e003c;
        public static final int common_google_play_services_unsupported_title = 0x7f0e003d;
        public static final int common_google_play_services_update_button = 0x7f0e003e;
        public static final int common_google_play_services_update_text = 0x7f0e003f;
        public static final int common_google_play_services_update_title = 0x7f0e0040;
        public static final int common_google_play_services_updating_text = 0x7f0e0041;
        public static final int common_google_play_services_updating_title = 0x7f0e0042;
        public static final int common_google_play_services_wear_update_text = 0x7f0e0043;
        public static final int common_open_on_phone = 0x7f0e0044;
        public static final int common_signin_button_text = 0x7f0e0045;
        public static final int common_signin_button_text_long = 0x7f0e0046;
    }

    public static final class styleable
    {

        public static final int LoadingImageView_circleCrop = 0x00000002;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000000;
        public static final int LoadingImageView[] = {
            0x7f0100d6, 0x7f0100d7, 0x7f0100d8
        };
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
        public static final int SignInButton[] = {
            0x7f0100fa, 0x7f0100fb, 0x7f0100fc
        };
    }

}
