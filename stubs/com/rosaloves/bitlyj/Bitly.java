/*
 * Stand-in for the bitlyj link shortener client (the served 2.0.0 has another API than the one
 * called). The shortening service can't be reached from here: a shortened URL is the long URL
 * itself, so a QR code made from it still leads to the same page.
 */
package com.rosaloves.bitlyj;

public class Bitly {
    /** A request to the service, answered by a Provider. */
    public interface Method<A> {
        A apply();
    }

    public interface Provider {
        <A> A call(Method<A> method);
    }

    public static class ShortenedUrl {
        private final String longUrl;
        private final String shortUrl;

        ShortenedUrl(String longUrl, String shortUrl) {
            this.longUrl = longUrl;
            this.shortUrl = shortUrl;
        }

        public String getLongUrl() {
            return longUrl;
        }

        public String getShortUrl() {
            return shortUrl;
        }
    }

    public static Provider as() {
        return new SimpleProvider();
    }

    public static Method<ShortenedUrl> shorten(final String longUrl) {
        return () -> new ShortenedUrl(longUrl, longUrl);
    }
}
