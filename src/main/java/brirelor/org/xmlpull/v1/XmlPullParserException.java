/*
 * Exception whose message can carry the parser position and a nested cause; when a cause is set,
 * printStackTrace prints the message and the nested trace instead of this exception's own trace.
 */
package brirelor.org.xmlpull.v1;

import org.xmlpull.v1.XmlPullParser;

/**
 * XMLPULL interface - XmlPullParserException
 *
 */
public final class XmlPullParserException extends Exception {

    /**
     * Only the three-argument constructor sets this, and only when chain is non-null.
     */
    public Throwable detail;

    public XmlPullParserException(String msg) {
        super(msg);
    }

    /**
     * Make the printStackTrace methods print the details of the nested exception
     */
    @Override
    public final void printStackTrace() {
        if (this.detail == null) {
            super.printStackTrace();
        } else {
            synchronized (System.err) {
                System.err.println(getMessage() + "; nested exception is:");
                this.detail.printStackTrace();
            }
        }
    }

    public XmlPullParserException(String s, XmlPullParser parser, Exception chain) {
        // Null parts are dropped, so with s and parser null the message is just "caused by: " plus
        // chain's string form.
        super ((s == null ? "" : s + " ") +
            (parser == null ? "" : "(position:" + parser.getPositionDescription() + ") ") +
            (chain == null ? "" : "caused by: " + chain));
        if (chain != null)
        this.detail = chain;
    }
}
