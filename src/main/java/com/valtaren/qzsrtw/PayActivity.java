/*
 * Shows a full-screen, untitled screen that passes the "payId" extra from its launching Intent to
 * IapHelperUtil.payInfo together with this activity. Any result that comes back goes first to the
 * helper from getmHelper(). Default handling runs only when that helper reports it did not handle
 * the result, and the activity finishes either way.
 */
package com.valtaren.qzsrtw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.example.iaphelper.R;

import org.dorrilia.FreUtil;
import org.dorrilia.IapHelperUtil;

public class PayActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		// Android requires window features to be requested before the content view is set, so this
		// step has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		String payId = this.getIntent().getExtras().getString("payId");
		FreUtil.log("payId:"+payId);
		IapHelperUtil iap = IapHelperUtil.newInstance();
		iap.payInfo(this,payId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FreUtil.log("PayActivity return start");
		FreUtil.log("requestCode:"+requestCode+",resultCode:"+resultCode+"RESPONSE_CODE:"+(data == null ? null : data.getExtras().get("RESPONSE_CODE")));
		if (!IapHelperUtil.newInstance().getmHelper().handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			FreUtil.log("onActivityResult handled by IABUtil.");
		}
		
		finish();
	}
	
}
