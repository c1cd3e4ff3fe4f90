// Stand-in for the update SDK's update check (no registry serves the SDK). It holds no newer
// version: it reports 2 (no Wi-Fi) when the active network is not Wi-Fi, else 1 (no update).
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UpdateAgent {
    public static void update(Context context, UpdateListener listener) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean wifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
        listener.onUpdateReturned(wifi ? 1 : 2);
    }
}
