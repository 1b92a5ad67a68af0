/*
 * Supplies this extension's context, building a fresh HWInfoExtensionContext on each createContext
 * call whatever pType is, and logging each call; initialize and dispose do nothing.
 */
package com.dravovel.hwinfo;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class HWInfoExtension implements FREExtension {
    @Override
    public FREContext createContext( String pType) {
        Log.i("HWInfoExtension", "HWInfoExtension::createContext");
        return new HWInfoExtensionContext();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void initialize() {

    }
}
