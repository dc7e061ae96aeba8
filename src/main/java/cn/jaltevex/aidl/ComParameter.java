/*
 * Holds one serial-port setting set (baud rate, parity, data bits, stop bits and flow control) as
 * five enum fields, and moves it across a Parcel by writing each field's ordinal as an int. The
 * Parcel constructor reads the same five ints back in the same order, and CREATOR hands that
 * constructor to the Android framework.
 */
package cn.jaltevex.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ComParameter implements Parcelable {

	private ComParameter.Baudrate baudrate;       //波特率

	private ComParameter.VerifyBit verifybit;     //校验位

	private ComParameter.DataBit databit;         //数据位

	private ComParameter.StopBit stopbit;         //停止位

	private ComParameter.FlowControl flowcontrol; //流控

	/**
	 * Values travel as ordinals, so this order is part of the wire format: BAUD_9600 is written as
	 * 4, and inserting or reordering constants changes what the other side decodes.
	 */
	public enum Baudrate
	{
		BAUD_115200,

		BAUD_57600,

		BAUD_38400,

		BAUD_19200,

		BAUD_9600,

		BAUD_4800,

		BAUD_2400,

		BAUD_1200,

		BAUD_600,

		BAUD_300,

		BAUD_UNKNOWN;
	}

	public enum VerifyBit
	{
		NONE,

		ODD,

		EVEN;
	}

	public enum DataBit
	{
		DATA_BIT_8,

		DATA_BIT_7,

		DATA_BIT_6,

		DATA_BIT_5;
	}

	public enum StopBit
	{
		STOP_BIT_1,

		STOP_BIT_2;
	}

	public enum FlowControl
	{
		NONE,

		RTS_CTS,

		DTR_DSR;
	}

	public ComParameter.Baudrate getBaudrate() {
		return this.baudrate;
	}

	public void setBaudrate(ComParameter.Baudrate baudrate) {
		this.baudrate = baudrate;
	}

	public ComParameter.VerifyBit getVerifybit() {
		return this.verifybit;
	}

	public void setVerifybit(ComParameter.VerifyBit verifybit) {
		this.verifybit = verifybit;
	}

	public ComParameter.DataBit getDatabit() {
		return this.databit;
	}

	public void setDatabit(ComParameter.DataBit databit) {
		this.databit = databit;
	}

	public ComParameter.StopBit getStopbit() {
		return this.stopbit;
	}

	public void setStopbit(ComParameter.StopBit stopbit) {
		this.stopbit = stopbit;
	}

	public ComParameter.FlowControl getFlowcontrol() {
		return this.flowcontrol;
	}

	public void setFlowcontrol(ComParameter.FlowControl flowcontrol) {
		this.flowcontrol = flowcontrol;
	}

	public ComParameter(ComParameter.Baudrate baudrate, ComParameter.VerifyBit verifybit, ComParameter.DataBit databit, ComParameter.StopBit stopbit, ComParameter.FlowControl flowcontrol) {
		this.baudrate = baudrate;
		this.verifybit = verifybit;
		this.databit = databit;
		this.stopbit = stopbit;
		this.flowcontrol = flowcontrol;
	}

	/**
	 * Reads the five ints in the order writeToParcel wrote them and uses each as an index into
	 * values(); an int outside the enum's range throws ArrayIndexOutOfBoundsException.
	 */
	public ComParameter(Parcel in) {
		this.baudrate = ComParameter.Baudrate.values()[in.readInt()];
		this.verifybit = ComParameter.VerifyBit.values()[in.readInt()];
		this.databit = ComParameter.DataBit.values()[in.readInt()];
		this.stopbit = ComParameter.StopBit.values()[in.readInt()];
		this.flowcontrol = ComParameter.FlowControl.values()[in.readInt()];
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Each field must be non-null here, since ordinal() is called on all five.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.baudrate.ordinal());
		dest.writeInt(this.verifybit.ordinal());
		dest.writeInt(this.databit.ordinal());
		dest.writeInt(this.stopbit.ordinal());
		dest.writeInt(this.flowcontrol.ordinal());
	}

	/**
	 * The framework calls createFromParcel to rebuild an instance from a Parcel; newArray only
	 * allocates an array of nulls.
	 */
	public static final Parcelable.Creator<ComParameter> CREATOR = new Parcelable.Creator<ComParameter>() {

		public ComParameter createFromParcel(Parcel source) {
			return new ComParameter(source);
		}

		public ComParameter[] newArray(int size) {
			return new ComParameter[size];
		}
	};
}
