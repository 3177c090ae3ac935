/*
 * Routes messages between components through the app-local broadcast manager. A sender addresses a
 * destination by class name, or by the shared "*" action, and packs an int box id and a Bundle
 * into the intent. register builds a receiver for one MessageDestination that listens for its
 * runtime class name plus "*". That receiver unpacks the extras and calls onFailed for NT_FAIL, or
 * onMessageReceived for anything else. The receiver that register returns must be handed to
 * unregister to stop delivery.
 */
package com.drameria.droid.library.o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.drameria.droid.library.R;
import com.drameria.droid.library.c.Constants;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.u.ViewUtil;

public class XNotifier extends AppContextSupport {
	public static boolean NOTIFY_ENABLE = true;// 全局通知开关
	public static final int NT_FAIL = -99993;
	public static final int NT_SERVER_UNAVAILABLE = -99992;
	public final static String KEY_BOXID = "BOXID";// 信箱key
	public final static String KEY_LETTER = "LETTER";// 信封key
	public final static String NT_COMMON_DESTINATION = "*";// 公共通知，所有的地方都能收到
	private static final String tag = XNotifier.class.getSimpleName();
	private LocalBroadcastManager localBroadcastManager;

	private XNotifier(DroidApplication appContext) {
		super(appContext);
		localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
	}

	/**
	 * A static factory method, get XNotifier instance.
	 * 
	 * @param appContext
	 *            The application context, just for construct internal used.
	 */
	public static XNotifier getInstance(DroidApplication appContext) {
		// A new wrapper is made on every call; all of them reach the same LocalBroadcastManager
		// for the app context.
		return new XNotifier(appContext);
	}

	/**
	 * Broadcasts the letter to the given destination class.
	 * 
	 * @param destinationActivity
	 *            The class who set up the method onMessageReceived.
	 */
	public void sendMessage(Class<?> destinationActivity, int boxID, Bundle letter) {
		// The fully qualified name must equal the runtime class name of the registered object, so
		// a superclass or interface name does not reach it.
		String destination = destinationActivity.getName();
		sendMessage(destination, boxID, letter);
	}
	public void sendMessage(String destination, int boxID, Bundle letter) {
		// A null letter becomes an empty Bundle, so messages sent this way always carry a letter.
		Bundle bundle = letter == null ? new Bundle() : letter;
		Intent intent = new Intent(destination);
		intent.putExtra(KEY_BOXID, boxID);
		intent.putExtra(KEY_LETTER, bundle);
		localBroadcastManager.sendBroadcast(intent);
	}
	
	/**
	 * @param destination
	 *            The object who set up the method onMessageReceived.
	 */
	public BroadcastReceiver register(MessageDestination destination) {
		// The runtime class is used, so a subclass instance registers under the subclass name.
		Class<?> destinationClass = destination.getClass();
		BroadcastReceiver messageReceiver = new InternalMessageReceiver(destination);
		IntentFilter filter = new IntentFilter(destinationClass.getName());
		// The extra "*" action lets every registered destination also receive common notices such
		// as those from sendNetWorkErr.
		filter.addAction(NT_COMMON_DESTINATION);
		localBroadcastManager.registerReceiver(messageReceiver, filter);
		return messageReceiver;
	}

	/**
	 * The method will unregister broadcast.
	 * 
	 * @param messageReceiver
	 *            Just one broadcast will be unregistered with messageReceiver.
	 */
	public void unregister(BroadcastReceiver messageReceiver) {
		// Pass the exact receiver returned by register; a receiver built elsewhere does not match
		// this registration.
		localBroadcastManager.unregisterReceiver(messageReceiver);
	}

	private static class InternalMessageReceiver extends BroadcastReceiver {
		private MessageDestination destination;

		public InternalMessageReceiver(MessageDestination destination) {
			this.destination = destination;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing box id reads as 0.
			int boxID = intent.getIntExtra(KEY_BOXID, 0);
			// For a common broadcast, the three known network codes also show a toast. Delivery to
			// the destination still happens below.
			if(intent.getAction().equals(NT_COMMON_DESTINATION)){
	    		switch (boxID) {
				case Constants.NT_NETWORK_UNAVAILABLE:
					ViewUtil.toast(context, context.getString(R.string.msg_network_unavailable));
					break;
				case Constants.UNKNOW_HOST:
					ViewUtil.toast(context, context.getString(R.string.unknow_host));
					break;
				case Constants.CONNECT_TIMEOUT:
					ViewUtil.toast(context, context.getString(R.string.connect_timeout));
					break;
				default:break;
				}
			}
			// This is null for broadcasts from sendNetWorkErr, which adds no letter.
			Bundle letter = intent.getBundleExtra(KEY_LETTER);
			Log.v(tag, "destination = %s, boxID = %d", destination.toString(), boxID);
			// A failure letter is expected to hold the "error" and "message" keys written by
			// getErrorBundle.
			if (NT_FAIL == boxID) {
				int error = letter.getInt("error");
				String message = letter.getString("message");
				destination.onFailed(error, message);
			}else {
				// Exceptions from the handler are printed and swallowed, so they do not leave
				// onReceive; onFailed has no such guard.
				try {
					destination.onMessageReceived(boxID, letter);
				} catch (Exception e) {
					e.printStackTrace();
				}			
			}

		}
	}

	/**
	 * Builds the letter that onReceive unpacks for NT_FAIL, under the same two keys.
	 */
	public static Bundle getErrorBundle(int error, String message) {
		Bundle mBundle = new Bundle();
		mBundle.putInt("error", error);
		mBundle.putString("message", message);
		return mBundle;
	}

	/**
	 * Reaches every registered receiver through "*", with only a box id and no letter.
	 */
	public void sendNetWorkErr(int boxID) {
		Intent intent = new Intent(NT_COMMON_DESTINATION);
		intent.putExtra(KEY_BOXID, boxID);
		localBroadcastManager.sendBroadcast(intent);
	}

	public void clearNotification() {
	}
}
