package com.dranoro.zimuzu;

/**
 * Integer resource ids with type byte 0x08. They run from 2131230720 (0x7F080000, entry 0) to
 * 2131230729 (entry 9).
 */
public final class R$integer
{
    /**
     * Field order is by name, not by value: abc_config_activityShortDur holds entry 0 and this
     * field holds entry 1.
     */
    public static final int abc_config_activityDefaultDur = 2131230721;
    public static final int abc_config_activityShortDur = 2131230720;
    public static final int abc_max_action_buttons = 2131230724;
    public static final int cancel_button_image_alpha = 2131230723;
    public static final int default_circle_indicator_orientation = 2131230725;
    public static final int default_title_indicator_footer_indicator_style = 2131230726;
    public static final int default_title_indicator_line_position = 2131230727;
    public static final int default_underline_indicator_fade_delay = 2131230728;
    public static final int default_underline_indicator_fade_length = 2131230729;
    public static final int status_bar_notification_info_maxnum = 2131230722;


    public R$integer()
    {
    }
}
