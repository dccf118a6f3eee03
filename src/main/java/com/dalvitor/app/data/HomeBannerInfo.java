/*
 * Holds a remote configuration payload as plain mutable fields: numeric switches, delays and
 * intervals, text values, ad placement identifiers and ratios, and several lists of nested records
 * for banners, menus, category tiles, settings rows, inserted keywords and one alert dialog. No
 * method computes anything: each getter returns its field as stored and each setter overwrites it,
 * so values hold whatever was last written, and nothing checks ranges or nulls. The public static
 * nested classes describe the elements of the list and object fields, and LinkBean sits one level
 * deeper inside each banner. No constructor is declared, so the implicit no-argument constructor
 * leaves every int at 0 and every String, list and nested object at null until a setter runs.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * Accessors follow the get or set prefix plus the field name with its first letter capitalised, so
 * field fc_irv pairs with getFc_irv and setFc_irv. Tools that find properties by that pattern see
 * one property per field. Renaming a field without renaming its accessors breaks the pairing.
 */
public class HomeBannerInfo {

    /**
     * app_rate_interval
     * app_news_interval
     * oplog_send_interval
     * fc_open_nav_ges
     * fc_irv
     * fc_action_open_info
     * fc_cr_text
     * fc_cr_text_en
     * fc_enterforeground_refresh_home_delay
     * fc_fix_change_categories_after
     * fc_full_picture_slide_parallax
     * fc_log_open_sensors
     * fc_alert_ad_type_cn
     * fc_alert_ad_delay_cn
     * fc_random_search_words
     * fc_download_lv_limit
     */
    private int oplog_send_interval;
    private int app_news_interval;
    /**
     * This field is separate from fc_app_rate_interval further down. Each has its own accessors,
     * and setting one leaves the other unchanged.
     */
    private int app_rate_interval;

    /**
     * Held as text, unlike most neighbouring settings. A caller that needs a number must parse it
     * and must handle null when the value was never set.
     */
    private String fc_irv;
    /**
     * An unset int setting reads as 0, the Java default, which callers cannot tell apart from an
     * explicit 0.
     */
    private int fc_enterforeground_refresh_home_delay;
    private int fc_open_nav_ges;
    /**
     * Held as text. It stays null until setFc_fix_change_categories_after runs.
     */
    private String fc_fix_change_categories_after;
    private int fc_full_picture_slide_parallax;
    private int fc_log_open_sensors;
    private int fc_alert_ad_type_cn;
    private int fc_alert_ad_delay_cn;
    private int fc_action_open_info;
    private int fc_random_search_words;
    /**
     * These are four independent text values: a default and an _en variant for cr, and the same
     * pair for cr_lv. Nothing here falls back from one language to the other, so a null _en value
     * stays null even when its default is set.
     */
    private String fc_cr_text;
    private String fc_cr_lv_text;
    private String fc_cr_lv_text_en;
    private String fc_cr_text_en;
    /**
     * Stored as given, with no clamping. A zero or negative value passes through unchanged to
     * whoever reads it.
     */
    private int fc_download_lv_limit;
    private int fc_save_lv_method;

    /**
     * This getter reads a field declared further down. Java allows a method to use an instance
     * field regardless of where it is declared in the class body.
     */
    public int getFc_app_rate_interval() {
        return fc_app_rate_interval;
    }

    /**
     * The this. qualifier is required because the parameter shadows the field. Without it, the
     * assignment would copy the parameter onto itself and the field would stay 0. Every setter in
     * the file relies on the same pattern.
     */
    public void setFc_app_rate_interval(int fc_app_rate_interval) {
        this.fc_app_rate_interval = fc_app_rate_interval;
    }

    /**
     * This field is independent of app_rate_interval. A value written through setApp_rate_interval
     * is not visible through getFc_app_rate_interval.
     */
    private int fc_app_rate_interval;

    public int getFc_enterforeground_ad_delay() {
        return fc_enterforeground_ad_delay;
    }

    public void setFc_enterforeground_ad_delay(int fc_enterforeground_ad_delay) {
        this.fc_enterforeground_ad_delay = fc_enterforeground_ad_delay;
    }

    //进入前台显示开屏广告延迟
    private int fc_enterforeground_ad_delay;
    //进入前台显示警告（提醒）页广告延迟
    private int fc_enterforeground_alert_ad_delay;
    //插屏广告开启延迟
    private int fc_ad_interstitial_delay;
    //下载原视频是否开启广告倒计时
    private int fc_show_download_lv_ad;


    /**
     * Returns the stored delay with no unit conversion or lower bound. An unset value reads as 0.
     */
    public int getFc_enterforeground_alert_ad_delay() {
        return fc_enterforeground_alert_ad_delay;
    }

    public void setFc_enterforeground_alert_ad_delay(int fc_enterforeground_alert_ad_delay) {
        this.fc_enterforeground_alert_ad_delay = fc_enterforeground_alert_ad_delay;
    }

    public int getFc_ad_interstitial_delay() {
        return fc_ad_interstitial_delay;
    }

    public void setFc_ad_interstitial_delay(int fc_ad_interstitial_delay) {
        this.fc_ad_interstitial_delay = fc_ad_interstitial_delay;
    }

    public int getFc_show_download_lv_ad() {
        return fc_show_download_lv_ad;
    }

    public void setFc_show_download_lv_ad(int fc_show_download_lv_ad) {
        this.fc_show_download_lv_ad = fc_show_download_lv_ad;
    }

    /**
     * Returns the limit exactly as last set. Callers decide what 0 or a negative number means,
     * because nothing here rejects them.
     */
    public int getFc_download_lv_limit() {
        return fc_download_lv_limit;
    }

    public void setFc_download_lv_limit(int fc_download_lv_limit) {
        this.fc_download_lv_limit = fc_download_lv_limit;
    }

    /**
     * fc_action_picture_ad_proportion_ad
     * fc_feed_ad_proportion_ad
     * fc_action_ad_proportion_ad
     * fc_launch_ad_proportion_ad
     * fc_alert_ad_proportion_ad
     * fc_reward_proportion_ad
     * fc_banner_ad_proportion_ad
     * <p>
     * fc_gdt_action_placeid
     * fc_gdt_feed_placeid
     * fc_ad_refresh_interval
     * fc_categories_feed_ad
     * fc_csj_alert_type
     * fc_csj_alert_placeid
     * fc_csj_launch_placeid
     * fc_full_banner_ad
     * fc_feed_space_search_list
     * fc_feed_space_list
     */
    //feed广告高度
    private int fc_feed_ad_height;

    /**
     * The seven proportion settings are stored as strings, not numbers. Any ratio arithmetic needs
     * the caller to parse them, and a never-set value is null rather than 0.
     */
    private String fc_action_picture_ad_proportion_ad;
    private String fc_feed_ad_proportion_ad;
    private String fc_action_ad_proportion_ad;
    private String fc_launch_ad_proportion_ad;
    private String fc_alert_ad_proportion_ad;
    private String fc_reward_proportion_ad;
    private String fc_banner_ad_proportion_ad;

    /**
     * Placement identifiers are opaque strings that are passed through unchanged. Each is null
     * when absent.
     */
    private String fc_gdt_action_placeid;
    private String fc_gdt_feed_placeid;
    /**
     * Plain int with no unit attached here. The reading code decides what the number is measured
     * in.
     */
    private int fc_ad_refresh_interval;
    private int fc_categories_feed_ad;
    private int fc_csj_alert_type;
    private String fc_csj_alert_placeid;
    private String fc_csj_launch_placeid;
    private int fc_full_banner_ad;
    /**
     * Spacing values are plain ints. Because an unset field reads as 0, code that uses one as a
     * step or a divisor must guard against 0.
     */
    private int fc_feed_space_search_list;
    private int fc_feed_space_list;
    /**
     * fc_rate_action_number and sw_rate_action_number are separate fields with separate accessors.
     * Writing one does not update the other.
     */
    private int fc_rate_action_number;
    private int sw_rate_action_number;
    //版本更新推荐管理
    private int fc_setting_upgrade;
    //评分弹窗描述文案
    private String fc_rate_message;
    //categories列表feed信息流广告间隔
    private int fc_feed_space_categories;

    public int getFc_feed_ad_height() {
        return fc_feed_ad_height;
    }

    public void setFc_feed_ad_height(int fc_feed_ad_height) {
        this.fc_feed_ad_height = fc_feed_ad_height;
    }

    /**
     * Returns the stored string as-is, possibly null. No parsing or trimming happens here.
     */
    public String getFc_action_picture_ad_proportion_ad() {
        return fc_action_picture_ad_proportion_ad;
    }

    public void setFc_action_picture_ad_proportion_ad(String fc_action_picture_ad_proportion_ad) {
        this.fc_action_picture_ad_proportion_ad = fc_action_picture_ad_proportion_ad;
    }

    public String getFc_feed_ad_proportion_ad() {
        return fc_feed_ad_proportion_ad;
    }

    public void setFc_feed_ad_proportion_ad(String fc_feed_ad_proportion_ad) {
        this.fc_feed_ad_proportion_ad = fc_feed_ad_proportion_ad;
    }

    public String getFc_action_ad_proportion_ad() {
        return fc_action_ad_proportion_ad;
    }

    public void setFc_action_ad_proportion_ad(String fc_action_ad_proportion_ad) {
        this.fc_action_ad_proportion_ad = fc_action_ad_proportion_ad;
    }

    public String getFc_launch_ad_proportion_ad() {
        return fc_launch_ad_proportion_ad;
    }

    public void setFc_launch_ad_proportion_ad(String fc_launch_ad_proportion_ad) {
        this.fc_launch_ad_proportion_ad = fc_launch_ad_proportion_ad;
    }

    public String getFc_alert_ad_proportion_ad() {
        return fc_alert_ad_proportion_ad;
    }

    public void setFc_alert_ad_proportion_ad(String fc_alert_ad_proportion_ad) {
        this.fc_alert_ad_proportion_ad = fc_alert_ad_proportion_ad;
    }

    public String getFc_reward_proportion_ad() {
        return fc_reward_proportion_ad;
    }

    public void setFc_reward_proportion_ad(String fc_reward_proportion_ad) {
        this.fc_reward_proportion_ad = fc_reward_proportion_ad;
    }

    public String getFc_banner_ad_proportion_ad() {
        return fc_banner_ad_proportion_ad;
    }

    public void setFc_banner_ad_proportion_ad(String fc_banner_ad_proportion_ad) {
        this.fc_banner_ad_proportion_ad = fc_banner_ad_proportion_ad;
    }

    /**
     * Returns the identifier exactly as it was set, with no check that it is non-empty.
     */
    public String getFc_gdt_action_placeid() {
        return fc_gdt_action_placeid;
    }

    public void setFc_gdt_action_placeid(String fc_gdt_action_placeid) {
        this.fc_gdt_action_placeid = fc_gdt_action_placeid;
    }

    public String getFc_gdt_feed_placeid() {
        return fc_gdt_feed_placeid;
    }

    public void setFc_gdt_feed_placeid(String fc_gdt_feed_placeid) {
        this.fc_gdt_feed_placeid = fc_gdt_feed_placeid;
    }

    /**
     * Returns the raw interval as an int. Any conversion to milliseconds or another unit is left
     * to the caller.
     */
    public int getFc_ad_refresh_interval() {
        return fc_ad_refresh_interval;
    }

    public void setFc_ad_refresh_interval(int fc_ad_refresh_interval) {
        this.fc_ad_refresh_interval = fc_ad_refresh_interval;
    }

    public int getFc_categories_feed_ad() {
        return fc_categories_feed_ad;
    }

    public void setFc_categories_feed_ad(int fc_categories_feed_ad) {
        this.fc_categories_feed_ad = fc_categories_feed_ad;
    }

    /**
     * An int selector stored as given. Nothing here limits it to a fixed set of values.
     */
    public int getFc_csj_alert_type() {
        return fc_csj_alert_type;
    }

    public void setFc_csj_alert_type(int fc_csj_alert_type) {
        this.fc_csj_alert_type = fc_csj_alert_type;
    }

    public String getFc_csj_alert_placeid() {
        return fc_csj_alert_placeid;
    }

    public void setFc_csj_alert_placeid(String fc_csj_alert_placeid) {
        this.fc_csj_alert_placeid = fc_csj_alert_placeid;
    }

    public String getFc_csj_launch_placeid() {
        return fc_csj_launch_placeid;
    }

    public void setFc_csj_launch_placeid(String fc_csj_launch_placeid) {
        this.fc_csj_launch_placeid = fc_csj_launch_placeid;
    }

    public int getFc_full_banner_ad() {
        return fc_full_banner_ad;
    }

    public void setFc_full_banner_ad(int fc_full_banner_ad) {
        this.fc_full_banner_ad = fc_full_banner_ad;
    }

    public int getFc_feed_space_search_list() {
        return fc_feed_space_search_list;
    }

    public void setFc_feed_space_search_list(int fc_feed_space_search_list) {
        this.fc_feed_space_search_list = fc_feed_space_search_list;
    }

    public int getFc_feed_space_list() {
        return fc_feed_space_list;
    }

    public void setFc_feed_space_list(int fc_feed_space_list) {
        this.fc_feed_space_list = fc_feed_space_list;
    }

    public int getFc_rate_action_number() {
        return fc_rate_action_number;
    }

    public void setFc_rate_action_number(int fc_rate_action_number) {
        this.fc_rate_action_number = fc_rate_action_number;
    }

    public int getFc_setting_upgrade() {
        return fc_setting_upgrade;
    }

    public void setFc_setting_upgrade(int fc_setting_upgrade) {
        this.fc_setting_upgrade = fc_setting_upgrade;
    }

    /**
     * Text for display that may be null when the payload did not supply it. Callers showing it
     * need a fallback.
     */
    public String getFc_rate_message() {
        return fc_rate_message;
    }

    public void setFc_rate_message(String fc_rate_message) {
        this.fc_rate_message = fc_rate_message;
    }

    public int getFc_feed_space_categories() {
        return fc_feed_space_categories;
    }

    public void setFc_feed_space_categories(int fc_feed_space_categories) {
        this.fc_feed_space_categories = fc_feed_space_categories;
    }

    //App启动完成后发送埋点日志
    private int fc_send_op_log_finishlaunch;
    //App进入后台发送埋点日志
    private int fc_send_op_log_enterbackground;
    //App进入前台发送埋点日志
    private int fc_send_op_log_enterforeground;

    /**
     * The three op-log switches are ints, so a caller tests them numerically. Nothing ties the
     * three together, and each can be set alone.
     */
    public int getFc_send_op_log_finishlaunch() {
        return fc_send_op_log_finishlaunch;
    }

    public void setFc_send_op_log_finishlaunch(int fc_send_op_log_finishlaunch) {
        this.fc_send_op_log_finishlaunch = fc_send_op_log_finishlaunch;
    }

    public int getFc_send_op_log_enterbackground() {
        return fc_send_op_log_enterbackground;
    }

    public void setFc_send_op_log_enterbackground(int fc_send_op_log_enterbackground) {
        this.fc_send_op_log_enterbackground = fc_send_op_log_enterbackground;
    }

    public int getFc_send_op_log_enterforeground() {
        return fc_send_op_log_enterforeground;
    }

    public void setFc_send_op_log_enterforeground(int fc_send_op_log_enterforeground) {
        this.fc_send_op_log_enterforeground = fc_send_op_log_enterforeground;
    }

    /**
     * Stored as given, with no bounds check. An unset value reads as 0.
     */
    private int fc_livephoto_composite_tines;

    public int getFc_livephoto_composite_tines() {
        return fc_livephoto_composite_tines;
    }

    public void setFc_livephoto_composite_tines(int fc_livephoto_composite_tines) {
        this.fc_livephoto_composite_tines = fc_livephoto_composite_tines;
    }

    /**
     * A single nested object, not a list. It is null until set, so callers must check it before
     * reading show, style or delay.
     */
    private FcAlertViewCnBean fc_alert_view_cn;

    /**
     * Returns the same object held here, not a copy. Changes made through the returned reference
     * are seen by later calls.
     */
    public FcAlertViewCnBean getFc_alert_view_cn() {
        return fc_alert_view_cn;
    }

    public void setFc_alert_view_cn(FcAlertViewCnBean fc_alert_view_cn) {
        this.fc_alert_view_cn = fc_alert_view_cn;
    }

    /**
     * Reads sw_rate_action_number only. fc_rate_action_number has its own getter.
     */
    public int getSw_rate_action_number() {
        return sw_rate_action_number;
    }

    public void setSw_rate_action_number(int sw_rate_action_number) {
        this.sw_rate_action_number = sw_rate_action_number;
    }

    /**
     * fcl_feedback and fcl_faqs are independent int switches that default to 0.
     */
    private int fcl_feedback;
    private int fcl_faqs;

    public int getFcl_feedback() {
        return fcl_feedback;
    }

    public void setFcl_feedback(int fcl_feedback) {
        this.fcl_feedback = fcl_feedback;
    }

    public int getFcl_faqs() {
        return fcl_faqs;
    }

    public void setFcl_faqs(int fcl_faqs) {
        this.fcl_faqs = fcl_faqs;
    }

    /**
     * This field has no initializer, so it is null rather than an empty list until
     * setFc_lv_top_categories runs. Iterating it without a null check fails in that case.
     */
    private List<FcLvTopCategoriesBean> fc_lv_top_categories;

    /**
     * Returns the held list itself rather than a copy. Adding or removing elements through it
     * changes what this object reports.
     */
    public List<FcLvTopCategoriesBean> getFc_lv_top_categories() {
        return fc_lv_top_categories;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show through
     * the getter.
     */
    public void setFc_lv_top_categories(List<FcLvTopCategoriesBean> fc_lv_top_categories) {
        this.fc_lv_top_categories = fc_lv_top_categories;
    }


    /**
     * Both lists start as null and are set independently. A payload may fill one and leave the
     * other null.
     */
    private List<FcHomeBannersBean> fc_home_banners;
    private List<FcHomeMenuBean> fc_home_menu;

    /**
     * Returns the stored list reference, which may be null. The order of elements is whatever the
     * setter received.
     */
    public List<FcHomeBannersBean> getFc_home_banners() {
        return fc_home_banners;
    }

    public void setFc_home_banners(List<FcHomeBannersBean> fc_home_banners) {
        this.fc_home_banners = fc_home_banners;
    }

    public List<FcHomeMenuBean> getFc_home_menu() {
        return fc_home_menu;
    }

    public void setFc_home_menu(List<FcHomeMenuBean> fc_home_menu) {
        this.fc_home_menu = fc_home_menu;
    }

    /**
     * Null until set. Its elements carry only string fields.
     */
    private List<FcSettingTopBean> fc_setting_top;

    public List<FcSettingTopBean> getFc_setting_top() {
        return fc_setting_top;
    }

    public void setFc_setting_top(List<FcSettingTopBean> fc_setting_top) {
        this.fc_setting_top = fc_setting_top;
    }

    /**
     * Null until set. Each element carries its own fc_inset_index, which nothing here relates to
     * the element's position in the list.
     */
    private List<FcKeywordsInsetBean> fc_keywords_inset;

    public List<FcKeywordsInsetBean> getFc_keywords_inset() {
        return fc_keywords_inset;
    }

    public void setFc_keywords_inset(List<FcKeywordsInsetBean> fc_keywords_inset) {
        this.fc_keywords_inset = fc_keywords_inset;
    }

    /**
     * Returns the interval exactly as stored. An unset value reads as 0.
     */
    public int getOplog_send_interval() {
        return oplog_send_interval;
    }

    public void setOplog_send_interval(int oplog_send_interval) {
        this.oplog_send_interval = oplog_send_interval;
    }

    public int getApp_news_interval() {
        return app_news_interval;
    }

    public void setApp_news_interval(int app_news_interval) {
        this.app_news_interval = app_news_interval;
    }

    public int getApp_rate_interval() {
        return app_rate_interval;
    }

    public void setApp_rate_interval(int app_rate_interval) {
        this.app_rate_interval = app_rate_interval;
    }

    public String getFc_irv() {
        return fc_irv;
    }

    public void setFc_irv(String fc_irv) {
        this.fc_irv = fc_irv;
    }

    public int getFc_open_nav_ges() {
        return fc_open_nav_ges;
    }

    public void setFc_open_nav_ges(int fc_open_nav_ges) {
        this.fc_open_nav_ges = fc_open_nav_ges;
    }

    /**
     * This value has no counterpart among the names in the block comment at the top. It still
     * defaults to 0 like the other int settings.
     */
    public int getFc_save_lv_method() {
        return fc_save_lv_method;
    }

    public void setFc_save_lv_method(int fc_save_lv_method) {
        this.fc_save_lv_method = fc_save_lv_method;
    }

    public int getFc_action_open_info() {
        return fc_action_open_info;
    }

    public void setFc_action_open_info(int fc_action_open_info) {
        this.fc_action_open_info = fc_action_open_info;
    }

    public String getFc_cr_text() {
        return fc_cr_text;
    }

    public void setFc_cr_text(String fc_cr_text) {
        this.fc_cr_text = fc_cr_text;
    }

    public String getFc_cr_text_en() {
        return fc_cr_text_en;
    }

    public void setFc_cr_text_en(String fc_cr_text_en) {
        this.fc_cr_text_en = fc_cr_text_en;
    }

    /**
     * Returns the cr_lv default text. The _en variant has its own getter and may differ or be
     * null.
     */
    public String getFc_cr_lv_text() {
        return fc_cr_lv_text;
    }

    public void setFc_cr_lv_text(String fc_cr_lv_text) {
        this.fc_cr_lv_text = fc_cr_lv_text;
    }

    public String getFc_cr_lv_text_en() {
        return fc_cr_lv_text_en;
    }

    public void setFc_cr_lv_text_en(String fc_cr_lv_text_en) {
        this.fc_cr_lv_text_en = fc_cr_lv_text_en;
    }

    public int getFc_enterforeground_refresh_home_delay() {
        return fc_enterforeground_refresh_home_delay;
    }

    public void setFc_enterforeground_refresh_home_delay(int fc_enterforeground_refresh_home_delay) {
        this.fc_enterforeground_refresh_home_delay = fc_enterforeground_refresh_home_delay;
    }

    public String getFc_fix_change_categories_after() {
        return fc_fix_change_categories_after;
    }

    public void setFc_fix_change_categories_after(String fc_fix_change_categories_after) {
        this.fc_fix_change_categories_after = fc_fix_change_categories_after;
    }

    public int getFc_full_picture_slide_parallax() {
        return fc_full_picture_slide_parallax;
    }

    public void setFc_full_picture_slide_parallax(int fc_full_picture_slide_parallax) {
        this.fc_full_picture_slide_parallax = fc_full_picture_slide_parallax;
    }

    public int getFc_log_open_sensors() {
        return fc_log_open_sensors;
    }

    public void setFc_log_open_sensors(int fc_log_open_sensors) {
        this.fc_log_open_sensors = fc_log_open_sensors;
    }

    public int getFc_alert_ad_type_cn() {
        return fc_alert_ad_type_cn;
    }

    public void setFc_alert_ad_type_cn(int fc_alert_ad_type_cn) {
        this.fc_alert_ad_type_cn = fc_alert_ad_type_cn;
    }

    public int getFc_alert_ad_delay_cn() {
        return fc_alert_ad_delay_cn;
    }

    public void setFc_alert_ad_delay_cn(int fc_alert_ad_delay_cn) {
        this.fc_alert_ad_delay_cn = fc_alert_ad_delay_cn;
    }

    public int getFc_random_search_words() {
        return fc_random_search_words;
    }

    public void setFc_random_search_words(int fc_random_search_words) {
        this.fc_random_search_words = fc_random_search_words;
    }

    /**
     * Declared static, so an instance needs no enclosing HomeBannerInfo and can be built with its
     * implicit no-argument constructor. Its fields match FcHomeMenuBean name for name and type for
     * type, plus fc_title.
     */
    public static class FcLvTopCategoriesBean {

        private String link;
        private String title;
        /**
         * Stored as given. Nothing here sorts the list by it or checks it for duplicates.
         */
        private int index;
        private int fullname;
        private String description;
        private String icon;
        /**
         * Kept alongside title as a separate value. The getters never fall back from one to the
         * other.
         */
        private String fc_title;
        private int rfn;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFc_title() {
            return fc_title;
        }

        public void setFc_title(String fc_title) {
            this.fc_title = fc_title;
        }

        public int getRfn() {
            return rfn;
        }

        public void setRfn(int rfn) {
            this.rfn = rfn;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }


        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getFullname() {
            return fullname;
        }

        public void setFullname(int fullname) {
            this.fullname = fullname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * This is the only nested record here with its own nested type: LinkBean, reached through the
     * link field. Like the other records, it starts with ints at 0 and references at null.
     */
    public static class FcHomeBannersBean {

        private String image_url;
        private String title;
        private String options;
        private int state;
        private String id;
        /**
         * An int holds values up to 2147483647. A larger number cannot be stored in this field.
         */
        private int end_utc;
        private int load_type;
        private int is_ad;
        private LinkBean link;
        /**
         * Both lists use a wildcard element type. Elements come back as Object, and only null can
         * be added through these references, so callers must cast each element to use it.
         */
        private List<?> monitor;
        private List<?> res;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        /**
         * Returns the stored state with no interpretation. An unset value reads as 0.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getEnd_utc() {
            return end_utc;
        }

        public void setEnd_utc(int end_utc) {
            this.end_utc = end_utc;
        }

        public int getLoad_type() {
            return load_type;
        }

        public void setLoad_type(int load_type) {
            this.load_type = load_type;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        /**
         * Returns the nested LinkBean, or null when none was set. Callers must check it before
         * reading url or type.
         */
        public LinkBean getLink() {
            return link;
        }

        public void setLink(LinkBean link) {
            this.link = link;
        }

        /**
         * Returns the held list itself, possibly null. Element types are unknown at compile time.
         */
        public List<?> getMonitor() {
            return monitor;
        }

        public void setMonitor(List<?> monitor) {
            this.monitor = monitor;
        }

        public List<?> getRes() {
            return res;
        }

        public void setRes(List<?> res) {
            this.res = res;
        }

        /**
         * Static nested inside FcHomeBannersBean, so it is created as new
         * FcHomeBannersBean.LinkBean() with no outer instance.
         */
        public static class LinkBean {

            /**
             * newtype and type are separate int fields. Setting one leaves the other at its
             * previous value.
             */
            private int newtype;
            private int id;
            private int is_short;
            private String name;
            /**
             * status and stats are distinct fields with their own accessors, despite the similar
             * names.
             */
            private int status;
            private int stats;
            private int lang;
            private String description;
            private String url;
            private int fullname;
            /**
             * Held as one string, not a list. Any splitting into separate tags is left to callers.
             */
            private String tags;
            private int type;

            public int getNewtype() {
                return newtype;
            }

            public void setNewtype(int newtype) {
                this.newtype = newtype;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_short() {
                return is_short;
            }

            public void setIs_short(int is_short) {
                this.is_short = is_short;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStats() {
                return stats;
            }

            public void setStats(int stats) {
                this.stats = stats;
            }

            public int getLang() {
                return lang;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * Returns the stored URL text unchanged. It may be null, and nothing checks its
             * format.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getFullname() {
                return fullname;
            }

            public void setFullname(int fullname) {
                this.fullname = fullname;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Same shape as FcLvTopCategoriesBean without fc_title. Values are stored exactly as set.
     */
    public static class FcHomeMenuBean {
        private String link;
        private String title;
        private int index;
        private int fullname;
        private String description;
        private String icon;
        private int rfn;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRfn() {
            return rfn;
        }

        public void setRfn(int rfn) {
            this.rfn = rfn;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getFullname() {
            return fullname;
        }

        public void setFullname(int fullname) {
            this.fullname = fullname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Every field is a String, so an unset field reads as null rather than 0.
     */
    public static class FcSettingTopBean {

        private String link;
        private String title;
        private String description;
        private String icon;
        private String fc_title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFc_title() {
            return fc_title;
        }

        public void setFc_title(String fc_title) {
            this.fc_title = fc_title;
        }
    }

    /**
     * Only fc_inset_index is numeric. The other five fields are strings that stay null until set.
     */
    public static class FcKeywordsInsetBean {

        private String fc_short_link;
        private String fc_link_id;
        private String fc_title;
        /**
         * Stored as given, with no bounds check. A caller using it as a list position must check
         * it against the list size.
         */
        private int fc_inset_index;
        /**
         * Held as text. Turning it into a colour, and handling null or malformed input, is left to
         * callers.
         */
        private String fc_color;
        private String fc_link;

        public int getFc_inset_index() {
            return fc_inset_index;
        }

        public void setFc_inset_index(int fc_inset_index) {
            this.fc_inset_index = fc_inset_index;
        }

        public String getFc_link_id() {
            return fc_link_id;
        }

        public void setFc_link_id(String fc_link_id) {
            this.fc_link_id = fc_link_id;
        }

        public String getFc_title() {
            return fc_title;
        }

        public void setFc_title(String fc_title) {
            this.fc_title = fc_title;
        }

        public String getFc_short_link() {
            return fc_short_link;
        }

        public void setFc_short_link(String fc_short_link) {
            this.fc_short_link = fc_short_link;
        }

        public String getFc_color() {
            return fc_color;
        }

        public void setFc_color(String fc_color) {
            this.fc_color = fc_color;
        }

        public String getFc_link() {
            return fc_link;
        }

        public void setFc_link(String fc_link) {
            this.fc_link = fc_link;
        }
    }

    /**
     * Each instance is reached through fc_alert_view_cn. The three int fields default to 0 and the
     * five strings to null.
     */
    public static class FcAlertViewCnBean {

        private int show;
        private int style;
        private int delay;
        private String title;
        /**
         * cancel_text and continue_text are independent. Either may be null while the other is
         * set.
         */
        private String cancel_text;
        private String continue_text;
        private String image_url;
        private String link;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        /**
         * This value is separate from the outer fc_alert_ad_delay_cn. The two are not linked here,
         * so each must be read from its own place.
         */
        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCancel_text() {
            return cancel_text;
        }

        public void setCancel_text(String cancel_text) {
            this.cancel_text = cancel_text;
        }

        public String getContinue_text() {
            return continue_text;
        }

        public void setContinue_text(String continue_text) {
            this.continue_text = continue_text;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getLink() {
            return link;
        }

        /**
         * Like every setter in the file, this replaces the value without validation, and null is
         * accepted.
         */
        public void setLink(String link) {
            this.link = link;
        }
    }
}
