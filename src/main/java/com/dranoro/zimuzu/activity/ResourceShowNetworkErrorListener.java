/*
 * Callback that dismisses the loading dialog on the resource activity's context and shows a long
 * network-failure toast, whatever JSON it receives; it changes no data.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class ResourceShowNetworkErrorListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowNetworkErrorListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        LoadingDialogUtils.dismiss(activity.context);
        Toast.makeText(activity.context, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
