/*
 * Turns the product list into SKU names in order plus a flag for each SKU. Each entry has the form
 * name:flag, so gold:true gives names[0]=gold and maps gold to true. Boolean.valueOf treats
 * anything but true, in any case, as false.
 */
package org.dorrilia;

import com.example.android.trivialdrivesample.util.Purchase;

import java.util.HashMap;
import java.util.Map;

public class SkuInfo {
	private String[] names = null;
	private String packageName = null;
	private Map<String, Boolean> infos = new HashMap<String, Boolean>();
	public SkuInfo(String[] mInfos,String packageName){
		names = new String[mInfos.length];
		for (int i = 0; i < mInfos.length; i++) {
			FreUtil.log("SkuInfo1:"+mInfos[i]);
			String[] proInfos = mInfos[i].split(":");
			names[i] = proInfos[0];
			infos.put(proInfos[0], Boolean.valueOf(proInfos[1]));
		}
		this.packageName = packageName;
	}
	public String getSkuType(int index){
		return names[index];
	}
	
	/**
	 * A purchase counts as consumable when its flag is true or its SKU equals the package name.
	 */
	public boolean isConsume(Purchase purchase){
		return infos.get(purchase.getSku())
			||purchase.getSku().equals(packageName);
	}
	
	public boolean isDoublePro(Purchase purchase){
		return infos.get(purchase.getSku());
	}
	
}
