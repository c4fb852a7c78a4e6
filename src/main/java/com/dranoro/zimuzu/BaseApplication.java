package com.dranoro.zimuzu;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The application: its context for the user store, the image loader's set-up, and the in-memory cache of the ad/index reply
 * (one JSON object per part: index, resource_list, fav, schedule, sign, ...).
 */
public class BaseApplication extends Application {

    private static Context context;

    public static final Map<String, JSONObject> appCache = new HashMap<String, JSONObject>();

    /** Whether the home popup ad has been shown in this run. */
    public static boolean popupAdShown = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A new application (each run under the test host) sets the image loader up again for its own context.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public static Context getContext() {
        return context;
    }

    /** Stores each part of the ad/index data under its key. */
    public static void setAppData(JSONObject data) {
        if (data == null) {
            return;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject part = data.optJSONObject(key);
            if (part != null) {
                appCache.put(key, part);
            }
        }
    }

    /** The cached part under key, or null. */
    public static JSONObject getConfig(String key) {
        return appCache.get(key);
    }
}
