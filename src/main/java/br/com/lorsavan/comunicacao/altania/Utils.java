/*
 * Controls system UI and device settings on two point-of-sale models, and reads firmware and
 * serial properties. Each model is told apart by a system property read through reflection. One
 * model hides or shows the status bar through a hidden StatusBarManager call. The other uses
 * broadcasts plus the keyguard lock. Bar methods on any other model throw an exception, while the
 * power-key methods broadcast whatever the model.
 */
package br.com.lorsavan.comunicacao.altania;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {

	private static final String STATUS_BAR_GONE = "android.intent.action.STATUS_BAR_GONE";
	private static final String STATUS_BAR_VISIBLE = "android.intent.action.STATUS_BAR_VISIBLE";

	private static final String NAVIGATION_BAR_GONE = "android.intent.action.NAVIGATION_BAR_GONE";
	private static final String NAVIGATION_BAR_VISIBLE = "android.intent.action.NAVIGATION_BAR_VISIBLE";

	private static final String XC_ACTION_POWER_KEY_ENABLE = "android.intent.action.ACTION_POWER_KEY_ENABLE";

	/**
	 * Compared against the trimmed ro.wp.product.model property.
	 */
	private static final String EP5855 = "Q2";
	/**
	 * Compared against the trimmed ro.product.device property.
	 */
	private static final String MINIPDV_M10 = "Pace_2_Lite";

	/**
	 * Static, so all instances share the lock the first constructor made; a lock disabled by one
	 * instance is re-enabled through that same lock.
	 */
	private static KeyguardManager.KeyguardLock mKeyguardLock;

	private Context mContext;

	/**
	 * Only the first constructed instance creates the keyguard lock; later instances reuse it.
	 */
	public Utils(Context context) {
		mContext = context;
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (mKeyguardLock == null)
			mKeyguardLock = keyguardManager.newKeyguardLock("lock");
	}

	/**
	 * true re-enables the keyguard, false disables it.
	 */
	private void TelaBloqueio(boolean state) {
		if (state)
			mKeyguardLock.reenableKeyguard();
		else
			mKeyguardLock.disableKeyguard();
	}

	/**
	 * The ro.wp.product.model check runs first. Only when it fails is ro.product.device tried. On
	 * the second model the keyguard is disabled before the bar is hidden.
	 */
	public void desabilitaBarraStatus() throws Exception {
		if (getProperty("ro.wp.product.model", "").trim().equals(EP5855))
			setBarStatus(1);
		else if (getProperty("ro.product.device", "").trim().equals(MINIPDV_M10)) {
			TelaBloqueio(false);
			sendBroadcast(STATUS_BAR_GONE);
		} else
			throw new Exception("Dispositivo nao suportado");
	}

	/**
	 * Mirrors desabilitaBarraStatus: it calls hideBars with 0, or re-enables the keyguard before
	 * showing the bar.
	 */
	public void habilitaBarraStatus() throws Exception {
		if (getProperty("ro.wp.product.model", "").trim().equals(EP5855))
			setBarStatus(0);
		else if (getProperty("ro.product.device", "").trim().equals(MINIPDV_M10)) {
			TelaBloqueio(true);
			sendBroadcast(STATUS_BAR_VISIBLE);
		} else
			throw new Exception("Dispositivo nao suportado");
	}

	/**
	 * Only the model checked through ro.product.device supports the navigation bar; any other
	 * device throws.
	 */
	public void desabilitaBarraNavegacao() throws Exception {
		if (getProperty("ro.product.device", "").trim().equals(MINIPDV_M10))
			sendBroadcast(NAVIGATION_BAR_GONE);
		else
			throw new Exception("Dispositivo nao suportado");
	}

	public void habilitaBarraNavegacao() throws Exception {
		if (getProperty("ro.product.device", "").trim().equals(MINIPDV_M10))
			sendBroadcast(NAVIGATION_BAR_VISIBLE);
		else
			throw new Exception("Dispositivo nao suportado");
	}

	/**
	 * Broadcasts the power-key action with extra powerkey = 0; habilitaBotaoPower sends 1.
	 */
	public void desabilitaBotaoPower() {
		setDisable(XC_ACTION_POWER_KEY_ENABLE, "powerkey");
	}

	public void habilitaBotaoPower() {
		setEnable(XC_ACTION_POWER_KEY_ENABLE, "powerkey");
	}

	public String obtemVersaoFirmware() {
		return getProperty("ro.product.version", "");
	}

	public String obtemNumeroSerie() {
		return getProperty("ro.serialno", "");
	}

	/**
	 * Invokes the hidden hideBars(int) on the statusbar service. The listed reflection errors are
	 * only printed, so a failure leaves the bar unchanged with no error reaching the caller.
	 */
	private void setBarStatus(int status) {
		try {
			// statusbar接口
			Object service = mContext.getSystemService("statusbar");
			// statusbar类
			Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
			Method ms = statusbarManager.getMethod("hideBars", int.class);
			ms.invoke(service, status);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	private void sendBroadcast(String action) {
		Intent i = new Intent(action);
		mContext.sendBroadcast(i);
	}

	/**
	 * Calls SystemProperties.get(key, default) by reflection. Any exception is printed and the
	 * default is returned, so "" makes callers treat the device as unsupported.
	 */
	private static String getProperty(String key, String defaultValue) {
		String value = defaultValue;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			value = (String) (get.invoke(c, key, defaultValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Same broadcast as setDisable but with the extra set to 1.
	 */
	private void setEnable(String action, String key) {
		Intent i = new Intent(action);
		// also deliver to receivers of apps in the background
		i.addFlags(0x01000000);
		i.putExtra(key, 1);
		mContext.sendBroadcast(i);

	}

	private void setDisable(String action, String key) {
		Intent i = new Intent(action);
		// also deliver to receivers of apps in the background
		i.addFlags(0x01000000);
		i.putExtra(key, 0);
		mContext.sendBroadcast(i);
	}

}
