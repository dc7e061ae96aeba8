/*
 * Stand-in for bitlyj's SimpleProvider (see Bitly): answers each request here.
 */
package com.rosaloves.bitlyj;

public class SimpleProvider implements Bitly.Provider {
    @Override
    public <A> A call(Bitly.Method<A> method) {
        return method.apply();
    }
}
