/*
 * Pairs a Uri with name, path and type strings that start out null.
 */
package jaldebex.util;

import android.net.Uri;

public final class UriInfo {
    public String name;
    public String path = null;
    public String type;
    public Uri uri;

    public UriInfo(Uri uri) {
        this.uri = uri;
    }
}
