package com.ralneto.musi;

import android.content.Context;
import android.content.Intent;

/**
 * Shares the app's store page as text through a chooser.
 */
public class AppLinkHelper {
    private Context context;

    public AppLinkHelper(Context context) {
        this.context = context;
    }

    public void launch() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
        Intent chooser = Intent.createChooser(intent, null);
        // The context is the application's, which has no task of its own.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(chooser);
    }
}
