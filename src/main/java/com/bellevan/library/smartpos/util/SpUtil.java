/*
 * Stores a debug-logging flag in private SharedPreferences and mirrors it into LogUtil.DEBUG. Flag
 * values 1 and 3 mean logging on; any other value means off.
 */
package com.bellevan.library.smartpos.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
	private static final String DEBUG_LOG_FLAG = "DEBUG_FLAG_NAME";

	public static boolean getLogStatus(Context ctx){
		// Default 0 applies when nothing is stored, so logging reads as off until a flag is saved.
		int flag = getLogFlagInt(ctx,0);
		return (flag == 1 || flag == 3)?true:false;
	}

	 public static synchronized void setLogFlagInt(Context ctx, int flag) {
		 if(flag == 1 || flag == 3)
		 {
			 LogUtil.DEBUG = true;
		 }else {
			 LogUtil.DEBUG = false;
		 }
	        SharedPreferences sharedPreferences = ctx.getSharedPreferences(DEBUG_LOG_FLAG, Context.MODE_PRIVATE);
		 // commit writes synchronously before the method returns.
		 sharedPreferences.edit().putInt("flag",flag).commit();
	    }

	public static int getLogFlagInt(Context ctx, int defValue) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(DEBUG_LOG_FLAG, Context.MODE_PRIVATE);
		return sharedPreferences.getInt("flag", defValue);
	}
}
