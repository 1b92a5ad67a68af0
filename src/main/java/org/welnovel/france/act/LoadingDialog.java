/*
 * A dialog that cannot be cancelled and shows the "loading" layout. Its "loading_bg" view spins
 * forever, one turn every 1.5 s. Its "loading" view fades in and out without end, because each
 * 2-second fade starts the opposite fade from its end listener. Views are found by resource name
 * through ResUtil.
 */
package org.welnovel.france.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import org.welnovel.france.util.ResUtil;

public class LoadingDialog extends Dialog {
	private boolean _isInAnim = false;

	public LoadingDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayout("loading"));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		loadLoadingBgAnim();
		// _isInAnim starts false, so the first call passes true and begins with a fade-in.
		loadInAnim(!_isInAnim);
	}

	private void loadLoadingBgAnim() {
		View view = findViewById("loading_bg");
		// A pivot at 0.5 of the view's own width and height spins it about its center.
		RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(1500);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setFillAfter(true);
		view.setAnimation(anim);
		anim.startNow();
	}

	private void loadInAnim(boolean isInAnim) {
		// Stored so the end listener knows which direction just ran and can flip it.
		_isInAnim = isInAnim;
		View view = findViewById("loading");
		AlphaAnimation anim;
		if (isInAnim) {
			anim = new AlphaAnimation(0.0f, 1.0f);
		} else {
			anim = new AlphaAnimation(1.0f, 0.0f);
		}
		// One pass each, so onAnimationEnd runs and starts the opposite fade
		anim.setRepeatCount(0);
		anim.setDuration(2000);
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Alternate between fading in and fading out
				loadInAnim(!_isInAnim);
			}
		});
		view.setAnimation(anim);
		anim.startNow();
	}

	/**
	 * An overload that maps a resource name to an id through ResUtil, then uses the normal int
	 * lookup.
	 */
	public View findViewById(String viewName) {
		return findViewById(ResUtil.getView(getContext(), viewName));
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
