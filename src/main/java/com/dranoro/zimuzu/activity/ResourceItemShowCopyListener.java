/*
 * Click handler bound to one string at construction. On click it trims surrounding whitespace,
 * puts the result on the system clipboard through the older text-only ClipboardManager setter, and
 * shows a short success toast.
 */
package com.dranoro.zimuzu.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ResourceItemShowCopyListener implements View.OnClickListener {

    @SuppressWarnings("deprecation")
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
        Toast.makeText(activity.context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    private final String text;
    final ResourceItemShowActivity activity;

    ResourceItemShowCopyListener(ResourceItemShowActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
