// Stand-in for the image slider's DescriptionAnimation (not served): the slides here have no description, so there is nothing for it to animate.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation implements BaseAnimationInterface {
}
