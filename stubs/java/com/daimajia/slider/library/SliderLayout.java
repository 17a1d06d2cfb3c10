// Stand-in for the image slider's SliderLayout (not served): shows one slide at a time and moves on to the next after the set duration.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    public enum Transformer {
        Default
    }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private int current;
    private long duration = 4000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            schedule();
        }
    };

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        slides.add(slider);
        addView(slider.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(current);
        schedule();
    }

    /** Slides change at once here, so the animation and the transformer are not used. */
    public void setCustomAnimation(BaseAnimationInterface animation) {
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
        schedule();
    }

    /**
     * Slides are stacked views whose visibility is toggled, with no swiping, unlike the library's
     * SliderLayout, which pages them in a ViewPager the user can drag.
     */
    private void show(int index) {
        current = index % slides.size();
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).getView().setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    private void schedule() {
        removeCallbacks(next);
        if (slides.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, duration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
