package br.com.quaneren.posmp_api.smartposservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import br.com.quaneren.posmp_api.log.Logger2;
import br.com.quaneren.posmp_api.util.StorePackageResolver;

public class ServiceBinderHelper {
	
	private static final String TAG = "ServiceBinderHelper";
	
	private final String action;
	private final String component;
	private List<BinderListener> listeners;
	private BinderConnection connection;
	private IBinder binder;
	private boolean bound;
	
	public ServiceBinderHelper(String action, String component) {
		this.action = action;
		this.component = component;
        listeners = new ArrayList<BinderListener>();
        connection = new BinderConnection();
        binder = null;
	}
	
    private void unbindContext(Context context) {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        binder = null;
    }
    
    public interface BinderListener {
    	void onBinderAvailable(IBinder binder);
    }
    
    public void unregisterListener(Context context, BinderListener listener) {
        synchronized (this) {
            if (listeners.remove(listener) && listeners.size() == 0) {
                unbindContext(context);
            }
        }
    }
    
    public void registerListener(Context context, BinderListener listener) {
        synchronized (this) {
        	if (listeners.contains(listener)) {
        		return;
        	}
            listeners.add(listener);
            if (listeners.size() == 1) {
                bindService(context);
            } else if (binder != null) {
                listener.onBinderAvailable(binder);
            }
        }
    }

	// Retries binding after one second while there are still listeners
	private void scheduleRebind(final Context context) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (ServiceBinderHelper.this) {
                    if (listeners.size() > 0) {
                        bindService(context);
                    }
                }
            }
        }, 1000);
	}
	
	private void bindService(Context context) {
		String packageName = StorePackageResolver.getPaymentAppPackage(context);
        if (packageName != null) {
            Intent intent = new Intent(action);
            intent.setClassName(packageName, component);
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                connection.setContext(context);
                bound = true;
            } else {
                scheduleRebind(context);
            }
        } else {
            scheduleRebind(context);
        }
    }
	
    private void notifyListeners() {
        for (BinderListener listener : listeners) {
            listener.onBinderAvailable(binder);
        }
    }
	
	private class BinderConnection implements ServiceConnection {
        private Context context;

        void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (ServiceBinderHelper.this) {
                Logger2.info(TAG, "onServiceConnected: " + name);
                if (listeners.size() > 0) {
                    binder = service;
                    notifyListeners();
                } else {
                    unbindContext(context);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ServiceBinderHelper.this) {
            	Logger2.error(TAG, "onServiceDisconnected: " + name);
                if (listeners.size() > 0) {
                    binder = null;
                    notifyListeners();
                    scheduleRebind(context);
                }
            }
        }
    }

}
