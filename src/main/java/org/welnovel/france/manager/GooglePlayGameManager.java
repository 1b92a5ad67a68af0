/*
 * Handles Google Play Games sign-in and sign-out, two confirmation dialogs, a toast, and reporting
 * a device identifier. initGooglePlayGame runs on a new thread, and every other action runs on the
 * calling thread. Dialog choices come back as status events with message "0". Dialog texts are
 * read by key through AppUtil.getAppMeta.
 */
package org.welnovel.france.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import org.welnovel.france.act.GooglePlayGameActivity;
import org.welnovel.france.act.GooglePlayGameHelper;
import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.ActivityUtil;
import org.welnovel.france.util.AppUtil;

public class GooglePlayGameManager extends BaseFunctionManager{

	@Override
	public void invokeManager(final MineParams params) {
		String funName = params.getStringAt(0);
		if (funName.equals("initGooglePlayGame")){
			// The advertising id lookup blocks, so it runs off the main thread
			new Thread(new Runnable() {
				@Override
				public void run() {
					initGooglePlayGame(params);
				}
			}).start();
		}else if(funName.equals("loginGooglePlayGame")){
			this.loginGooglePlayGame(params);
		}else if(funName.equals("logoutGooglePlayGame")){
			this.logoutGooglePlayGame(params);
		}else if(funName.equals("isBindConf")){
			this.isBindConf(params);
		}else if(funName.equals("isBindConfContinue")){
			this.isBindConfContinue(params);
		}else if(funName.equals("toastInfo")){
			this.toastInfo(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	private void toastInfo(MineParams params){
		// Argument slot 1 is the text shown briefly.
		Toast.makeText(AppUtil.getActivity(), params.getStringAt(1), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The dialog cannot be cancelled, so the user must choose: ok sends BingCofContinueOk and
	 * cancel sends BingCofContinueCancel.
	 */
	private void isBindConfContinue(MineParams params){
		new AlertDialog.Builder(AppUtil.getActivity())
		.setCancelable(false)
		.setTitle(AppUtil.getAppMeta("isBindInfoContinue"))
		.setPositiveButton(AppUtil.getAppMeta("ok"), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dispatchMessage("BingCofContinueOk", "0"); 
			} 
			
		})
		.setNegativeButton(AppUtil.getAppMeta("cancel"), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dispatchMessage("BingCofContinueCancel", "0"); 
			}
			
		}).show();
	}
	
	/**
	 * Same shape as isBindConfContinue, but titled by the isBindInfo key and answering with
	 * BingCofOk or BingCofCancel.
	 */
	private void isBindConf(MineParams params){
		new AlertDialog.Builder(AppUtil.getActivity())
		.setCancelable(false)
		.setTitle(AppUtil.getAppMeta("isBindInfo"))
		.setPositiveButton(AppUtil.getAppMeta("ok"), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dispatchMessage("BingCofOk", "0"); 
			} 
			
		})
		.setNegativeButton(AppUtil.getAppMeta("cancel"), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dispatchMessage("BingCofCancel", "0"); 
			}
			
		}).show();
	}
	
	private void initGooglePlayGame(MineParams params){
		// Success is reported before the id lookup starts, so the caller gets
		// initGooglePlayGameSucc before android_id arrives.
		this.dispatchMessage("initGooglePlayGameSucc", "0");
		AdvertisingIdClient.Info adInfo = null;
		Context ctx = AppUtil.getFREContext().getActivity().getApplicationContext();
		Log.d("ctx-------------", ctx.toString());
		// Each caught failure only prints its stack trace and leaves adInfo null.
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
		String android_id = "";
		// Without advertising info, or when the user limited ad tracking, ANDROID_ID is sent instead.
		if (adInfo==null){
			Log.d("adInfo-------------", "return");
			android_id = Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID); 
			Log.d("android_id2-------------", android_id);
		}else{
			boolean isLAT = adInfo.isLimitAdTrackingEnabled();
			if(!isLAT){
				 android_id = adInfo.getId();
				 Log.d("adInfo.getId-------------", android_id);
			}else{
				 android_id = Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID); 
			}
		}
		Log.d("android_id2-------------", android_id);
		// The message is the advertising id when one was found and tracking is not limited,
		// otherwise ANDROID_ID.
		dispatchMessage("android_id",android_id);//将安卓的编号回传出来
	}
	
	private void loginGooglePlayGame(MineParams params){
		// Sign-in happens in GooglePlayGameActivity, which is started here. No status event is
		// sent from this method.
		ActivityUtil.showActivity(GooglePlayGameActivity.class);
	}
	
	private void logoutGooglePlayGame(MineParams params){
		// Sign-out is requested on the shared helper, and success is reported right away.
		GooglePlayGameHelper.getHelper().signOut();
		this.dispatchMessage("logoutGooglePlayGameSucc", "0");
	}

}
