package com.example.p7v7_tablet;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int main_menu_scale_in = 2130772009;
        public static int main_menu_scale_out = 2130772010;
        public static int menu_event_translate_off = 2130772011;
        public static int menu_event_translate_on = 2130772012;
        public static int menu_pack_translate_off = 2130772013;
        public static int menu_pack_translate_on = 2130772014;
        public static int scale_in_tv = 2130772022;
        public static int scale_out_tv = 2130772023;
        public static int translate_from_left_off = 2130772024;
        public static int translate_from_left_on = 2130772025;
        public static int translate_from_right_off = 2130772026;
        public static int translate_from_right_on = 2130772027;

        private anim() {
        }
    }

    public static final class color {
        public static int btn_login_color_state = 2131099687;
        public static int focus_color = 2131099748;
        public static int ic_banner_background = 2131099753;
        public static int ic_launcher_background = 2131099754;
        public static int main_color = 2131100190;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131165363;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_dialog_update = 2131230841;
        public static int bg_gradient_black = 2131230842;
        public static int bg_gradient_left = 2131230843;
        public static int bg_gradient_pack = 2131230844;
        public static int bg_gradient_right = 2131230845;
        public static int bg_gradient_up = 2131230846;
        public static int bg_splash = 2131230847;
        public static int btn_disabled = 2131230852;
        public static int btn_login = 2131230853;
        public static int btn_normal = 2131230854;
        public static int btn_pack_card = 2131230855;
        public static int btn_pack_card_focus = 2131230856;
        public static int btn_underline = 2131230861;
        public static int btn_underline_focus = 2131230862;
        public static int et_login = 2131230868;
        public static int favorite = 2131230948;
        public static int favorite_item_selector = 2131230949;
        public static int ic_action_name = 2131230950;
        public static int ic_channel_foreground = 2131230958;
        public static int ic_expand_arrow = 2131230961;
        public static int ic_launcher_background = 2131230963;
        public static int ic_launcher_foreground = 2131230964;
        public static int ic_logo = 2131230965;
        public static int ic_logout = 2131230966;
        public static int ic_lts = 2131230967;
        public static int ic_notification = 2131230975;
        public static int ic_package = 2131230976;
        public static int ic_play = 2131230977;
        public static int ic_stat_name = 2131230979;
        public static int ic_support = 2131230980;
        public static int ic_vertical_menu = 2131230981;
        public static int ic_video_setting = 2131230982;
        public static int icons8_arreter = 2131230983;
        public static int icons8_basculer_en_plein_ecran = 2131230984;
        public static int icons8_hautparleur = 2131230985;
        public static int icons8_jouer = 2131230986;
        public static int icons8_parametres = 2131230987;
        public static int icons8_pause = 2131230988;
        public static int icons8epg50 = 2131230989;
        public static int list_border = 2131230991;
        public static int progress_animation = 2131231064;
        public static int progress_image = 2131231065;
        public static int star = 2131231066;

        private drawable() {
        }
    }

    public static final class font {
        public static int calibri_regular = 2131296256;
        public static int oswald_bold = 2131296257;
        public static int oswald_light = 2131296258;
        public static int roboto_bold = 2131296259;
        public static int roboto_regular = 2131296261;

        private font() {
        }
    }

    public static final class id {
        public static int ChannelName = 2131361796;
        public static int EpgDescription = 2131361797;
        public static int EpgDescription2 = 2131361798;
        public static int EpgTitle = 2131361799;
        public static int action_firstFragment_to_secondFragment2 = 2131361858;
        public static int action_secondFragment_to_firstFragment2 = 2131361865;
        public static int btFirst = 2131361898;
        public static int btSecond = 2131361899;
        public static int btn1080 = 2131361900;
        public static int btn480p = 2131361901;
        public static int btn4k = 2131361902;
        public static int btn720p = 2131361903;
        public static int btn8k = 2131361904;
        public static int btnAuto = 2131361905;
        public static int btnCancel = 2131361906;
        public static int btnClose = 2131361907;
        public static int btnCloseEpg = 2131361908;
        public static int btnDiscount = 2131361909;
        public static int btnFavoritesList = 2131361910;
        public static int btnFocusTrap = 2131361911;
        public static int btnLogin = 2131361912;
        public static int btnLogout = 2131361913;
        public static int btnNotif = 2131361914;
        public static int btnPack = 2131361915;
        public static int btnSettings = 2131361916;
        public static int btnUpdate = 2131361917;
        public static int cbSaveAccessCode = 2131361924;
        public static int clNavbar = 2131361937;
        public static int customControlView = 2131361958;
        public static int empty_view = 2131361999;
        public static int epgFragmentContainer = 2131362005;
        public static int etLogin = 2131362007;
        public static int eventFragment = 2131362008;
        public static int exo2_play_pause = 2131362010;
        public static int favorite_button = 2131362063;
        public static int favorite_card = 2131362064;
        public static int favorite_icon = 2131362065;
        public static int favorite_name = 2131362066;
        public static int favorites_list_view = 2131362067;
        public static int firstFragment = 2131362072;
        public static int flDiscountZone = 2131362082;
        public static int flEventMenu = 2131362083;
        public static int flNotification = 2131362084;
        public static int flPackMenu = 2131362085;
        public static int flSettings = 2131362086;
        public static int flfavoritesList = 2131362087;
        public static int fragmentContainerView = 2131362091;
        public static int glHorizontal = 2131362097;
        public static int glLeft = 2131362098;
        public static int glRight = 2131362099;
        public static int guideline60percent = 2131362106;
        public static int ibVerticalMenu = 2131362114;
        public static int ibVideoFullEpg = 2131362115;
        public static int ibVideoSetting = 2131362116;
        public static int ivBG = 2131362132;
        public static int ivEventLogo = 2131362133;
        public static int ivLogo = 2131362134;
        public static int ivNotif = 2131362135;
        public static int ivPack = 2131362136;
        public static int ivParentPack = 2131362137;
        public static int ivPlay = 2131362138;
        public static int ivQRcode = 2131362139;
        public static int ivSelected = 2131362140;
        public static int linearLayout = 2131362151;
        public static int linearLayout2 = 2131362152;
        public static int llLeft = 2131362155;
        public static int llRight = 2131362156;
        public static int loginFragment = 2131362158;
        public static int lvEpgPrograms = 2131362160;
        public static int main = 2131362162;
        public static int mainFragment = 2131362163;
        public static int materialTextView = 2131362168;
        public static int my_nav = 2131362226;
        public static int navigateEventToMain = 2131362229;
        public static int navigateEventToVideo = 2131362230;
        public static int navigateLoginToMain = 2131362231;
        public static int navigateMainToLogin = 2131362232;
        public static int navigateMainToParentPack = 2131362233;
        public static int navigatePackToEvent = 2131362234;
        public static int navigatePackToMain = 2131362235;
        public static int navigatePackToVideo = 2131362236;
        public static int navigateParentPackToMain = 2131362237;
        public static int navigateParentPackToPack = 2131362238;
        public static int on_onda = 2131362260;
        public static int packFragment = 2131362279;
        public static int parentPackFragment = 2131362283;
        public static int pbDownload = 2131362290;
        public static int pbFetch = 2131362291;
        public static int pbLogin = 2131362292;
        public static int playerView = 2131362296;
        public static int rvEvent = 2131362315;
        public static int rvNotif = 2131362316;
        public static int rvPack = 2131362317;
        public static int rvParentPack = 2131362318;
        public static int rvVideoMenuEvent = 2131362319;
        public static int rvVideoMenuPack = 2131362320;
        public static int secondFragment = 2131362341;
        public static int swStilo = 2131362388;
        public static int title_text = 2131362424;
        public static int tvChecking = 2131362440;
        public static int tvCopyright = 2131362441;
        public static int tvCurrentProgramTime = 2131362442;
        public static int tvDescription = 2131362443;
        public static int tvDescriptionEvent = 2131362444;
        public static int tvDescriptionNotif = 2131362445;
        public static int tvEpgChannelName = 2131362446;
        public static int tvEpgEventDescription = 2131362447;
        public static int tvEpgEventTime = 2131362448;
        public static int tvEpgEventTitle = 2131362449;
        public static int tvNameEvent = 2131362450;
        public static int tvPackDescription = 2131362451;
        public static int tvPackTitle = 2131362452;
        public static int tvParentPackDescription = 2131362453;
        public static int tvParentPackTitle = 2131362454;
        public static int tvResolution = 2131362455;
        public static int tvRestartText = 2131362456;
        public static int tvTitle = 2131362457;
        public static int tvTitleEvent = 2131362458;
        public static int vBackground = 2131362464;
        public static int vLoding = 2131362465;
        public static int vPointer = 2131362466;
        public static int videoFragment = 2131362468;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int activity_splash = 2131558429;
        public static int dialog_logout = 2131558446;
        public static int dialog_notification = 2131558447;
        public static int dialog_update = 2131558448;
        public static int dialog_video_resolution = 2131558449;
        public static int exo_player_control_view = 2131558454;
        public static int fragment_discount_zone = 2131558460;
        public static int fragment_event = 2131558461;
        public static int fragment_favorites = 2131558462;
        public static int fragment_first = 2131558463;
        public static int fragment_full_epg_detail = 2131558464;
        public static int fragment_login = 2131558465;
        public static int fragment_main = 2131558466;
        public static int fragment_notification = 2131558467;
        public static int fragment_pack = 2131558468;
        public static int fragment_parent_pack = 2131558469;
        public static int fragment_second = 2131558470;
        public static int fragment_settings = 2131558471;
        public static int fragment_video = 2131558472;
        public static int fragment_video_event_menu = 2131558473;
        public static int fragment_video_pack_menu = 2131558474;
        public static int item_event = 2131558477;
        public static int item_favorite = 2131558478;
        public static int item_notif = 2131558479;
        public static int item_pack = 2131558480;
        public static int item_parent_pack = 2131558481;
        public static int item_video_menu_event = 2131558482;
        public static int item_video_menu_pack = 2131558483;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_banner = 2131689472;
        public static int ic_banner_foreground = 2131689473;
        public static int ic_channel = 2131689474;
        public static int ic_channel_background = 2131689475;
        public static int ic_launcher = 2131689476;
        public static int ic_launcher_background = 2131689477;
        public static int ic_launcher_foreground = 2131689478;
        public static int ic_launcher_round = 2131689479;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int my_nav = 2131755008;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int first_fragment_label = 2131886186;
        public static int hello_blank_fragment = 2131886187;
        public static int lorem_ipsum = 2131886191;
        public static int next = 2131886294;
        public static int previous = 2131886300;
        public static int second_fragment_label = 2131886305;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_L7_TV = 2131951705;
        public static int Theme_L7_TV = 2131952205;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;

        private xml() {
        }
    }
}
