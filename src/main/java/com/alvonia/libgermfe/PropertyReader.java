package com.alvonia.libgermfe;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The library's settings: read from the app's copy of the file when one was saved, else from the
 * file of the same name in the assets; setValue saves the app's copy.
 */
public class PropertyReader {
    private static final String TAG = "PropertyReader";
    private final Context mContext;
    private final String mFileName;
    private final Properties mProperties = new Properties();

    public PropertyReader(String fileName, Context context) {
        mFileName = fileName;
        mContext = context;
        File saved = new File(context.getFilesDir(), fileName);
        try (InputStream in = saved.exists() ? new FileInputStream(saved) : context.getAssets().open(fileName)) {
            mProperties.load(in);
        } catch (IOException e) {
            Log.e(TAG, "Erro ao ler " + fileName + ": " + e);
        }
    }

    /** The value of key, or null when the file has no such key. */
    public String getValue(String key) {
        return mProperties.getProperty(key);
    }

    public void setValue(String key, String value) {
        mProperties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(new File(mContext.getFilesDir(), mFileName))) {
            mProperties.store(out, null);
        } catch (IOException e) {
            Log.e(TAG, "Erro ao gravar " + mFileName + ": " + e);
        }
    }
}
