/*
 * Queues notifications by title, each carrying the time it is due, and posts them from one
 * background thread. AddNotification stores the notification, wakes the thread and starts it if
 * none is running; the thread posts every due entry, then waits until the nearest remaining one is
 * due and ends once the map is empty. The map, the running flag and the manager are all guarded by
 * this object's monitor. newInstance(Activity) must be called before newInstance(), which
 * otherwise returns null.
 */
package com.example.test;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PushManager {

	private static Handler handler = new Handler();
	private static PushManager _instance = null;
	private boolean isThreadRunning = false;

	private PushManager(Activity context) {
		this.context = context;
	}

	private Activity context = null;
	private NotificationManager manager = null;
	private int notificationId = 100;
	private Map<String, Notification> pushs = new HashMap<String, Notification>();

	public static PushManager newInstance() {
		return _instance;
	}

	/**
	 * Only the first call's activity is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static PushManager newInstance(Activity context) {
		if (_instance == null) {
			_instance = new PushManager(context);
		}
		return _instance;
	}

	public synchronized void AddNotification(String title, String content, long time)
	{
		Resources res = context.getResources();
		int drawId = res.getIdentifier("icon","drawable",context.getPackageName());
		Notification baseNF =
				new Notification(drawId,title,time);
		baseNF.tickerText = content;
		baseNF.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context,context.getClass());
		PendingIntent pd = PendingIntent.getActivity(context, 0, intent, 0);
		// when is compared with System.currentTimeMillis() by the thread, so the entry is posted
		// once the clock reaches time.
		baseNF.when = time;
		baseNF.setLatestEventInfo(context, title, content, pd);
		// A second notification with the same title replaces the one still pending.
		pushs.put(title, baseNF);
		// Wakes the thread, so a notification due sooner than the one it waits for is not late
		notify();
		initNotification();
		if(!isThreadRunning)
		{
			isThreadRunning = true;
			// Background loop that posts due notifications and sleeps until the next one is due
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
                    long currTime;
                    Iterator<String> names;
                    Notification nf;
                    List<String> currNames = new ArrayList<String>();
					// The map and isThreadRunning are shared with AddNotification and ClearNotification
					synchronized (PushManager.this) {
					while(isThreadRunning)
					{
						names = pushs.keySet().iterator();
						currTime = System.currentTimeMillis();
						while(names.hasNext())
						{
							String name = names.next();
							nf = pushs.get(name);
							if(nf.when <= currTime)
							{
								currNames.add(name);
								// Ids count up from 100, so each posted notification gets its own
								// id and none replaces another.
								manager.notify(notificationId ++ , nf);
							}
						}
						// Due names are collected first and removed after the scan, since removing
						// inside the key iteration would break it.
						for(int i = 0 ; i < currNames.size() ; i++)
						{
							pushs.remove(currNames.get(i));
						}
						currNames.clear();
						if(pushs.size() > 0)
						{
							names = pushs.keySet().iterator();
							long waitTime = Long.MAX_VALUE;
							while(names.hasNext())
							{
								nf = pushs.get(names.next());
								// All remaining entries are later than currTime, so waitTime is at
								// least 1: with entries due 500 and 2000 ms ahead it waits 500 ms.
								if(nf.when - currTime < waitTime)
								{
									waitTime = nf.when - currTime;
								};
							}
							try {
								PushManager.this.wait(waitTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}else{
							break;
						}
					}
					isThreadRunning = false;
					}
				}
			});
			thread.start();
		}
	}
	
	/**
	 * Does not wake the thread; it finds the map empty at its next timeout and stops.
	 */
	public synchronized void ClearNotification()
	{
		initNotification();
		pushs.clear();
		manager.cancelAll();
	}
	
	private void initNotification()
	{
		if(manager == null)
		{
			manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			log("init");
		}else{
			log("init yet");
		}
	}
	
	/**
	 * Writes each message three times at error level.
	 */
	public void log(String str)
	{
		for(int i = 0 ; i < 3 ; i++)
		{
			Log.e("1111111111111111111111111", str);
		}
	}
}
