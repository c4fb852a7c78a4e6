/*
 * Handles the type list reply for ResourceFragment. When the status is 1 and the data array is
 * non-empty, it stores the array and adds to the popup's flow layout a leading clear button plus
 * one button per type. Each button's tag is later compared with selectedType by onTypeSelected.
 * Any other status is only logged.
 */
package com.dranoro.zimuzu.home;

import android.view.LayoutInflater;
import android.widget.Button;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.view.FlowLayout;

import org.json.JSONObject;

class TypeListCallback implements JsonCallback {
    final ResourceFragment fragment;

    TypeListCallback(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        int status = AppHelper.getIntOrZero(json, "status");
        if (status == 1) {
            fragment.typeArray = AppHelper.getJsonArray(json, "data");
            // A null or empty list returns before typeFlowLayout is looked up, so no buttons are
            // added.
            if (fragment.typeArray == null || fragment.typeArray.length() == 0) {
                return;
            }

            ResponseLogger.log(fragment.typeArray);

            fragment.typeFlowLayout = (FlowLayout) fragment.filterLayout.findViewById(R.id.filter_popup_type_flowlayout);
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
            // The first button clears the type filter, the rest map to the received types
            for (int i = 0; i <= fragment.typeArray.length(); i++) {
                // The flow layout is passed for layout parameters only, with false; the button is
                // attached by addView below.
                Button button = (Button) inflater.inflate(R.layout.item_button_flow, fragment.typeFlowLayout, false);
                String type;
                if (i == 0) {
                    type = "全部";
                    button.setText(type);
                    button.setTag("");
                } else {
                    type = AppHelper.getStringAt(fragment.typeArray, i - 1);
                    button.setText(type);
                    button.setTag(type);
                }

                button.setOnClickListener(new TypeButtonClickListener(this));

                fragment.typeFlowLayout.addView(button);
            }
        } else {
            ResponseLogger.log(json);
        }
    }
}
