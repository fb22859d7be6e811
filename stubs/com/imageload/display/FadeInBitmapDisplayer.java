/*
 * Stand-in for the image loading library's fade-in displayer.
 */
package com.imageload.display;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class FadeInBitmapDisplayer {
	public static void animate(View view, int durationMillis) {
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(durationMillis);
		view.startAnimation(fadeIn);
	}
}
