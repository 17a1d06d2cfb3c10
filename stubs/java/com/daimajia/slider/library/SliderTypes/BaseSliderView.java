// Stand-in for the image slider's BaseSliderView (not served): one slide, with the address of its image.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {
    protected final Context context;
    protected String url;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    /** The view that shows this slide. */
    public abstract View getView();
}
