/*
 * Runs a Facebook login screen and forwards each of its lifecycle events to the shared
 * FacebookHelper. On creation it loads the login layout and hides the LoginButton. It then clicks
 * the button in code, so login starts with no user input, and registers itself with the helper.
 * Every later lifecycle callback and activity result is passed through unchanged.
 */
package org.dorrilia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.francearealibary.R;
import com.facebook.widget.LoginButton;

public class FacebookActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookHelper.getHelper().onCreate(savedInstanceState);

		setContentView(R.layout.facebooklogin);

		LoginButton loginbtn = (LoginButton) findViewById(R.id.login_button);
		loginbtn.setVisibility(View.INVISIBLE);

		// The button is invisible, but performClick still runs its click handling, so login starts
		// at once.
		loginbtn.performClick();
		FacebookHelper.getHelper().setFacebookActivity(FacebookActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		FacebookHelper.getHelper().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		FacebookHelper.getHelper().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		FacebookHelper.getHelper().onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		FacebookHelper.getHelper().onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		FacebookHelper.getHelper().onActivityResult(requestCode, resultCode, data);
	}
}
