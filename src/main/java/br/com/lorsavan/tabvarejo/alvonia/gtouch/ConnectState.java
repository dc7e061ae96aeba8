/*
 * Callback contract with one no-argument method that implementers run on readiness.
 */
package br.com.lorsavan.tabvarejo.alvonia.gtouch;

public interface ConnectState {

    /**
     * 当设备进入可工作状态的时候
     */
    void success();

}
