/*
 * Sends purchase verification requests to the game server off the calling thread. Each request
 * runs on a shared pool of ten threads and posts one form field, G. That field holds a bracketed,
 * quoted list of the command name, server id, account, URL-encoded purchase JSON, signature and
 * channel. The whole response body, or state -1 on any exception, goes to the caller's listener on
 * that pool thread.
 */
package org.dorrilia;

import com.example.android.trivialdrivesample.util.Purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PhpUtil {
	private static PhpUtil util = new PhpUtil(); 
	private ExecutorService executor = Executors.newFixedThreadPool(10); 
	
	private PhpUtil() {
		
	}
	
	public static PhpUtil newInstance() {
		return util;
	} 
	
	
	/**
	 * The synchronized keyword covers only the submit. Requests can still run at the same time,
	 * and their listeners can fire in any order.
	 */
	public synchronized void sendSynMessageToServer(final PhpInfo phpInfo,final Purchase purchase,final PhpListener listener) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				sendMessageToServer(phpInfo, purchase, listener);
			}
		});
	}
	  
	private void sendMessageToServer(PhpInfo phpInfo,Purchase purchase,PhpListener listener) {
		BufferedReader in = null;
		try {  
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost request = 
				createHttpPost(phpInfo.getmPlayUrl(), jsonWrite(phpInfo, purchase));
			HttpResponse response = httpClient.execute(request);
		    in = new BufferedReader(new InputStreamReader(response.getEntity()
		    		.getContent()));
		    StringBuffer strBuffer = new StringBuffer("");
		    String line = null;
		    // Lines are joined with no separator, so a reply of several lines arrives as one
		    // string.
		    while ((line = in.readLine()) != null) {
		    	strBuffer.append(line);
		    }
		    listener.dealWithInfo(1,strBuffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			listener.dealWithInfo(-1,"");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	private HttpPost createHttpPost(String urlPath,BasicNameValuePair msg) throws URISyntaxException,
		UnsupportedEncodingException{
		HttpPost request = new HttpPost(urlPath);
		List <NameValuePair> params = new ArrayList <NameValuePair>();
		params.add(msg);
		HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
		request.setEntity(httpEntity);
		return request;
	}

	
	private BasicNameValuePair jsonWrite(PhpInfo phpInfo,Purchase sInfo) throws UnsupportedEncodingException{
		// Only the purchase JSON is URL-encoded before quoting. The form entity then encodes the
		// whole list again as UTF-8.
		String[] info = new String[]{
				"verifyOrderInfos",
				phpInfo.getmServerId(),
				phpInfo.getmCurrAccount(),
				URLEncoder.encode(sInfo.getOriginalJson(), "UTF-8"),
				sInfo.getSignature(),
				phpInfo.getmChannelName()
		};
		
		StringBuffer msg = new StringBuffer();
		msg.append("[");
		for (int i = 0; i < info.length; i++) {  
			// For example, the values a and b become ["a","b"], with commas only between items.
			msg.append("\"").append(info[i]).append("\"");
			if (i != (info.length - 1)) {
				msg.append(",");
			}
		}
		msg.append("]");
		FreUtil.log("msg:"+msg.toString());
		return new BasicNameValuePair("G", msg.toString());
	}
	
	public interface PhpListener{
		void dealWithInfo(int state,String info);
	}
}
