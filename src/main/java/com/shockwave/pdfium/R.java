package com.shockwave.pdfium;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130903557;
        public static final int fontProviderAuthority = 2130903559;
        public static final int fontProviderCerts = 2130903560;
        public static final int fontProviderFetchStrategy = 2130903562;
        public static final int fontProviderFetchTimeout = 2130903563;
        public static final int fontProviderPackage = 2130903564;
        public static final int fontProviderQuery = 2130903565;
        public static final int fontStyle = 2130903567;
        public static final int fontWeight = 2130903569;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034877;
        public static final int notification_icon_bg_color = 2131034878;
        public static final int notification_material_background_media_default_color = 2131034879;
        public static final int primary_text_default_material_dark = 2131034884;
        public static final int ripple_material_light = 2131034889;
        public static final int secondary_text_default_material_dark = 2131034890;
        public static final int secondary_text_default_material_light = 2131034891;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099736;
        public static final int compat_button_inset_vertical_material = 2131099737;
        public static final int compat_button_padding_horizontal_material = 2131099738;
        public static final int compat_button_padding_vertical_material = 2131099739;
        public static final int compat_control_corner_material = 2131099740;
        public static final int notification_action_icon_size = 2131100430;
        public static final int notification_action_text_size = 2131100431;
        public static final int notification_big_circle_margin = 2131100432;
        public static final int notification_content_margin_start = 2131100433;
        public static final int notification_large_icon_height = 2131100434;
        public static final int notification_large_icon_width = 2131100435;
        public static final int notification_main_column_padding_top = 2131100436;
        public static final int notification_media_narrow_margin = 2131100437;
        public static final int notification_right_icon_size = 2131100438;
        public static final int notification_right_side_padding_top = 2131100439;
        public static final int notification_small_icon_background_padding = 2131100440;
        public static final int notification_small_icon_size_as_large = 2131100441;
        public static final int notification_subtext_size = 2131100442;
        public static final int notification_top_pad = 2131100443;
        public static final int notification_top_pad_large_text = 2131100444;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165500;
        public static final int notification_bg = 2131165501;
        public static final int notification_bg_low = 2131165502;
        public static final int notification_bg_low_normal = 2131165503;
        public static final int notification_bg_low_pressed = 2131165504;
        public static final int notification_bg_normal = 2131165505;
        public static final int notification_bg_normal_pressed = 2131165506;
        public static final int notification_icon_background = 2131165507;
        public static final int notification_template_icon_bg = 2131165509;
        public static final int notification_template_icon_low_bg = 2131165510;
        public static final int notification_tile_bg = 2131165511;
        public static final int notify_panel_notification_icon_bg = 2131165512;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131296304;
        public static final int action_container = 2131296315;
        public static final int action_divider = 2131296317;
        public static final int action_image = 2131296318;
        public static final int action_text = 2131296324;
        public static final int actions = 2131296325;
        public static final int async = 2131296342;
        public static final int blocking = 2131296352;
        public static final int cancel_action = 2131296366;
        public static final int chronometer = 2131296379;
        public static final int end_padder = 2131296447;
        public static final int forever = 2131296467;
        public static final int icon = 2131296488;
        public static final int icon_group = 2131296489;
        public static final int info = 2131296498;
        public static final int italic = 2131296503;
        public static final int line1 = 2131296513;
        public static final int line3 = 2131296514;
        public static final int media_actions = 2131296544;
        public static final int normal = 2131296593;
        public static final int notification_background = 2131296595;
        public static final int notification_main_column = 2131296596;
        public static final int notification_main_column_container = 2131296597;
        public static final int right_icon = 2131296643;
        public static final int right_side = 2131296644;
        public static final int status_bar_latest_event_content = 2131296704;
        public static final int text = 2131296724;
        public static final int text2 = 2131296725;
        public static final int time = 2131296740;
        public static final int title = 2131296741;

        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361861;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131492964;
        public static final int notification_action_tombstone = 2131492965;
        public static final int notification_media_action = 2131492966;
        public static final int notification_media_cancel_action = 2131492967;
        public static final int notification_template_big_media = 2131492968;
        public static final int notification_template_big_media_custom = 2131492969;
        public static final int notification_template_big_media_narrow = 2131492970;
        public static final int notification_template_big_media_narrow_custom = 2131492971;
        public static final int notification_template_custom_big = 2131492972;
        public static final int notification_template_icon_group = 2131492973;
        public static final int notification_template_lines_media = 2131492974;
        public static final int notification_template_media = 2131492975;
        public static final int notification_template_media_custom = 2131492976;
        public static final int notification_template_part_chronometer = 2131492977;
        public static final int notification_template_part_time = 2131492978;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131821033;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886545;
        public static final int TextAppearance_Compat_Notification_Info = 2131886546;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886547;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886548;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886549;
        public static final int TextAppearance_Compat_Notification_Media = 2131886550;
        public static final int TextAppearance_Compat_Notification_Time = 2131886551;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886552;
        public static final int TextAppearance_Compat_Notification_Title = 2131886553;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886554;
        public static final int Widget_Compat_NotificationActionContainer = 2131886919;
        public static final int Widget_Compat_NotificationActionText = 2131886920;

        private style() {}
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] FontFamily = new int[]{2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903557, 2130903567, 2130903568, 2130903569, 2130904287};

        private styleable() {}
    }
}
