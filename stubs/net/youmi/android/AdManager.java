// Stand-in for the Youmi ad SDK's AdManager (an ad service, not rebuilt here): init fetches nothing.
package net.youmi.android;

import android.content.Context;

public class AdManager {
    public static void init(Context context, String appId, String appSecret, int requestInterval, boolean testMode) {
    }
}
