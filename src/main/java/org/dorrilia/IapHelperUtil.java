/*
 * Singleton that runs Google Play billing through IabHelper and reports each step to the runtime
 * as events. Setup starts an inventory query. An owned purchase found there, or a new one from the
 * purchase flow, becomes currPurchase and is posted to the game server. A server reply of 0 or 2
 * then sends CloseHandler a message that consumes the purchase or drops it. The listener fields
 * share currPurchase, mPhpInfo and mSkuInfo, so initIAP must finish setup before payInfo, query or
 * continuePay run.
 */
package org.dorrilia;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import java.util.List;

public class IapHelperUtil {
	private static IapHelperUtil _instance = null;
	private IabHelper mHelper = null;
	private PhpInfo mPhpInfo =null;
	private SkuInfo mSkuInfo =null;
	private int mRcCode = 1;
	private Purchase currPurchase = null;
	/**
	 * Set true only when an inventory query finds no owned purchases. Until then the consume and
	 * close steps report InitFailed instead of a purchase result.
	 */
	public static boolean isInitSucc = false;
	private Activity payAct = null;
	
	static {
		_instance = new IapHelperUtil();
	}

	/**
	 * Built in the setup callback with the no-argument constructor, so it uses that thread's
	 * Looper. The server listener sends it messages from a pool thread.
	 */
	private static CloseHandler closeHandler = null;

	private IapHelperUtil() {

	}

	public static IapHelperUtil newInstance() {
		return _instance;
	}

	public void initIAP(String base64EncodedPublicKey, PhpInfo phpInfo, final SkuInfo skuInfo,boolean enableDebugLogging) {
		FreUtil.log("init fun start.");
		FreUtil.log("play init-----00");
		// After a successful init, a repeat call only sends InitSucc again with value 2.
		if (isInitSucc) {
			FreUtil.log("play init-----0");
			FreUtil.dispatchMessageAndLog("InitSucc", "2");
			return;
		}
		FreUtil.log("play init-----1");
		mHelper = new IabHelper(FreUtil.getActivity(),
				base64EncodedPublicKey);
		FreUtil.log("play init-----2");
		mHelper.enableDebugLogging(enableDebugLogging);
		FreUtil.log("play init-----3");
		final PhpInfo fPhpInfo = phpInfo;
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				FreUtil.log("play init-----4 | "+result.getResponse()+"|"+result.toString());
				if (!result.isSuccess()) {
					FreUtil.log("play init-----5");
					FreUtil.dispatchMessageAndLog("InitFailed",
							result.toString());
				} else {
					FreUtil.log("play init-----6");
					mPhpInfo = fPhpInfo;
					mSkuInfo = skuInfo;
					closeHandler = new CloseHandler();
					// Setup success alone does not finish init; the inventory query decides
					// whether it finishes.
					query();
				}
			}
		});
		FreUtil.log("init fun end.");
	}

	public void payInfo(final Activity activity, String proName) {
		
		if (activity==null) {
			FreUtil.dispatchMessageAndLog("payNull", "pay is null");
			return;
		}
		payAct = activity;
		FreUtil.log("pay fun start:"+proName);
		if (isInitSucc) {
			FreUtil.log("pay launch.");
			mHelper.launchPurchaseFlow(
					activity, 
					proName,
					mRcCode,
					mPurchaseFinishedListener, "gfreshdrthdr");
		} else {
			FreUtil.dispatchMessageAndLog("NotInit", "");
		}
		FreUtil.log("pay fun end.");
	}
	
	
	public void closePayActivity(){
		
		FreUtil.log("closePayActivity");
		if (payAct!=null) {
			FreUtil.log("closePayActivity finish1");
			payAct.finish();
			FreUtil.log("closePayActivity finish2");
		}
	}

	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// A failed purchase closes the pay activity and reports code 0. A successful one is
			// stored, its order id is sent as PurchaseSuccOrder, and server verification starts.
			if (result.isFailure()) {
				closePayActivity();
				FreUtil.dispatchMessageAndLog("PurchaseFinishedFailed", "0");
				return;
			} else {
				FreUtil.log("fadefwfrewfe");
				currPurchase = purchase;
				FreUtil.dispatchMessageAndLog("PurchaseSuccOrder", purchase.getOrderId());
				continuePay();
			}
		}
	};
	
	
	
	/**
	 * Called from the purchase listener, the inventory listener and Pay type 2. With no pending
	 * purchase it reports failure code 1.
	 */
	public void continuePay() {
		FreUtil.log("continuePay fun start.");
		if (currPurchase != null) {
			sendMessageToServer(mPhpInfo,currPurchase, mPhpFinishedListener);
		} else {
			FreUtil.dispatchMessageAndLog("PurchaseFinishedFailed", "1");
		}
		FreUtil.log("continuePay fun wnd");
	}
	
	public void query() {
		FreUtil.log("sdfsdgdhf");
		mHelper.queryInventoryAsync(mGotInventoryListener);
	}

	/**
	 * Runs on the handler's thread after the server accepts a purchase. A SKU flagged true, or one
	 * equal to the package name, is consumed; otherwise, once init has succeeded, the purchase is
	 * cleared and code 5 is reported.
	 */
	private class CloseHandler extends Handler {
		@Override
		public void dispatchMessage(Message msg) {
			if (mSkuInfo.isConsume(currPurchase)) {
				FreUtil.log("mConsumeFinishedListener");
				mHelper.consumeAsync(currPurchase, mConsumeFinishedListener);
			} else if(mSkuInfo.isDoublePro(currPurchase)){
				if (isInitSucc) {
					FreUtil.dispatchMessageAndLog("PurchaseFinishedSucc", "");
					currPurchase =null;
				} else {
					currPurchase =null;
				}
			} else {
				if (isInitSucc) {
					FreUtil.dispatchMessageAndLog("PurchaseFinishedFailed", "5");
					currPurchase =null;
				} else {
					FreUtil.dispatchMessageAndLog("InitFailed", "PurchaseFinishedFailed");
				}
			}
		}
	}

	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Sends the raw consume result first, then success with the order id or failure code 3.
		// Before init has succeeded, both outcomes become InitFailed.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			FreUtil.dispatchMessageAndLog("PurchaseConFinishedResult", result.toString());
			FreUtil.log("isInitSucc:"+isInitSucc);
			if (result.isSuccess()) {
				if (isInitSucc) {
					FreUtil.dispatchMessageAndLog("PurchaseFinishedSucc",purchase.getOrderId());
				} else {
					FreUtil.dispatchMessageAndLog("InitFailed", result.toString());
				}
			} else {
				if (isInitSucc) {
					FreUtil.dispatchMessageAndLog("PurchaseFinishedFailed", "3");
				} else {
					FreUtil.dispatchMessageAndLog("InitFailed", result.toString());
				}
			}
		}
	};

	private PhpUtil.PhpListener mPhpFinishedListener = new PhpUtil.PhpListener() {
		public void dealWithInfo(int state,String info) {
			// State -1 means the HTTP request threw, and code 4 is always sent. When the test
			// meta-data flag is on, code 9 follows and the purchase is completed anyway.
			if (state==-1) {
				FreUtil.dispatchMessageAndLog("PurchaseFinishedFailed", "4");
				boolean flag = MetaDataUtil.getMetaInfo1("test", 2);
				if (flag) {
					FreUtil.dispatchMessageAndLog("PurchaseFinishedFailed", "9");
					closeHandler.sendEmptyMessage(0);
				}
			} else if(state==1){
				// State 1 carries the response body as an integer. Only 0 or 2 complete the
				// purchase: for example, a body of "2" sends PurchaseFinished with "2" and then
				// queues the close step.
				int resultValue = Integer.parseInt(info);
				FreUtil.log("resultValue:"+resultValue);
				FreUtil.dispatchMessageAndLog("PurchaseFinished", info);
				if (resultValue==0||resultValue==2) {
					if (currPurchase !=null) {
						closeHandler.sendEmptyMessage(0);
					}
				}
			}
		}
	};
	
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)  {
			FreUtil.log("15ds4fsd4gfd254g");
			if (result.isFailure()) {
				FreUtil.dispatchMessageAndLog("InitFailed", "queryFailed");
			} else {
				List<Purchase> lists = inventory.getAllPurchases();
				FreUtil.log("Purchase size:"+lists.size());
				for (int i = 0; i < lists.size(); i++)
				{
					FreUtil.log(lists.get(i).getSku());
				}
				// Only the first owned purchase is resent. isInitSucc stays false while the query
				// lists any owned purchase.
				if (lists.size() > 0) {
					currPurchase = lists.get(0);
					continuePay();
				} else {
					IapHelperUtil.isInitSucc = true;
					FreUtil.dispatchMessageAndLog("InitSucc", "InitSucc");
				}
			}
		}
	};

	public void sendMessageToServer(PhpInfo phpInfo,Purchase purhase,PhpUtil.PhpListener listener) {
		// When the data meta-data flag is set, the purchase JSON and signature are also sent to
		// the runtime as a data event, before the asynchronous server post.
		boolean flag = MetaDataUtil.getMetaInfo1("data", 2);
		if (flag) {
			String msg = "orderInfos:" + purhase.getOriginalJson() + ",signature:\"" + purhase.getSignature() + "\"";
			FreUtil.dispatchMessageAndLog("data",msg);
		}
		PhpUtil.newInstance().sendSynMessageToServer(phpInfo,purhase,listener);
	}

	public SkuInfo getSkuInfo() {
		return mSkuInfo;
	}

	public IabHelper getmHelper() {
		return mHelper;
	}

	public void setmHelper(IabHelper mHelper) {
		this.mHelper = mHelper;
	}

}
