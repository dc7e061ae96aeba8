/*
 * Switches device-level features on specific terminal models: the status and navigation bars, the
 * keyguard and the power key. It also reads firmware and serial properties. Each bar method reads
 * system properties through reflection to choose a model-specific route: a reflective status-bar
 * call on one model, a broadcast (with keyguard toggling for the status bar) on another, and an
 * Exception on any other device. The power key is toggled by a broadcast carrying a 0 or 1 extra.
 * A Utils must be constructed before use so that the shared keyguard lock exists.
 */
package com.altania.e1.Core;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {

	private final static String PRODUCT_MODEL_Q2 = "Q2";
	private final static String DEVICE_PACE_2_LITE = "Pace_2_Lite";

	private final static String NAVIGATION_BAR_GONE = "android.intent.action.NAVIGATION_BAR_GONE";
	private final static String NAVIGATION_BAR_VISIBLE = "android.intent.action.NAVIGATION_BAR_VISIBLE";
	private final static String STATUS_BAR_GONE = "android.intent.action.STATUS_BAR_GONE";
	private final static String STATUS_BAR_VISIBLE = "android.intent.action.STATUS_BAR_VISIBLE";
	
	private final static String XC_ACTION_POWER_KEY_ENABLE = "android.intent.action.ACTION_POWER_KEY_ENABLE";
	
	private Context mContext;
	private static KeyguardManager.KeyguardLock mKeyguardLock;
	
	public Utils(Context context) {
		mContext = context;

		KeyguardManager mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
		// The lock is static, so all instances share the lock the first Utils made.
		if (mKeyguardLock == null)
			mKeyguardLock = mKeyguardManager.newKeyguardLock("lock");
	}

	/**
	 * true re-enables the keyguard and false disables it. The status-bar methods pair these calls,
	 * so hiding the bar also drops the keyguard and showing the bar restores it.
	 */
	private void TelaBloqueio(boolean state) {
		if (state)
			mKeyguardLock.reenableKeyguard();
		else
			mKeyguardLock.disableKeyguard();
	}
	
	public void desabilitaBarraStatus() throws Exception {
		// The model property is checked before the device property, so a device matching both
		// takes the reflection route.
		if (getProperty("ro.wp.product.model", "").trim().equals(PRODUCT_MODEL_Q2))
			setBarStatus(1);
		else if (getProperty("ro.product.device", "").trim().equals(DEVICE_PACE_2_LITE)) {
			TelaBloqueio(false);
			sendBroadcast(STATUS_BAR_GONE);			
		} else
			throw new Exception("Dispositivo não suportado");
	}
	
	public void habilitaBarraStatus() throws Exception {
		if (getProperty("ro.wp.product.model", "").trim().equals(PRODUCT_MODEL_Q2))
			setBarStatus(0);
		else if (getProperty("ro.product.device", "").trim().equals(DEVICE_PACE_2_LITE)) {
			TelaBloqueio(true);
			sendBroadcast(STATUS_BAR_VISIBLE);
		} else
			throw new Exception("Dispositivo não suportado");
	}
	
	public void desabilitaBarraNavegacao() throws Exception {		
		if (getProperty("ro.product.device", "").trim().equals(DEVICE_PACE_2_LITE))
			sendBroadcast(NAVIGATION_BAR_GONE);
		else
			throw new Exception("Dispositivo não suportado");
	}
	
	public void habilitaBarraNavegacao() throws Exception {
		if (getProperty("ro.product.device", "").trim().equals(DEVICE_PACE_2_LITE))
			sendBroadcast(NAVIGATION_BAR_VISIBLE);
		else
			throw new Exception("Dispositivo não suportado");
	}
	
	public void desabilitaBotaoPower() { setDisable(XC_ACTION_POWER_KEY_ENABLE, "powerkey"); }
	
	public void habilitaBotaoPower() { setEnable(XC_ACTION_POWER_KEY_ENABLE, "powerkey"); }
	
	public String obtemVersaoFirmware() { return getProperty("ro.product.version", ""); }
	
	public String obtemNumeroSerie()  { return getProperty("ro.serialno", ""); }
		
	// Calls the hidden StatusBarManager.hideBars through reflection
	private void setBarStatus(int flags) {
		// Callers pass 1 to disable and 0 to enable. Reflection failures are only printed, so the
		// caller sees no exception even when the bar state did not change.
		try {
			Object service = mContext.getSystemService("statusbar");
			Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
			Method hides = statusbarManager.getMethod("hideBars", int.class);
			hides.invoke(service, flags);
		}
		catch (ClassNotFoundException e) { e.printStackTrace(); }
		catch (IllegalAccessException e) { e.printStackTrace(); }
		catch (NoSuchMethodException e) { e.printStackTrace(); }
		catch (InvocationTargetException e) { e.printStackTrace(); }
	}
	
	private void sendBroadcast(String action) {		
		Intent intent = new Intent(action);
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * Calls SystemProperties.get(key, default) through reflection. If the lookup fails, the
	 * default is returned, and the model checks above then fall through to the unsupported-device
	 * Exception.
	 */
	private static String getProperty(String key, String defaultValue) {
		String value = defaultValue;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			value = (String)(get.invoke(c, key, defaultValue));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// Ignore
		}
		return value;
	}
	
	/**
	 * setEnable and setDisable differ only in the extra stored under key: 1 here, 0 in setDisable.
	 */
	private void setEnable(String action, String key) {
		Intent intent = new Intent(action);
		intent.addFlags(16777216);
		intent.putExtra(key, 1);
		mContext.sendBroadcast(intent);
	}
	
	private void setDisable(String action, String key) {
		Intent intent = new Intent(action);
		intent.addFlags(16777216);
		intent.putExtra(key, 0);
		mContext.sendBroadcast(intent);
	}
}
