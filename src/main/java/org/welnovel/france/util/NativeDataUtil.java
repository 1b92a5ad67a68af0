/*
 * Persists string values in two places and reads them back with fallbacks: the app's
 * SharedPreferences file named after the package, and a text file in the app's files directory.
 * updateOrSaveData writes both copies. getData reads the preferences first, then the file, then a
 * legacy file from another package on external storage, and resyncs the other copy with whatever
 * it finds. An empty string means "no value" throughout, so a stored empty value is treated as
 * absent.
 */
package org.welnovel.france.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeDataUtil {
	public static boolean updateOrSaveData(String dataKey,String dataValue){
		String packageName = AppUtil.getPackageName();
		String dataName = packageName +"."+dataKey;
		boolean flag = saveDataFile(packageName,dataName, dataValue);
		// The preference write sits left of && so it runs even when the file write failed; the
		// result is true only if the file write succeeded, because saveDataSharedPreferences
		// always returns true.
		flag=saveDataSharedPreferences(packageName,dataKey, dataValue)&&flag;
		return flag;
	}
	 
	public static String getData(String dataKey){
		String packageName = AppUtil.getPackageName();
		String returnValue = getDataSharedPreferences(packageName,dataKey);
		if(returnValue.equals("")){
			returnValue = getDataFile(packageName,packageName+"."+dataKey);
			Log.d("getData_1",""+packageName+","+packageName+"."+dataKey+"="+returnValue+"");
			if(returnValue.equals("")){
				//读取旧版本保存的游客账号
				returnValue = getDataFile("com.velviria.heroeswar.de" ,"com.velviria.heroeswar.de.visitorAccount");
				Log.d("getData_2","|"+returnValue+"|");
			}
			if(!returnValue.equals("")){
				Log.d("getData_3",""+packageName+","+dataKey+","+returnValue+"");
				saveDataSharedPreferences(packageName,dataKey, returnValue);
			}
		}else{
			// Rewriting the file on every preference hit keeps the file copy matching the
			// preferences.
			saveDataFile(packageName,packageName+"."+dataKey, returnValue);
		}
		Log.d("getData_4","|"+returnValue+"|");
		return returnValue;
	}
	
	private static String getDataSharedPreferences(String packageName,String dataName){
		SharedPreferences mySharedPreferences= 
			        AppUtil.getActivity().getSharedPreferences(packageName, Activity.MODE_PRIVATE);
		String dataValue = mySharedPreferences.getString(dataName,"");
		return dataValue;
	}
	
	private static boolean saveDataSharedPreferences(String packageName,String dataName,String dataValue){
		SharedPreferences mySharedPreferences= 
			        AppUtil.getActivity().getSharedPreferences(packageName, Activity.MODE_PRIVATE);
			    SharedPreferences.Editor editor = mySharedPreferences.edit();  
			    editor.putString(dataName, dataValue);  
			    // commit writes synchronously, but its boolean result is ignored, so this method
			    // returns true regardless.
			    editor.commit(); 
			    return true;
	}
	
	private static String getDataFile(String packageName,String dataName){
		String SDState = Environment.getExternalStorageState();
		// Both file methods skip all work when external storage is not mounted, even though the
		// app's own copy lives in the internal files directory.
		if(SDState.equals(Environment.MEDIA_MOUNTED))//如果SDCard处于可用状态
		{
			// The app's own copy is private to it; only the old version's file is read from shared storage
			File dir = packageName.equals(AppUtil.getPackageName()) ? AppUtil.getActivity().getFilesDir() : Environment.getExternalStorageDirectory();
			// Path example: package "p" and dataName "p.k" give "<dir>/p_p.k.txt"; the package
			// appears twice because callers already prefix dataName with it.
			File myFile = new File(dir.getAbsolutePath() + File.separator +packageName+"_"+ dataName + ".txt");
			if(myFile.exists()){//文件是否存在
				//读取文件中的内容
				FileInputStream is = null;
				StringBuffer sb = new StringBuffer();
				try {
					is = new FileInputStream(myFile);
					
					byte[] buffer = new byte[1024];
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					int count;
	                    // The file is read in 1024-byte chunks; bytes.toString here and getBytes
	                    // in saveDataFile both use the platform default charset.
	                    while((count = is.read(buffer)) != -1){
	                        bytes.write(buffer, 0, count);
	                    }
					sb.append(bytes.toString());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					if(is != null){
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Files end with the ":end" marker added by saveDataFile, and only the text before
				// its last occurrence is returned, so "abc:end" yields "abc". An empty file falls
				// through to "".
				if(sb.length()>0)
				return sb.toString().substring(0, sb.toString().lastIndexOf(":end"));
			}
		}
		return "";
	}
	
	private static boolean saveDataFile(String packageName,String dataName,String dataValue){
		boolean flag = false;
		//判断SD卡是否可用
		String storageState = Environment.getExternalStorageState();
		if(storageState.equals(Environment.MEDIA_MOUNTED)){
			File dir = AppUtil.getActivity().getFilesDir();
			File myFile = new File(dir.getAbsolutePath() + File.separator + packageName+"_"+dataName + ".txt");
			FileOutputStream out = null;
			try {
				if(!myFile.exists()){
					myFile.createNewFile();
				}
				// The marker is appended before writing. FileOutputStream opened without append
				// mode truncates, so each save replaces the previous content.
				dataValue += ":end";
				out = new FileOutputStream(myFile);
				out.write(dataValue.getBytes());
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(out != null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return flag;
	}
}
