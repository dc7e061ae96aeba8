/*
 * Builds PPLB setup and print commands as short text lines, each ending in CR LF, and passes them
 * to the parent emulation's queueBuf through Out.copyToBuffer. Nothing is sent here: the queued
 * lines reach the printer only when the emulation's I/O helper prints or exports the queue. Calls
 * must therefore be made in the order the commands should run. Each method checks its arguments
 * first and throws BarcodePrinterIllegalArgumentException before queueing anything, so a rejected
 * call leaves the queue unchanged.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.connection.SerialParity;
import com.bralarex.sdk.barcodeprinter.connection.SerialStopBits;
import com.bralarex.sdk.barcodeprinter.util.LogFile;
import com.bralarex.sdk.barcodeprinter.util.Out;

public class PPLB_SetUtil {

	//---------------------------------------------------------------------------------------------
	// Member variables
	//---------------------------------------------------------------------------------------------

	private PPLB parent;
	
	//---------------------------------------------------------------------------------------------
	// Initialize
	//---------------------------------------------------------------------------------------------
	
	public PPLB_SetUtil(PPLB emulation) throws BarcodePrinterIllegalArgumentException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.PPLB_SetUtil()\r\n";	
			strLog += "\temulation : ";
			if(emulation == null){
				strLog += "(NULL)";
			}else{
				strLog += emulation.toString(); 
			}
			LogFile.append(strLog + "\r\n");
		}
		
		//-------------------------------------------------------------------------------		
		//Check argument
		//-------------------------------------------------------------------------------		
		if(!(emulation instanceof PPLB)){
			// An argument typed PPLB fails instanceof only when it is null, so this line rejects
			// null.
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		parent = emulation;		
	} 
	
	//---------------------------------------------------------------------------------------------
	// Method
	//---------------------------------------------------------------------------------------------
	
	public final void setReset() throws BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setReset()\r\n";			
			LogFile.append(strLog);
		}
		
		String strTemp = "^@\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);
	}
	
	public final void setClearImageBuffer() throws BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setClearImageBuffer()\r\n";			
			LogFile.append(strLog);
		}
		
		String strTemp = "N\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);
	}
	
	public void setStorage(PPLBStorage storageType) throws BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setStorage()\r\n";
			LogFile.append(strLog + "\tstorageType: " + storageType + "\r\n");
		}
		
		// The enum's numeric value is written as a single character right after Z, so it must fit
		// a char code; a null storageType fails here before anything is queued.
		String strTemp = "Z" + ((char)(storageType.getValue())) + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);
	}
	
	public final void setLabelLength(PPLBMediaTrack type, int length, int gap) 
			throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setLabelLength()\r\n";
			strLog += "\ttype: " + type + "\r\n";
			strLog += "\tlength: " + length + "\r\n";
			LogFile.append(strLog + "\tgap: " + gap + "\r\n");
		}	
		
		// Check argument
		if(length < 1 || length > PPLB.getMAX_LABEL_WH() ||
		   ((PPLBMediaTrack.Continuous_Media_Mode != type) && (gap < 16 || gap > 600))){
			// length must be 1 to PPLB.getMAX_LABEL_WH(). gap must be 16 to 600, except in
			// continuous mode, where gap is ignored and written as 0.
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		// Examples: (Gap_Mode, 400, 24) gives Q400,24; (Black_Line_Mode, 300, 20) gives Q300,B20;
		// (Continuous_Media_Mode, 500, any gap) gives Q500,0.
		String strTemp = "Q" + length;
		switch(type){
			case Continuous_Media_Mode:
				strTemp += (",0" + "\r\n");
				break;
			case Gap_Mode:
				strTemp += ("," + gap + "\r\n");
				break;
			case Black_Line_Mode:
				strTemp += (",B" + gap + "\r\n");
				break;
			default:
				throw new BarcodePrinterIllegalArgumentException();
		}
		Out.copyToBuffer(strTemp, parent.queueBuf);
	}
	
	public final void setPrintWidth(int width) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setPrintWidth()\r\n";
			LogFile.append(strLog + "\twidth: " + width + "\r\n");
		}	

		// Check argument
		if(width < 2){
			// Only a lower bound of 2 is enforced, and larger widths pass unchanged; for example,
			// 832 gives q832.
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		String strTemp = "q" + width + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);		
	}

	public final void setHomePosition(int x, int y) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setHomePosition()\r\n";
			strLog += "\tx: " + x + "\r\n";
			LogFile.append(strLog + "\ty: " + y + "\r\n");
		}	

		// Check argument
		if(x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0 || y > PPLB.getMAX_LABEL_WH()){
			// Both coordinates may range from 0 to PPLB.getMAX_LABEL_WH() inclusive; for example,
			// (10, 20) gives R10,20.
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		String strTemp = "R" + x + "," + y + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);		
	}
	
	/**
	 * Uses the same Z command letter as setStorage: inverted gives ZB and normal gives ZT.
	 */
	public void setOrientation(boolean isInvert) throws BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setOrientation()\r\n";
			LogFile.append(strLog + "\tisInvert: " + isInvert + "\r\n");
		}			

		char cInvert;
		if(true == isInvert){
			cInvert = 'B';
		}else{
			cInvert = 'T';
		}
		
		String strTemp = "Z" + cInvert + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);		
	}
	
	/**
	 * Builds one O line: a D for Direct_Thermal_Media, then P, or C followed by cutValue, for the
	 * print mode, with a comma only when something comes before it. cutValue is range-checked (1
	 * to 255) and used only in Cutter mode.
	 */
	public final void setHardwareOption(PPLBMediaType mediaType, PPLBPrintMode printMode, int cutValue) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setHardwareOption()\r\n";
			strLog += "\tmediaType: " + mediaType + "\r\n";
			strLog += "\tprintMode: " + printMode + "\r\n";			
			LogFile.append(strLog + "\tcutValue: " + cutValue + "\r\n");
		}	
		
		// Check argument
		if((PPLBPrintMode.Cutter == printMode) && (cutValue < 1 || cutValue > 255)){
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		String strTemp = "O";
		switch(mediaType){
			case Direct_Thermal_Media:
				strTemp += "D";
				break;
			case Thermal_Transfer_Media:
				break;
			default:
				throw new BarcodePrinterIllegalArgumentException();
		}
		switch(printMode){
			case Peel_Off:
				// strTemp is still just O when the media type added nothing, so no comma is
				// needed; for example, Thermal_Transfer_Media with Peel_Off gives OP, and
				// Direct_Thermal_Media with Cutter 5 gives OD,C5.
				strTemp += (1 == strTemp.length() ? "P" : ",P");
				break;
			case Cutter:
				strTemp += ((1 == strTemp.length() ? "C" : ",C") + cutValue);
				break;
			default:
				// Any other print mode adds nothing, so Thermal_Transfer_Media with such a mode
				// yields a bare O line.
				break;
		}
		strTemp += "\r\n"; 
		Out.copyToBuffer(strTemp, parent.queueBuf);			
	}

	/**
	 * Queues two lines: JF when enabled or JB when disabled, then f followed by the offset shifted
	 * by 100.
	 */
	public final void setBackfeed(boolean isEnable, int offset) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setBackfeed()\r\n";
			strLog += "\tisEnable: " + isEnable + "\r\n";
			LogFile.append(strLog + "\toffset: " + offset + "\r\n");
		}			

		// Check argument
		if(offset < -30 || offset > 30){
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		String strTemp;
		if(true == isEnable){
			strTemp = "JF" + "\r\n"; 
		}else{
			strTemp = "JB" + "\r\n";
		}		
		// The shift keeps the value positive: the allowed range of -30 to 30 becomes 70 to 130, so
		// an offset of -5 gives f95.
		strTemp += "f" + (offset + 100) + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);
	}

	public final void setDarkness(int darkness) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setDarkness()\r\n";
			LogFile.append(strLog + "\tdarkness: " + darkness + "\r\n");
		}			

		// Check argument
		if(darkness < 0 || darkness > 15){
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		// Accepted values 0 to 15 are written as they are, giving D0 through D15.
		String strTemp = "D" + darkness + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);			
	}

	public final void setPrintRate(int printSpeed) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setPrintRate()\r\n";
			LogFile.append(strLog + "\tprintSpeed: " + printSpeed + "\r\n");
		}			

		// Check argument
		if(printSpeed < 1 || printSpeed > 8){
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		// Speeds 1 to 8 are written as they are; for example, 4 gives S4.
		String strTemp = "S" + printSpeed + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);	
	}

	/**
	 * Builds one Y line from four switches, each of which throws on an unsupported value, and
	 * queues the line only after all four pass.
	 */
	public void setSerial(int baudRate, SerialParity parity, int dataBits, SerialStopBits stopBits) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setSerial()\r\n";
			strLog += "\tbaudRate: " + baudRate + "\r\n";
			strLog += "\tparity: " + parity + "\r\n";			
			strLog += "\tdataBits: " + dataBits + "\r\n";						
			LogFile.append(strLog + "\tstopBits: " + stopBits + "\r\n");
		}			

		// Check argument
		String strTemp = "Y";
		
		// Baud rate
		switch(baudRate){
			// Each baud rate maps to a two-digit code taken from its leading digits, so 19200
			// becomes 19 and 115200 becomes 11; any other rate is rejected.
			case 2400:
				strTemp += "24";
				break;
			case 4800:
				strTemp += "48";
				break;
			case 9600:
				strTemp += "96";
				break;
			case 19200:
				strTemp += "19";
				break;
			case 38400:
				strTemp += "38";
				break;
			case 57600:
				strTemp += "57";
				break;
			case 115200:
				strTemp += "11";
				break;
			default:
					throw new BarcodePrinterIllegalArgumentException();							
		}
		
		// Parity
		switch(parity){
			case None:
				strTemp += ",N";
				break;
			case Odd:
				strTemp += ",O";
				break;
			case Even:
				strTemp += ",E";
				break;
			default:
					throw new BarcodePrinterIllegalArgumentException();							
		}
		
		// Data bits
		switch(dataBits){
			// Only 7 or 8 data bits are accepted, and the digit itself is written.
			case 7:
			case 8:
				strTemp += ("," + dataBits);
				break;
			default:
				throw new BarcodePrinterIllegalArgumentException();							
		}
		
		// Stop bit(s)
		switch(stopBits){
			case One:
				strTemp += ",1";
				break;
			case Two:
				strTemp += ",2";
				break;
			default:
				throw new BarcodePrinterIllegalArgumentException();							
		}
		
		// Example: 9600, None, 8, One gives Y96,N,8,1 followed by CR LF.
		strTemp += "\r\n";
		
		// Output data into queue		
		Out.copyToBuffer(strTemp, parent.queueBuf);	
	}

	public final void setMediaCalibration() throws BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setMediaCalibration()\r\n";
			LogFile.append(strLog);
		}
		
		String strTemp = "xa" + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);	
	}
	
	public final void setPrintOut(int numberOfLabelSet, int numberOfCopyOfEachLabel) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_SetUtil.setPrintOut()\r\n";
			strLog += "\tnumberOfLabelSet: " + numberOfLabelSet + "\r\n";
			LogFile.append(strLog + "\tnumberOfCopyOfEachLabel: " + numberOfCopyOfEachLabel + "\r\n");
		}			

		// Check argument
		if(numberOfLabelSet < 1 || numberOfLabelSet > 65535 ||
		   numberOfCopyOfEachLabel < 1 || numberOfCopyOfEachLabel > 65535){
			// Both counts must be 1 to 65535; for example, (2, 3) gives P2,3.
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		String strTemp = "P" + numberOfLabelSet + "," + numberOfCopyOfEachLabel + "\r\n";
		Out.copyToBuffer(strTemp, parent.queueBuf);			
	}
	
}
