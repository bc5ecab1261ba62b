package com.android.mobile.diandao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The settings button's menu: lists the items that the page set by setmenu; a tap calls the
 * item's callback in the page.
 */
class MenuClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    MenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialogItems == null || activity.dialogItems.isEmpty()) {
            return;
        }
        String[] titles = new String[activity.dialogItems.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = activity.dialogItems.get(i).getTitle();
        }
        activity.dialog = new AlertDialog.Builder(activity).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.webViewManager.loadUrl("javascript:" + activity.dialogItems.get(which).getCallback() + "()");
                dialog.dismiss();
            }
        }).show();
    }
}
