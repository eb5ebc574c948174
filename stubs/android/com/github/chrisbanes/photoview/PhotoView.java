// Stand-in for PhotoView (not served): a plain ImageView that shows the whole picture, without zoom gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
