package br.com.quaneren.posmp_api.telemetry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;

import br.com.quaneren.posmp_api.SmartPosHelper;

public class RemoteControlReceiver extends BroadcastReceiver {
	
	private static final String ACTION_DISPATCH_EVENT = "br.com.quaneren.telemetry.remotecontrol.action.DISPATCH_EVENT";
	
	private static final String EXTRA_EVENT = "br.com.quaneren.telemetria.remotecontrol.extra.EVENT";
	private static final String EXTRA_TOUCH_EVENT_X = "br.com.quaneren.telemetria.remotecontrol.extra.TOUCH_EVENT_X";
	private static final String EXTRA_TOUCH_EVENT_Y = "br.com.quaneren.telemetria.remotecontrol.extra.TOUCH_EVENT_Y";
	private static final String EXTRA_KEY_EVENT_CODE = "br.com.quaneren.telemetria.remotecontrol.extra.KEY_EVENT_CODE";
	private static final String EXTRA_KEY_EVENT_META_STATE = "br.com.quaneren.telemetria.remotecontrol.extra.KEY_EVENT_META_STATE";
	private static final String EXTRA_ALERT_TITLE = "br.com.quaneren.telemetria.remotecontrol.extra.ALERT_TITLE";
	private static final String EXTRA_ALERT_MESSAGE = "br.com.quaneren.telemetria.remotecontrol.extra.ALERT_MESSAGE";
	private static final String EXTRA_LAUNCH_APP_PACKAGE_NAME = "br.com.quaneren.telemetria.remotecontrol.extra.LAUNCH_APP_EVENT_PACKAGE_NAME";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_DISPATCH_EVENT.equals(intent.getAction())) {
			SmartPosHelper helper = SmartPosHelper.getInstance();
			if (helper != null) {
				final Activity activity = helper.getCurrentActivity();
				if (activity != null) {
					final View content = activity.findViewById(android.R.id.content);
					final int eventOrdinal = intent.getIntExtra(EXTRA_EVENT, 0);
					final RemoteEvent event = RemoteEvent.values()[eventOrdinal];
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							switch (event) {
							case TOUCH: {
								int x = intent.getIntExtra(EXTRA_TOUCH_EVENT_X, 0);
								int y = intent.getIntExtra(EXTRA_TOUCH_EVENT_Y, 0);
								Rect visibleRect = new Rect();
								content.getGlobalVisibleRect(visibleRect);
								if (visibleRect.left < x && x < visibleRect.right && visibleRect.top < y && y < visibleRect.bottom) {
									View target = findViewAt(content, x, y);
									if ((target instanceof Button) || (target instanceof ImageButton)) {
										target.callOnClick();
									}
								}
								break;
							}
							case KEY: {
								int key = intent.getIntExtra(EXTRA_KEY_EVENT_CODE, 0);
								int metaState = intent.getIntExtra(EXTRA_KEY_EVENT_META_STATE, 0);
								if (key == KeyEvent.KEYCODE_ENTER) {
									View focusedView = content.findFocus();
									if (focusedView == null) {
										break;
									}
									if ((focusedView instanceof Button) || (focusedView instanceof ImageButton)) {
										focusedView.callOnClick();
									}
								} else if (key == KeyEvent.KEYCODE_TAB) {
									View focusedView = content.findFocus();
									View nextView = null;
									if (focusedView == null) {
										// Start from the first or last leaf view
										nextView = findFocusableIn(content, (metaState != KeyEvent.META_SHIFT_ON));
										if (nextView == null) {
											break;
										}
									} else if (focusedView instanceof ViewGroup) {
										// Start from the first or last leaf view of this group
										ViewGroup vg = (ViewGroup) focusedView;
										nextView = findFocusableIn(vg, (metaState != KeyEvent.META_SHIFT_ON));
									}
									// If the next view is not focusable, walk forward or backward until one is
									if (nextView == null || !nextView.isFocusable()) {
										nextView = nextView != null ? nextView : focusedView;
										while (true) {
											if (metaState != KeyEvent.META_SHIFT_ON) {
												nextView = findNextFocusable(nextView);
											} else {
												nextView = findPreviousFocusable(nextView);
											}
											if (nextView == null || nextView.isFocusable()) {
												break;
											}
										}
									}
									if (nextView != null) {
										nextView.setFocusableInTouchMode(true);
										nextView.requestFocus();
									}
								} else if (key == KeyEvent.KEYCODE_BACK) {
									activity.onBackPressed();
								} else if (key == KeyEvent.KEYCODE_HOME) {
									Intent homeIntent = new Intent(Intent.ACTION_MAIN);
									homeIntent.addCategory(Intent.CATEGORY_HOME);
									homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									activity.startActivity(homeIntent);
								} else {
									View focusedView = content.findFocus();
									if (focusedView == null) {
										break;
									}
									focusedView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
									focusedView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
								}
								break;
							}
							case ALERT: {
								String title = intent.getStringExtra(EXTRA_ALERT_TITLE);
								String message = intent.getStringExtra(EXTRA_ALERT_MESSAGE);
								new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
								.setTitle(title)
								.setMessage(message)
								.setCancelable(false)
								.setPositiveButton("Ok", null)
								.show();
								break;
							}
							case LAUNCH_APP: {
								String packageName = intent.getStringExtra(EXTRA_LAUNCH_APP_PACKAGE_NAME);
								if (packageName != null) {
									Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
									if (launchIntent != null) {
										activity.startActivity(launchIntent);
									}
								}
								break;
							}
							default:
								break;
							}
						}
					});
				}
			}
		}
	}
	
	private View findPreviousFocusable(View view) {
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) parent;
			int childCount = vg.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (vg.getChildAt(i) == view) {
					if (i > 0) {
						return findFocusableIn(vg.getChildAt(i - 1), false);
					} else {
						return findPreviousFocusable(vg);
					}
				}
			}
		}
		return null;
	}
	
	private View findNextFocusable(View view) {
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) parent;
			int childCount = vg.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (vg.getChildAt(i) == view) {
					if (i + 1 < childCount) {
						return findFocusableIn(vg.getChildAt(i + 1), true);
					} else {
						return findNextFocusable(vg);
					}
				}
			}
		}
		return null;
	}
	
	private View findFocusableIn(View view, boolean forward) {
		if (view == null) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			if (vg.getChildCount() > 0) {
				return findFocusableIn(vg.getChildAt(forward ? 0 : vg.getChildCount() - 1), forward);
			} else {
				view = forward ? findNextFocusable(view) : findPreviousFocusable(view);
				return findFocusableIn(view, forward);
			}
		} else {
			return view;
		}
	}
	
	private View findViewAt(View content, int x, int y) {
		if (content instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) content;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i); 
					Rect rect = new Rect();
					v.getGlobalVisibleRect(rect);
					if (rect.left < x && x < rect.right && rect.top < y && y < rect.bottom) {
						View view = findViewAt(v, x, y);
						if (view != null) {
							return view;
						}
					}
			}
		}
		return content;
	}
	
    private enum RemoteEvent {

        NONE(0), TOUCH(1), KEY(2), ALERT(3), LAUNCH_APP(4);

        private int code;

        RemoteEvent(int value) {
            this.code = value;
        }
        
        public static RemoteEvent fromName(String name) {
            return Enum.valueOf(RemoteEvent.class, name);
        }
    }

}
