// Stand-in for Fresco's entry point (a renderer, not rebuilt): initialize has nothing to set up, since SimpleDraweeView hands its loading to Picasso.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    /**
     * This does nothing; the library sets up its image pipeline here.
     */
    public static void initialize(Context context) {
    }
}
