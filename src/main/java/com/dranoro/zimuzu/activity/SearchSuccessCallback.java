/*
 * Handles the first page of a search. On status 1 it replaces activity.results with the returned
 * list and resets page. It then either shows the results and a match-count toast, or shows the
 * empty view. A non-1 status shows the server's info text instead.
 */
package com.dranoro.zimuzu.activity;

import android.view.Gravity;
import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SearchSuccessCallback implements JsonCallback {
    final SearchActivity activity;

    SearchSuccessCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 接受响应，展示搜索结果并提示匹配数量，如果结果为空则显示空结果视图
     * @param resp 服务器返回的json响应
     */
    @Override
    public void onSuccess(JSONObject resp) {
        ResponseLogger.log(resp);

        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            JSONObject data = AppHelper.getJsonObject(resp, "data");
            this.activity.results = AppHelper.getJsonArray(data, "list");
            ResponseLogger.log(this.activity.results);
            // page restarts at 1 here. SearchResultCallback then adds one for each further page it
            // appends.
            this.activity.page = 1;

            if (this.activity.results.length() > 0) {
                this.activity.showResults();

                // The count shown comes from the server's "count" field, not from the list length.
                // It can therefore exceed the number of rows loaded on this first page.
                Toast toast = Toast.makeText(this.activity, "匹配结果:" + AppHelper.getStringOrEmpty(data, "count") + "个", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.showEmpty();
            }
        } else {
            AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
    }
}
