package com.dranoro.zimuzu.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoro.zimuzu.activity.SignInActivity;
import com.dranoro.zimuzu.list.FadeInDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: JSON reading, dates, screen size, dialogs and toasts, navigation, images, share,
 * version and the request signature.
 */
public class AppHelper {

    private static final String PARAMS = "params";

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static DisplayMetrics displayMetrics;

    private static final FadeInDisplayListener fadeInListener = new FadeInDisplayListener();

    // ---- JSON ----

    /** The string under key, or "" for a missing key or a null object. */
    public static String getStringOrEmpty(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getIntOrZero(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static double getDoubleOrZero(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    /** An empty object for a missing key or a null object: callers read it without a check. */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static String getStringAt(JSONArray array, int index) {
        if (array == null || array.isNull(index)) {
            return "";
        }
        return array.optString(index, "");
    }

    /** A new array holding first's items, then second's. */
    public static JSONArray mergeArrays(JSONArray first, JSONArray second) {
        JSONArray merged = new JSONArray();
        JSONArray[] parts = {first, second};
        for (JSONArray part : parts) {
            if (part != null) {
                for (int i = 0; i < part.length(); i++) {
                    merged.put(part.opt(i));
                }
            }
        }
        return merged;
    }

    // ---- dates ----

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /** A dateline in seconds as "刚刚", minutes, hours or days ago, or its date when older than 30 days. */
    public static String formatRelativeTime(String dateline) {
        long seconds;
        try {
            seconds = Long.parseLong(dateline.trim());
        } catch (NumberFormatException e) {
            return dateline;
        }
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return dayFormat().format(new Date(seconds * 1000));
    }

    /** A calendar day as yyyy-MM-dd. */
    public static String formatDate(com.tyczj.extendedcalendarview.Day day) {
        return String.format(Locale.US, "%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
    }

    public static String getTodayDate() {
        return dayFormat().format(new Date());
    }

    public static String getNextDate(String date) {
        return addDays(date, 1);
    }

    public static String getPreviousDate(String date) {
        return addDays(date, -1);
    }

    private static String addDays(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dayFormat().parse(date));
        } catch (ParseException e) {
            return date;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dayFormat().format(calendar.getTime());
    }

    /** The weekday of a yyyy-MM-dd date, "星期一" ... "星期日". */
    public static String getWeekdayName(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dayFormat().parse(date));
        } catch (ParseException e) {
            return "";
        }
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Today's 00:00 local time in seconds. */
    public static int getTodayStartTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /** Now in seconds. */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The accesskey sent with every request: the MD5 (hex) of the other common fields it travels with,
     * cid, client and timestamp.
     */
    public static String generateSignature() {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(("5" + "2" + getCurrentTimestamp()).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- screen ----

    public static void initDensity(Activity activity) {
        displayMetrics = activity.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : displayMetrics;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    // ---- dialogs and toasts ----

    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    public static String getWarningTitle() {
        return "温馨提示";
    }

    /** A dialog with a title, a message and one button that closes it. */
    public static void showAlert(Context context, String title, String message) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** A message with one button. */
    public static void showAlert(Context context, String message, String buttonText, DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(buttonText, listener).show();
    }

    /** A message with a confirm and a cancel button. */
    public static void showAlert(Context context, String message, String positiveText, DialogInterface.OnClickListener positive,
                                 String negativeText, DialogInterface.OnClickListener negative) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative).show();
    }

    /** A message with one closing button. */
    public static void showMessageDialog(Context context, String message, String buttonText) {
        showAlert(context, message, buttonText, null);
    }

    /** Asks to sign in; the confirm button opens the sign-in screen. */
    public static void showLoginDialog(final Activity activity) {
        showAlert(activity, "你还没登录哦！去登录吧！", "登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                goToLogin(activity);
            }
        }, "取消", null);
    }

    /** Shows the status-other-than-1 reply's info and answers true; answers false for a good reply. */
    public static boolean hasErrorShown(Context context, JSONObject response) {
        if (getIntOrZero(response, "status") == 1) {
            return false;
        }
        showAlert(context, getWarningTitle(), getStringOrEmpty(response, "info"));
        return true;
    }

    public static void showErrorToast(Context context, Object error) {
        if (context != null) {
            Toast.makeText(context, "网络错误" + (error == null ? "" : ": " + error), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showSuccessToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Adds one to the number in textView and sets imageView's drawable to the given level (the voted state). */
    public static void changeNumberWithDrawable(TextView textView, ImageView imageView, int level) {
        int number;
        try {
            number = Integer.parseInt(textView.getText().toString().trim());
        } catch (NumberFormatException e) {
            number = 0;
        }
        textView.setText(String.valueOf(number + 1));
        imageView.setImageLevel(level);
    }

    // ---- navigation ----

    /** Starts cls; params (may be null) come back from getParamsFromIntent. */
    public static void startActivityWithParams(Context context, Class<?> cls, JSONObject params) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            intent.putExtra(PARAMS, params.toString());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The params startActivityWithParams stored in the activity's intent, or null. */
    public static JSONObject getParamsFromIntent(Activity activity) {
        String params = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(PARAMS);
        if (params == null) {
            return null;
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void goToLogin(Context context) {
        startActivityWithParams(context, SignInActivity.class, null);
    }

    /** Opens a banner's link outside the app. */
    public static void jumpToThirdPage(JSONObject info, Context context) {
        String link = getStringOrEmpty(info, "link");
        if (link.equals("")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shares title, text and url through the system's share chooser. */
    public static void share(Context context, String title, String text, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    // ---- images ----

    /** Loads uri into imageView, fading it in the first time. */
    public static void displayImage(ImageView imageView, String uri) {
        displayImage(imageView, uri, 0);
    }

    /** Loads uri into imageView, showing placeholder while loading and on failure. */
    public static void displayImage(ImageView imageView, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(uri, imageView, displayOptions(placeholder), fadeInListener);
    }

    /** Loads uri into imageView without the fade. */
    public static void displayImageSimple(ImageView imageView, String uri) {
        ImageLoader.getInstance().displayImage(uri, imageView, displayOptions(0));
    }

    /** Cached in memory and on disk; a placeholder (0 for none) shows while loading, for an empty uri and on failure. */
    private static DisplayImageOptions displayOptions(int placeholder) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (placeholder != 0) {
            builder.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
        }
        return builder.build();
    }

    // ---- package ----

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A season number as "第N季"; other values as they are. */
    public static String getResourceTypeName(String season) {
        try {
            return "第" + Integer.parseInt(season.trim()) + "季";
        } catch (NumberFormatException e) {
            return season;
        }
    }
}
