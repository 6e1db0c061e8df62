/*
 * Keeps one monitor per SdkConfig.Owner and forwards screen-on, screen-off and user-present
 * broadcasts to that owner's ScreenListener. register installs a single receiver; unregister
 * removes it and drops the monitor from the shared map, so the next getInstance for that owner
 * builds a fresh monitor.
 */
package com.evtelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evtelin.common.SdkConfig;

import java.util.concurrent.ConcurrentHashMap;

public class ScreenStateMonitor {

	public interface ScreenListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}

	private ScreenReceiver receiver;
	private SdkConfig.Owner owner;
	private ScreenListener listener;

	private IntentFilter intentFilter = new IntentFilter();

	private static ConcurrentHashMap<SdkConfig.Owner, ScreenStateMonitor> instances = new ConcurrentHashMap<>();

	public static ScreenStateMonitor getInstance(SdkConfig.Owner owner) {
		// The lock makes check-then-put atomic, so two threads cannot create two monitors for one
		// owner.
		synchronized (instances) {
			if (!instances.containsKey(owner)) {
				instances.put(owner, new ScreenStateMonitor(owner));
			}
		}

		return instances.get(owner);
	}

	private ScreenStateMonitor(SdkConfig.Owner owner) {
		this.owner = owner;
		intentFilter.addAction("android.intent.action.SCREEN_ON");
		intentFilter.addAction("android.intent.action.SCREEN_OFF");
		intentFilter.addAction("android.intent.action.USER_PRESENT");
	}

	/**
	 * Calling again replaces the listener but keeps the existing receiver; a null context only
	 * stores the listener.
	 */
	public void register(Context context, ScreenListener listener) {
		this.listener = listener;
		try {
			if (context != null) {
				if (receiver == null) {
					receiver = new ScreenReceiver();
					context.registerReceiver(receiver, intentFilter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unregister(Context context) {
		try {
			if (context != null && receiver != null) {
				context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cleared even if unregistering threw, so a later register call creates and registers a
		// new receiver.
		receiver = null;

		instances.remove(owner);
	}

	private class ScreenReceiver extends BroadcastReceiver {

		private String lastAction = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each action goes to whichever listener is stored when the broadcast arrives; other
			// actions are ignored.
			lastAction = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
				listener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
				listener.onUserPresent();
			}
		}
	}
}
