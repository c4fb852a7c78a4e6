/*
 * Forwards a type button tap to the ResourceFragment held by the TypeListCallback that created the
 * button, through onTypeSelected.
 */
package com.dranoro.zimuzu.home;

import android.view.View;

class TypeButtonClickListener implements View.OnClickListener {
    final TypeListCallback typeCallback;

    TypeButtonClickListener(TypeListCallback typeCallback) {
        this.typeCallback = typeCallback;
    }

    @Override
    public void onClick(View v) {
        typeCallback.fragment.onTypeSelected(v);
    }
}
