/*
 * Mutable holder for the progress of a record-by-record run: the current record number, the total
 * count, error and success counts, the last exception text, and start and stop times. It has only
 * plain getters and setters with no checks, and nothing ties the counts together, so success plus
 * errors need not equal the total unless the caller keeps them so.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class ProgressCountSincOrder {
	int record_no = 0;
	int record_count = 0;
	int record_error = 0;
	int record_ok = 0;
	/**
	 * Starts as an empty string rather than null, so callers can append to or print it before any
	 * failure.
	 */
	String record_exception = "";

	/**
	 * Both dates stay null until the caller sets them, so a run not started or not finished has no
	 * time.
	 */
	Date record_start_date = null;
	Date record_stop_date = null;

	public ProgressCountSincOrder() {
	}

	public ProgressCountSincOrder(int record_no, int record_count,
			int record_error, int record_ok, String record_exception,
			Date record_start_date, Date record_stop_date) {
		super();
		this.record_no = record_no;
		this.record_count = record_count;
		this.record_error = record_error;
		this.record_ok = record_ok;
		this.record_exception = record_exception;
		this.record_start_date = record_start_date;
		this.record_stop_date = record_stop_date;
	}

	public int getRecord_no() {
		return record_no;
	}

	public void setRecord_no(int record_no) {
		this.record_no = record_no;
	}

	public int getRecord_count() {
		return record_count;
	}

	public void setRecord_count(int record_count) {
		this.record_count = record_count;
	}

	public int getRecord_error() {
		return record_error;
	}

	public void setRecord_error(int record_error) {
		this.record_error = record_error;
	}

	public int getRecord_ok() {
		return record_ok;
	}

	public void setRecord_ok(int record_ok) {
		this.record_ok = record_ok;
	}

	public String getRecord_exception() {
		return record_exception;
	}

	public void setRecord_exception(String record_exception) {
		this.record_exception = record_exception;
	}

	public Date getRecord_start_date() {
		return record_start_date;
	}

	public void setRecord_start_date(Date record_start_date) {
		this.record_start_date = record_start_date;
	}

	public Date getRecord_stop_date() {
		return record_stop_date;
	}

	public void setRecord_stop_date(Date record_stop_date) {
		this.record_stop_date = record_stop_date;
	}

}
