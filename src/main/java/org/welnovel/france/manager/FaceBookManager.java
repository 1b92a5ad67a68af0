/*
 * Drives Facebook login, logout and app-event logging through the shared FacebookHelper. initFB
 * runs first: it initialises the helper on the current activity and stores the helper's lifecycle
 * helper in the static uiHelper. Login outcomes arrive through a LoginListener and are reported as
 * FBChangeSession, with "1" when the session opened and "-1" otherwise. The two logging actions
 * send no status event.
 */
package org.welnovel.france.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.R;

import java.math.BigDecimal;
import java.util.Currency;

import org.welnovel.france.act.FaceBookGameLoginActivity;
import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.AppUtil;
import org.dorrilia.FacebookHelper;
import org.dorrilia.LoginListener;

public class FaceBookManager extends BaseFunctionManager{
	
	public static FaceBookGameLoginActivity activity;
	
	/**
	 * Set by initFB. It is static, so it outlives this manager instance and can be reached from
	 * other classes.
	 */
	public static UiLifecycleHelper uiHelper;
	
	public static boolean isLogout = false;

	@Override
	public void invokeManager(MineParams params) {
		String funName = params.getStringAt(0);
		if (funName.equals("initFB")){
			this.initFB(params);
		}else if(funName.equals("loginFB")){
			this.loginFB(params);
		}else if(funName.equals("logoutFB")){
			this.logoutFB(params);
		}else if(funName.equals("LoginEvent")){
			this.LoginEvent(params);
		}else if(funName.equals("LoginPayEvent")){
			this.LoginPayEvent(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	/**
	 * 统计指定名称的事件
	 * */
	private void LoginEvent(MineParams params){
		AppEventsLogger logger = FacebookHelper.getHelper().getUiLifecycleHelper().getAppEventsLogger();   
		String eventName = params.getStringAt(1);
		logger.logEvent(eventName); 
	}
	
	/**
	 * 支付统计需要执行的方法
	 * */
	private void LoginPayEvent(MineParams params){
		AppEventsLogger logger = FacebookHelper.getHelper().getUiLifecycleHelper().getAppEventsLogger();   
		double value = params.getDoubleAt(1);
		String currency = params.getStringAt(2);
		// Currency.getInstance needs an ISO 4217 code such as "EUR" and throws
		// IllegalArgumentException for an unknown one. BigDecimal.valueOf uses the double's string
		// form, so 9.99 stays 9.99.
		logger.logPurchase(BigDecimal.valueOf(value), Currency.getInstance(currency));
	}
	
	/**
	 * 首先执行初始化
	 * */
	private void initFB(MineParams params){
		FacebookHelper.getHelper().initFacebook(AppUtil.getActivity());
		uiHelper = FacebookHelper.getHelper().getUiLifecycleHelper();
		this.dispatchMessage("initFBSucc", "0");			
	}
	
	/**
	 * 然后执行登陆
	 * */
	private void loginFB(MineParams params){
		login();
	}
	
	/**
	 * 执行退出 退出要提示是否
	 * */
	private void logoutFB(MineParams params){
		// Login is started first, which also replaces the helper's listener, before the
		// confirmation dialog is built.
		this.login();
			
		// The button and message texts come from the Facebook SDK's own string resources.
		String cancel = AppUtil.getActivity().getResources().getString(R.string.com_facebook_loginview_cancel_action);
 		String logout = AppUtil.getActivity().getResources().getString(R.string.com_facebook_loginview_log_out_action);
 		String message = AppUtil.getActivity().getResources().getString(
			        R.string.com_facebook_loginview_logged_in_using_facebook);

	  	AlertDialog.Builder builder = new AlertDialog.Builder(AppUtil.getActivity());
	  	builder.setMessage(message)
		       .setCancelable(true)
		       .setPositiveButton(logout, 
		           new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		                   // Only an existing active session is closed. Its token is cleared and
		                   // "-1" is reported, and with no session the tap does nothing.
		                   Session session = Session.getActiveSession();
		                   if (session != null) {
		                		session.closeAndClearTokenInformation();
		                		dispatchMessage("FBChangeSession", "-1");
		                   }
		               }
		           })
		       .setNegativeButton(cancel, null);
	  	AlertDialog dialog = builder.create();
	  	dialog.show();	
	}
	
	private void login(){
		// Each call installs a new listener tied to this manager, replacing any earlier one.
		FacebookHelper.getHelper().setListener(new LoginListener(){

			@Override
			public void dispatchLogin(int resultCode) {
				if (resultCode==FacebookHelper.LOGIN_OPENED){
					dispatchMessage("FBChangeSession", "1");
				}else {
					dispatchMessage("FBChangeSession", "-1");
				}
			}
			
		});
		FacebookHelper.getHelper().loginFacebook(AppUtil.getActivity());
	}

}
