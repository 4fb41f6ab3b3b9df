package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for youth banner 1.4's ImageLoader (com.youth.banner.loader), which no reachable registry
 * serves: makes the view of each banner page and shows one item of the banner's list in it.
 */
public abstract class ImageLoader {

    /** Shows the item path (one element of the list given to Banner.setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view of one page. */
    public abstract ImageView createImageView(Context context);
}
