/*
 * Logs each JSON reply, then branches on its status. A status of 1 makes the owning fragment
 * reload its favorite info through loadFavoriteInfo. Any other status shows the reply's info text
 * in a warning alert.
 */
package com.dranoro.zimuzu.home;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class ActionResultCallback implements JsonCallback {
    ActionResultCallback(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ResponseLogger.log(jsonObject);

        int status = AppHelper.getIntOrZero(jsonObject, "status");
        if (status == 1) {
            this.owner.loadFavoriteInfo();
        } else {
            AppHelper.showAlert(owner.getActivity(), AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(jsonObject, "info"));
        }
    }

    final ResourceListFragment owner;
}
