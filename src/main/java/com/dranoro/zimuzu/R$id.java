package com.dranoro.zimuzu;

/**
 * Holds the id resource constants, which source code reaches as R.id; the dollar sign is the
 * binary name of that nested class. Each value uses Android's packed 0xPPTTEEEE form: a package
 * byte, a type byte, then a 16-bit entry index. Every value here has package 0x7F and type 0x09,
 * so all of them start from 0x7F090000 (2131296256). A value must equal the id stored under the
 * same name in the packaged resource table. If a number here differs, lookups such as findViewById
 * reach another entry or none, and findViewById then returns null.
 */
public final class R$id
{
    /**
     * Fields are sorted by name, not by value, so fields next to each other in this list do not
     * hold neighbouring ids. For example, accordion is 2131296295 = 0x7F090027, which is entry 39
     * (2131296295 - 2131296256). Each field is static final with a constant initializer, so javac
     * copies the number into every class that reads it. A class compiled against a different value
     * keeps the old number until it is recompiled.
     */
    public static final int accordion = 2131296295;
    public static final int action0 = 2131296549;
    public static final int action_bar = 2131296336;
    public static final int action_bar_activity_content = 2131296259;
    public static final int action_bar_container = 2131296335;
    public static final int action_bar_root = 2131296331;
    public static final int action_bar_spinner = 2131296258;
    public static final int action_bar_subtitle = 2131296308;
    public static final int action_bar_title = 2131296307;
    public static final int action_context_bar = 2131296337;
    public static final int action_divider = 2131296553;
    public static final int action_menu_divider = 2131296261;
    public static final int action_menu_presenter = 2131296262;
    public static final int action_mode_bar = 2131296333;
    public static final int action_mode_bar_stub = 2131296332;
    public static final int action_mode_close_button = 2131296309;
    /**
     * action_settings holds the highest value in this class: 2131296638 = 0x7F09017E, entry 382.
     */
    public static final int action_settings = 2131296638;
    public static final int activity_chooser_view_content = 2131296310;
    public static final int ad_image = 2131296412;
    public static final int alertTitle = 2131296320;
    public static final int alert_message = 2131296483;
    public static final int alert_negative = 2131296485;
    public static final int alert_positive = 2131296484;
    public static final int alert_title = 2131296482;
    public static final int all_bg = 2131296566;
    public static final int all_news_bg = 2131296385;
    public static final int all_news_title = 2131296384;
    public static final int all_news_wrap = 2131296383;
    public static final int all_title = 2131296565;
    public static final int all_wrap = 2131296564;
    /**
     * Not every entry names a view. Ids also come from the enum and flag values of declared
     * attributes, such as always, never, ifRoom, withText and collapseActionView. The same applies
     * to the display and tint names further down (showHome, useLogo, src_in, multiply and the
     * like). Do not assume a layout contains a view carrying one of these ids.
     */
    public static final int always = 2131296281;
    public static final int area = 2131296417;
    public static final int back_btn = 2131296441;
    public static final int bad_btn = 2131296586;
    public static final int bad_count = 2131296587;
    public static final int bad_wrap = 2131296585;
    public static final int basket_news_bg = 2131296391;
    public static final int basket_news_title = 2131296390;
    public static final int basket_news_wrap = 2131296389;
    public static final int beginning = 2131296288;
    public static final int bottom = 2131296293;
    public static final int buttonPanel = 2131296326;
    public static final int by_category_title = 2131296595;
    public static final int by_category_wrap = 2131296594;
    public static final int by_publish_title = 2131296599;
    public static final int by_publish_wrap = 2131296598;
    public static final int by_rank_title = 2131296601;
    public static final int by_rank_wrap = 2131296600;
    public static final int by_update_title = 2131296597;
    public static final int by_update_wrap = 2131296596;
    public static final int calendar = 2131296562;
    public static final int calendar_btn = 2131296611;
    public static final int cancel_action = 2131296550;
    public static final int cantact_wrap = 2131296503;
    public static final int category = 2131296423;
    public static final int category_bar = 2131296563;
    public static final int channel = 2131296415;
    public static final int checkbox = 2131296328;
    public static final int chronometer = 2131296556;
    public static final int clear_btn = 2131296444;
    public static final int cn_name = 2131296613;
    public static final int cnname = 2131296414;
    public static final int collapseActionView = 2131296282;
    public static final int collect_btn = 2131296438;
    public static final int collect_count = 2131296533;
    public static final int collection_list = 2131296536;
    public static final int comment_btn = 2131296426;
    public static final int comment_btn_line = 2131296428;
    public static final int comment_btn_title = 2131296427;
    public static final int comment_count = 2131296548;
    public static final int comment_count_wrap = 2131296588;
    public static final int comment_input = 2131296356;
    public static final int comment_input_wrap = 2131296355;
    public static final int comment_list = 2131296354;
    public static final int comment_submit = 2131296357;
    public static final int comment_tite = 2131296627;
    public static final int comments_wrap = 2131296436;
    public static final int content = 2131296364;
    public static final int contentPanel = 2131296321;
    public static final int content_input = 2131296381;
    public static final int content_webview = 2131296402;
    public static final int count = 2131296622;
    public static final int cubein = 2131296296;
    public static final int cubeout = 2131296297;
    public static final int custom = 2131296325;
    public static final int customPanel = 2131296324;
    public static final int decor_content_parent = 2131296334;
    public static final int default_activity_button = 2131296313;
    public static final int dialog = 2131296286;
    public static final int disableHome = 2131296269;
    public static final int download_btn = 2131296626;
    public static final int dropdown = 2131296287;
    public static final int edit_query = 2131296338;
    public static final int email_input = 2131296361;
    public static final int en_name = 2131296614;
    public static final int end = 2131296289;
    public static final int end_padder = 2131296561;
    public static final int enname = 2131296416;
    public static final int episode = 2131296605;
    public static final int episode_icon = 2131296616;
    public static final int expand_activities_button = 2131296311;
    public static final int expanded_menu = 2131296327;
    public static final int fashon_news_bg = 2131296388;
    public static final int fashon_news_title = 2131296387;
    public static final int fashon_news_wrap = 2131296386;
    public static final int file = 2131296625;
    public static final int file_kind = 2131296406;
    public static final int file_name = 2131296404;
    public static final int file_size = 2131296407;
    public static final int film_image = 2131296513;
    public static final int film_kind = 2131296515;
    public static final int film_name = 2131296514;
    public static final int film_title = 2131296527;
    public static final int fitler_bar = 2131296593;
    public static final int fitness_news_bg = 2131296397;
    public static final int fitness_news_title = 2131296396;
    public static final int fitness_news_wrap = 2131296395;
    public static final int fliphorizontal = 2131296298;
    public static final int flipvertical = 2131296299;
    public static final int follow_status = 2131296535;
    public static final int format = 2131296620;
    public static final int gender_female = 2131296475;
    public static final int gender_group = 2131296473;
    public static final int gender_male = 2131296474;
    public static final int gender_unknow = 2131296476;
    public static final int good_btn = 2131296583;
    public static final int good_count = 2131296584;
    public static final int good_wrap = 2131296582;
    public static final int group = 2131296624;
    public static final int group_name = 2131296478;
    public static final int group_title_wrap = 2131296623;
    public static final int guideLastButton = 2131296502;
    public static final int guider_pager = 2131296363;
    public static final int head_arrowImageView = 2131296489;
    public static final int head_contentLayout = 2131296488;
    public static final int head_lastUpdatedTextView = 2131296492;
    public static final int head_progressBar = 2131296490;
    public static final int head_tipsTextView = 2131296491;
    public static final int header_slider = 2131296517;
    public static final int header_slider_indicator = 2131296518;
    public static final int header_slider_wrap = 2131296516;
    public static final int history_title_wrap = 2131296454;
    /**
     * home holds the lowest value, 2131296256 = 0x7F090000, entry 0. Together with action_settings
     * at entry 382, the 383 fields span entries 0 through 382.
     */
    public static final int home = 2131296256;
    public static final int homeAsUp = 2131296270;
    public static final int hot_comment = 2131296589;
    public static final int hot_comment_wrap = 2131296521;
    public static final int hot_keyword_title = 2131296455;
    public static final int icon = 2131296315;
    public static final int id_flowlayout = 2131296580;
    public static final int ifRoom = 2131296283;
    public static final int image = 2131296312;
    /**
     * The digit in the name does not give the order of the values. imageView4 (2131296497) sits
     * between imageView1 (2131296496) and imageView2 (2131296498).
     */
    public static final int imageView1 = 2131296496;
    public static final int imageView2 = 2131296498;
    public static final int imageView3 = 2131296499;
    public static final int imageView4 = 2131296497;
    public static final int imageView5 = 2131296500;
    public static final int imageView6 = 2131296501;
    /**
     * imageview and imageview1 to imageview3 are separate fields from imageView1 to imageView6,
     * because Java names are case-sensitive. imageview1 is 2131296530 and imageView1 is
     * 2131296496, so changing only the case of a name reaches a different view.
     */
    public static final int imageview = 2131296528;
    public static final int imageview1 = 2131296530;
    public static final int imageview2 = 2131296531;
    public static final int imageview3 = 2131296532;
    public static final int info = 2131296560;
    public static final int items_hint = 2131296602;
    public static final int join_btn = 2131296352;
    public static final int jp_bg = 2131296572;
    public static final int jp_title = 2131296571;
    public static final int jp_wrap = 2131296570;
    public static final int language = 2131296619;
    public static final int line1 = 2131296554;
    public static final int line3 = 2131296558;
    public static final int link_icon = 2131296603;
    public static final int link_name = 2131296604;
    public static final int link_wrap = 2131296408;
    public static final int listMode = 2131296266;
    public static final int list_cell = 2131296526;
    public static final int list_item = 2131296314;
    public static final int list_view = 2131296403;
    /**
     * listview (2131296508) and list_view (2131296403) are two unrelated ids. Names that differ
     * only by an underscore are not interchangeable.
     */
    public static final int listview = 2131296508;
    public static final int load_more = 2131296487;
    public static final int logout_btn = 2131296636;
    /**
     * Each of main_menu_1 to main_menu_5 takes three consecutive values: the container, then
     * _image, then _text. For example, main_menu_1 is 2131296366, main_menu_1_image is 2131296367
     * and main_menu_1_text is 2131296368. This spacing is a property of the current table, not a
     * rule, so read each field by name rather than adding an offset to another id.
     */
    public static final int main_menu = 2131296365;
    public static final int main_menu_1 = 2131296366;
    public static final int main_menu_1_image = 2131296367;
    public static final int main_menu_1_text = 2131296368;
    public static final int main_menu_2 = 2131296369;
    public static final int main_menu_2_image = 2131296370;
    public static final int main_menu_2_text = 2131296371;
    public static final int main_menu_3 = 2131296372;
    public static final int main_menu_3_image = 2131296373;
    public static final int main_menu_3_text = 2131296374;
    public static final int main_menu_4 = 2131296375;
    public static final int main_menu_4_image = 2131296376;
    public static final int main_menu_4_text = 2131296377;
    public static final int main_menu_5 = 2131296378;
    public static final int main_menu_5_image = 2131296379;
    public static final int main_menu_5_text = 2131296380;
    public static final int media_actions = 2131296552;
    public static final int mi_download_btn = 2131296409;
    public static final int mi_download_note = 2131296411;
    public static final int mi_web_btn = 2131296410;
    public static final int middle = 2131296290;
    public static final int month = 2131296632;
    public static final int movie_bg = 2131296575;
    public static final int movie_title = 2131296574;
    public static final int movie_wrap = 2131296573;
    public static final int multiply = 2131296276;
    public static final int my_nav_back_img = 2131296359;
    public static final int my_nav_center_title = 2131296360;
    public static final int my_nav_right_img = 2131296539;
    public static final int my_nav_right_title = 2131296540;
    public static final int name_input = 2131296471;
    public static final int never = 2131296284;
    public static final int new_comment_btn = 2131296439;
    public static final int news_brief = 2131296545;
    public static final int news_head = 2131296542;
    public static final int news_image = 2131296543;
    public static final int news_list_view = 2131296541;
    public static final int news_time = 2131296546;
    public static final int news_title = 2131296544;
    public static final int news_title_bar = 2131296382;
    public static final int news_wrap = 2131296520;
    public static final int next_btn = 2131296470;
    public static final int next_day = 2131296610;
    public static final int next_month = 2131296633;
    public static final int nick_name = 2131296510;
    public static final int nickname_row = 2131296458;
    public static final int none = 2131296271;
    public static final int normal = 2131296267;
    public static final int other_bg = 2131296578;
    public static final int other_title = 2131296577;
    public static final int other_wrap = 2131296576;
    public static final int parentPanel = 2131296317;
    public static final int password_confirm_input = 2131296469;
    public static final int password_input = 2131296468;
    public static final int play_status = 2131296418;
    public static final int play_time = 2131296606;
    public static final int pre_day = 2131296612;
    public static final int pre_month = 2131296631;
    public static final int premiere = 2131296591;
    public static final int prevue = 2131296534;
    public static final int progressBar1 = 2131296629;
    public static final int progress_circular = 2131296263;
    public static final int progress_horizontal = 2131296264;
    public static final int publish_time = 2131296401;
    public static final int publish_time_icon = 2131296522;
    public static final int publish_year = 2131296592;
    public static final int published_time = 2131296511;
    public static final int pull_to_refresh_progress = 2131296486;
    public static final int pwd_row = 2131296461;
    public static final int radio = 2131296330;
    public static final int rank = 2131296581;
    public static final int ratingbar = 2131296421;
    public static final int register_row = 2131296464;
    public static final int remark = 2131296424;
    public static final int resource_item_btn = 2131296432;
    public static final int resource_item_btn_line = 2131296434;
    public static final int resource_item_btn_title = 2131296433;
    public static final int resource_items_wrap = 2131296435;
    public static final int resource_wrap = 2131296512;
    public static final int rl = 2131296494;
    public static final int rotatedown = 2131296300;
    public static final int rotateup = 2131296301;
    public static final int running_news_bg = 2131296394;
    public static final int running_news_title = 2131296393;
    public static final int running_news_wrap = 2131296392;
    public static final int schedule_btn = 2131296429;
    public static final int schedule_btn_line = 2131296431;
    public static final int schedule_btn_title = 2131296430;
    public static final int schedule_wrap = 2131296437;
    public static final int score = 2131296422;
    public static final int score_wrap = 2131296420;
    public static final int screen = 2131296277;
    /**
     * scrollView (2131296322) and scroll_view (2131296400) are distinct ids. A layout that uses
     * one is not found through the other.
     */
    public static final int scrollView = 2131296322;
    public static final int scroll_view = 2131296400;
    public static final int search_badge = 2131296340;
    public static final int search_bar = 2131296339;
    public static final int search_button = 2131296341;
    public static final int search_close_btn = 2131296346;
    public static final int search_edit_frame = 2131296342;
    public static final int search_go_btn = 2131296348;
    public static final int search_image = 2131296442;
    public static final int search_input = 2131296443;
    public static final int search_input_wrap = 2131296506;
    public static final int search_mag_icon = 2131296343;
    public static final int search_news_border = 2131296453;
    public static final int search_news_btn = 2131296451;
    public static final int search_news_title = 2131296452;
    public static final int search_plate = 2131296344;
    public static final int search_resource_border = 2131296447;
    public static final int search_resource_btn = 2131296445;
    public static final int search_resource_title = 2131296446;
    public static final int search_result_empty = 2131296457;
    public static final int search_result_list = 2131296456;
    public static final int search_result_title = 2131296618;
    public static final int search_src_text = 2131296345;
    public static final int search_subtitle_border = 2131296450;
    public static final int search_subtitle_btn = 2131296448;
    public static final int search_subtitle_title = 2131296449;
    public static final int search_voice_btn = 2131296349;
    public static final int search_wrap = 2131296579;
    public static final int season = 2131296405;
    public static final int season_icon = 2131296615;
    public static final int segment = 2131296621;
    public static final int select_date = 2131296608;
    public static final int select_date_wrap = 2131296607;
    public static final int select_dialog_listview = 2131296350;
    public static final int select_week = 2131296609;
    public static final int sharch_result_item_layout = 2131296617;
    public static final int share_btn = 2131296440;
    public static final int shortcut = 2131296329;
    public static final int showCustom = 2131296272;
    public static final int showHome = 2131296273;
    public static final int showTitle = 2131296274;
    public static final int show_content_btn = 2131296425;
    public static final int sign_btn = 2131296479;
    public static final int sign_in_confirm_button = 2131296463;
    public static final int sign_in_forget_password = 2131296466;
    public static final int sign_in_nickname_field = 2131296460;
    public static final int sign_in_nickname_icon = 2131296459;
    public static final int sign_in_password_field = 2131296462;
    public static final int sign_in_register = 2131296465;
    public static final int sign_info = 2131296480;
    public static final int sign_up_sex_icon = 2131296472;
    public static final int sign_up_submit = 2131296467;
    public static final int sign_wrap = 2131296507;
    public static final int skip_btn = 2131296505;
    public static final int slider_image = 2131296525;
    public static final int split_action_bar = 2131296260;
    public static final int src_atop = 2131296278;
    public static final int src_in = 2131296279;
    public static final int src_over = 2131296280;
    public static final int stack = 2131296302;
    public static final int standard = 2131296303;
    public static final int status_bar_latest_event_content = 2131296551;
    public static final int sub_comments_wrap = 2131296590;
    public static final int submit_area = 2131296347;
    public static final int submit_btn = 2131296362;
    public static final int subtitle_list_view = 2131296628;
    public static final int tabMode = 2131296268;
    public static final int tablet = 2131296304;
    public static final int text = 2131296559;
    public static final int text2 = 2131296557;
    public static final int textSpacerNoButtons = 2131296323;
    /**
     * textView (2131296529) and textView1 (2131296493) are unrelated ids despite the shared stem.
     */
    public static final int textView = 2131296529;
    public static final int textView1 = 2131296493;
    public static final int time = 2131296555;
    public static final int time_count = 2131296504;
    public static final int title = 2131296316;
    public static final int title_bottom_boader = 2131296398;
    public static final int title_template = 2131296319;
    public static final int title_wrap = 2131296413;
    public static final int today_frame = 2131296495;
    public static final int top = 2131296294;
    public static final int topPanel = 2131296318;
    public static final int top_bar = 2131296358;
    public static final int top_bar_bg = 2131296537;
    public static final int top_bar_nick_name = 2131296538;
    public static final int top_news_list = 2131296519;
    public static final int triangle = 2131296291;
    public static final int underline = 2131296292;
    public static final int up = 2131296257;
    /**
     * update_progress also exists in R$layout with the value 2130903144. Same-named fields in two
     * nested classes hold unrelated values, so an R.id value passed where an R.layout value is
     * expected resolves the wrong resource.
     */
    public static final int update_progress = 2131296634;
    public static final int update_progress_text = 2131296635;
    public static final int usa_bg = 2131296569;
    public static final int usa_title = 2131296568;
    public static final int usa_wrap = 2131296567;
    public static final int useLogo = 2131296275;
    public static final int user_avator_image = 2131296477;
    public static final int user_image = 2131296509;
    public static final int version = 2131296351;
    public static final int viewPager = 2131296399;
    public static final int view_all_comments = 2131296637;
    public static final int view_count = 2131296547;
    public static final int views = 2131296419;
    public static final int views_count = 2131296524;
    public static final int views_count_icon = 2131296523;
    public static final int waitloadingtextview = 2131296630;
    public static final int webview_show_webview = 2131296481;
    public static final int weibo_btn = 2131296353;
    public static final int withText = 2131296285;
    public static final int wrap_content = 2131296265;
    public static final int zoomin = 2131296305;
    public static final int zoomout = 2131296306;


    /**
     * Only the static constants are read. The public constructor builds an object with no state.
     */
    public R$id()
    {
    }
}
