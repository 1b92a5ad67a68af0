/*
 * Returns a readable device name to the calling runtime, built from the manufacturer and model
 * that the platform reports, with the first letter upper-cased.
 */
package com.dravovel.hwinfo.fn;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * @class GetModel
 * 
 * 
 */
public class GetModel  implements FREFunction
{
	@Override
	public FREObject call(FREContext fContext, FREObject[] args) 
	{
		FREObject retVal;
		try
		{
			// If the wrapper cannot be made on this thread, the trace is printed and null is
			// returned.
			retVal = FREObject.newObject(getDeviceName());
		} 
		catch (FREWrongThreadException e) 
		{
			e.printStackTrace();
			retVal = null;
		}
		
		return retVal;
	}
    
    /** Device name built from manufacturer and model. */
    public  String getDeviceName() 
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive: for manufacturer "maker", model "maker M1" gives
        // "Maker M1", while model "M1" gives "Maker M1" by adding the manufacturer.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }  

    private String capitalize(String s) 
    {
        // An empty or null input gives an empty string, not an exception.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }  
}
