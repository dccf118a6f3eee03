package com.dalvitor.app.net;

/**
 * Server addresses. All of them hang off one base address, the system property
 * "dalvitor.server" (default http://localhost:8080/), so runs and tests reach the stub server on
 * this machine.
 */
public class Constant {
    private static final String SERVER = System.getProperty("dalvitor.server", "http://localhost:8080/");
    /** Home lists, hot queries and search. */
    public static String BZ_hometj_IMG = SERVER + "hometj/";
    /** The same search service, used by the tag wallpaper list. */
    public static String BZ_hometj_IMGs = SERVER + "hometj/";
    /** Static wallpapers, couples, avatars and stickers. */
    public static String BZ_Jt_URL = SERVER + "jt/";
    /** Prefix of the relative picture paths that BZ_Jt_URL answers with. */
    public static String BZ_Jt_IMG = SERVER + "img/";
    /** The numbered series. */
    public static String PS_URL = SERVER + "ps/";
    /** Video wallpapers. */
    public static String BZ_URL2 = SERVER + "dt/";
    /** Home banners and menu. */
    public static String BZ_home_banner_IMG = SERVER + "banner/";
}
