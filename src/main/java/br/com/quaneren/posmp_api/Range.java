package br.com.quaneren.posmp_api;

/**
 * A range of slots given to DeviceService.openSession, from start to end.
 */
public class Range {
    public int start;
    public int end;
}
