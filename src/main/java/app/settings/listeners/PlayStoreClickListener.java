/*
 * Opens this app's store page when a dialog button is pressed. It uses the market scheme when the
 * store package is installed and the web page otherwise.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.util.StringBuilders;

public final class PlayStoreClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public PlayStoreClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Context c = this.context;
        // With a null context, the click does nothing.
        if (c != null) {
            String url = "market://details?id=";

            try {
                // This only checks that the package exists; the returned info is unused.
                c.getPackageManager().getPackageInfo("com.android.vending", 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                url = "https://play.google.com/store/apps/details?id=";
            }
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringBuilders.newBuilder(url).append(this.context.getPackageName()).toString())));
        }
    }
}
