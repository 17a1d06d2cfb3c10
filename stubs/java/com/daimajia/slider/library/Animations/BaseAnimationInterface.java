// Stand-in for the image slider's BaseAnimationInterface (not served): the type of the animation that a SliderLayout is given.
package com.daimajia.slider.library.Animations;

public interface BaseAnimationInterface {
}
