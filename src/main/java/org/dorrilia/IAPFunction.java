/*
 * Routes calls from the runtime to the in-app billing code, using the command string in the first
 * argument. Init builds the product and server data and starts billing setup. Pay either opens
 * PayActivity for a product or resumes server verification. Query checks owned purchases again.
 */
package org.dorrilia;

import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.qzsrtw.PayActivity;

public class IAPFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] objs) {

		String funType = FreUtil.getString(objs[0]);
		
		FreUtil.log(funType);

		if (funType.equals("Init")) {
			init(objs);
		} else if (funType.equals("Pay")) {
			pay(objs);
		} else if(funType.equals("Query")){
			FreUtil.log("242345");
			IapHelperUtil.newInstance().query();
		}
		else {
			// An unknown command is sent back as a NotFun event with the command name, and call
			// returns null in every case.
			FreUtil.dispatchMessageAndLog("NotFun", funType);
		}
		return null;
	}

	private void init(FREObject[] objs) {
		if (IapHelperUtil.isInitSucc) {
			FreUtil.dispatchMessageAndLog("InitSucc", "2");
		} else {
			// The product list comes from manifest meta-data as entries split on '#', which
			// SkuInfo then splits on ':'. Arguments 1 to 5 carry the server id, account, server
			// URL, public key and channel name.
			String skuInfos = MetaDataUtil.getMetaInfo("skuInfos", 2);
			String[] mInfos = skuInfos.split("#");
			SkuInfo skuInfo = new SkuInfo(mInfos,MetaDataUtil.getPackName());
			PhpInfo phpInfo = new PhpInfo();
			phpInfo.setmServerId(FreUtil.getString(objs[1]));
			phpInfo.setmCurrAccount(FreUtil.getString(objs[2]));
			phpInfo.setmPlayUrl(FreUtil.getString(objs[3]));
			String base64EncodedPublicKey = FreUtil.getString(objs[4]);
			phpInfo.setmChannelName(FreUtil.getString(objs[5]));
			boolean enableDebugLogging = MetaDataUtil.getMetaInfo1("enableDebugLogging", 2);
			IapHelperUtil.newInstance().initIAP(base64EncodedPublicKey, phpInfo, skuInfo,enableDebugLogging);
		}
	}

	private void pay(FREObject[] objs) {
		FreUtil.log("----------pay-------------");
		int payType = FreUtil.getInteger(objs[1]);
		// Pay type 1 reads a product index from argument 2, looks up its SKU and passes it to
		// PayActivity as the payId extra. Type 2 retries the server post for the pending purchase.
		if (payType == 1) {
				int proIndex = FreUtil.getInteger(objs[2]);
				IapHelperUtil iap = IapHelperUtil.newInstance();
				
				Intent intent = new Intent();
				intent.setClass(FreUtil.getActivity(), PayActivity.class);
				FreUtil.log("startActivity1:"+iap.getSkuInfo().getSkuType(proIndex));
				Bundle bundle =new Bundle();   
				bundle.putString("payId",iap.getSkuInfo().getSkuType(proIndex));
				intent.putExtras(bundle);
				FreUtil.log("startActivity:");

				
				FreUtil.getActivity().startActivity(intent);
				
		} else if (payType == 2) {
			
			IapHelperUtil.newInstance().continuePay();
			
		} else {
			FreUtil.dispatchMessageAndLog("NotFun", String.valueOf(payType));
		}
	}
}
