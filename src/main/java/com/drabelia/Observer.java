/*
 * Callbacks reporting an attempt's outcome: success, failure, another code, or error.
 */
package com.drabelia;

public interface Observer {


    void success();

    void fail();

    void other(int code);

    void error(Throwable throwable);


}
