/*
 * Returns the relative endpoint paths that the client fetches or posts to. Each path is later
 * passed through buildUrl, which prefixes the host, so none of them starts with a slash. Only
 * versionCheck takes an argument and writes it into a query string itself. Every other endpoint
 * gets its parameters from the fields the calling code sends with the request.
 */
package com.dranoro.zimuzu.api;

public class ApiPaths {

    public static String focusIndex() {
        return "focus/index";
    }

    /**
     * The version code is appended as decimal text, e.g. 42 gives "version/check?vcode=42".
     */
    public static String versionCheck(int version_code) {
        return "version/check?vcode=" + version_code;
    }

    public static String newsList() {
        return "news/fetchlist";
    }

    public static String newsInfo() {
        return "news/getinfo";
    }

    public static String search() {
        return "search";
    }

    public static String resourceList() {
        return "resource/fetchlist";
    }

    public static String resourceInfo() {
        return "resource/getinfo";
    }

    public static String resourceItemList() {
        return "resource/itemlist";
    }

    public static String resourceItemLink() {
        return "resource/itemlink";
    }

    public static String resourceCategoryConfig() {
        return "config/resource_category";
    }

    public static String commentList() {
        return "comment/fetch";
    }

    public static String commentGood() {
        return "comment/good";
    }

    public static String commentBad() {
        return "comment/bad";
    }

    public static String commentSave() {
        return "comment/save";
    }

    public static String tvSchedule() {
        return "tv/schedule";
    }

    public static String subtitleList() {
        return "subtitle/fetchlist";
    }

    public static String subtitleInfo() {
        return "subtitle/getinfo";
    }

    /**
     * ApiClient.reauthenticate posts the stored account and password here, both for an explicit
     * login and after a reply with status 401.
     */
    public static String userLogin() {
        return "user/login";
    }

    public static String userSign() {
        return "user/sign";
    }

    public static String userSignStatus() {
        return "user/sign_status";
    }

    public static String userRegister() {
        return "user/register";
    }

    public static String userForget() {
        return "user/forget";
    }

    public static String favList() {
        return "fav/fetchlist";
    }

    public static String favCheckFollow() {
        return "fav/check_follow";
    }

    public static String favUnfollow() {
        return "fav/unfollow";
    }

    public static String favFollow() {
        return "fav/follow";
    }

    public static String adIndex() {
        return "ad/index";
    }
}
