package br.com.quaneren.posmp_api;

import android.content.Context;

import com.pax.neptunelite.api.NeptuneLiteUser;

/**
 * Opens a print session on the terminal's printer, reached through its device access layer.
 */
public class DeviceSessionBuilder {
    private Context context;

    private DeviceSessionBuilder() {
    }

    public static DeviceSessionBuilder create() {
        return new DeviceSessionBuilder();
    }

    public DeviceSessionBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    public LocationResult build() throws Exception {
        return new LocationResult(NeptuneLiteUser.getInstance().getDal(context).getPrinter());
    }
}
