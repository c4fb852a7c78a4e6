/*
 * Reads the data object of an update check response. Only when need_update is the exact string
 * "true" does it copy the download URL, version and content into an UpdateInfo, store that in
 * UpdateManager and show the update dialog on MainActivity.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.update.UpdateInfo;
import com.dranoro.zimuzu.update.UpdateManager;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class UpdateCheckCallback implements JsonCallback {
    final MainActivity activity;
    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查客户端是否有更新
     */
    @Override
    public void onSuccess(JSONObject response) {
        ResponseLogger.log("--------------> check update:"+response);
        UpdateInfo updateInfo = new UpdateInfo();
        JSONObject data = AppHelper.getJsonObject(response,"data");
        String needUpdate = AppHelper.getStringOrEmpty(data,"need_update");
        // Any other value, such as "false" or an empty string, changes nothing and shows no
        // dialog.
        if(needUpdate.equals("true")){
            updateInfo.setUpdateType("0");
            updateInfo.setDownloadUrl(AppHelper.getStringOrEmpty(data,"download_url"));
            updateInfo.setVersion(AppHelper.getStringOrEmpty(data, "version"));
            updateInfo.setContent(AppHelper.getStringOrEmpty(data,"content"));
            UpdateManager.setUpdateInfo(updateInfo);
            UpdateManager.getInstance().showUpdateDialog(activity, false);
        }
    }
}
