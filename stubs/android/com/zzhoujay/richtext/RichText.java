// Stand-in for RichText (not served): the app only sets up its image cache, which the stand-in does not need.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {
    /** No images are fetched, so there is no cache folder to set up. */
    public static void initCacheDir(Context context) {
    }
}
