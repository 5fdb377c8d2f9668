// Stand-in for the Youmi ad SDK's AdView (an ad service, not rebuilt here): a banner-sized view showing a word.
package net.youmi.android;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("广告");
    }
}
