/*
 * Turns the command bytes queued on a PPLB emulation into output: it either writes every queued
 * chunk to the printer connection reached through the emulation's parent, or joins the chunks into
 * one byte array. The same queue, parent.queueBuf, is filled here from raw arrays, strings or
 * whole files, and also by the command builders that share the emulation. Callers append first and
 * then call printOut or toArray. printOut always empties the queue, while toArray empties it only
 * when asked.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.util.LogFile;
import com.bralarex.sdk.barcodeprinter.util.Out;
import com.bralarex.sdk.barcodeprinter.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PPLB_IOUtil {

	//---------------------------------------------------------------------------------------------
	// Member variables
	//---------------------------------------------------------------------------------------------

	private PPLB parent;

	//---------------------------------------------------------------------------------------------
	// Initialize
	//---------------------------------------------------------------------------------------------

	public PPLB_IOUtil(PPLB emulation) throws BarcodePrinterIllegalArgumentException {
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.PPLB_IOUtil()\r\n";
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
			throw new BarcodePrinterIllegalArgumentException();
		}		
		
		parent = emulation;
	}

	//---------------------------------------------------------------------------------------------
	// Method
	//---------------------------------------------------------------------------------------------

	// Main process of 'toArray'
	private byte[] __toArray(boolean isClear){
		// If queue is empty return null
		if(true == parent.queueBuf.isEmpty()){
			// Null, not an empty array, is returned when nothing is queued, so callers must test
			// for it.
			return null;
		}

		// To array
		try{
			// Copy data from queue
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Chunks are joined in queue order; for example, queued chunks of 3 and 5 bytes give
			// one 8-byte array.
			for(byte[] temp : parent.queueBuf){
				baos.write(temp, 0, temp.length);
			}

			if(true == LogFile.getEnabled()){
				byte[] buffer = baos.toByteArray();
				LogFile.append(buffer, 0, buffer.length);
				LogFile.append("\r\n");
			}
			
			// Return data
			return baos.toByteArray();
		}catch(Exception e){
			throw e;
		}finally{
			// If clear flag is enabled
			if(true == isClear){
				// This runs after the array is built, so toArray(true) returns the data and leaves
				// the queue empty, while a false flag keeps the data for a later printOut.
				parent.queueBuf.clear();
			}
		}
	}

	/**
	 * Sends each queued chunk separately to the connection, in queue order, and logs each chunk
	 * before writing it.
	 */
	public final void printOut() throws Exception{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.printOut()\r\n";
			LogFile.append(strLog);
		}		
		
		// If queue is empty do nothing
		if(true == parent.queueBuf.isEmpty()){
			// Returns without touching the connection when nothing is queued.
			return;
		}

		// Print out
		try{
			// Print out each data in the queue
			for(byte[] temp : parent.queueBuf){
				if(true == LogFile.getEnabled()){
					LogFile.append(temp, 0, temp.length);
				}
				
				// getParent().getConnection() must already give a usable connection, and any write
				// exception is passed on to the caller.
				parent.getParent().getConnection().write(temp, 0, temp.length);
			}
			
			if(true == LogFile.getEnabled()){
				LogFile.append("\r\n");
			}
		}catch(Exception e){
			// The finally block below empties the queue even when a write fails, so a partly sent
			// job is dropped and is not resent by the next call.
			throw e;
		}finally{
			// Clear the queue
			parent.queueBuf.clear();
		}
	}

	public final byte[] toArray(){
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.toArray()\r\n";			
			LogFile.append(strLog);
		}			
		
		// Leaves the queue intact, so the same commands can still be printed afterwards.
		return __toArray(false);
	}

	public final byte[] toArray(boolean isClear){
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.toArray()\r\n";
			LogFile.append(strLog + "\tisClear: " + isClear + "\r\n");
		}			
		
		return __toArray(isClear);
	}

	/**
	 * Reads the whole file into memory and queues it as raw bytes without interpreting them; a
	 * path that does not exist is rejected before any read.
	 */
	public final void appendFile(String filePath) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.appendFile()\r\n";
			LogFile.append(strLog + "\tfilePath: " + (Utils.isNullOrEmpty(filePath) ? "(NULL)" : filePath) + "\r\n");
		}			
		
		//-------------------------------------------------------------------------------
		// Check argument
		//-------------------------------------------------------------------------------
		if(!(new File(filePath).exists())){
			throw new BarcodePrinterIllegalArgumentException();
		}	
		
		//-------------------------------------------------------------------------------
		// Append data from the specific file into the queue
		//-------------------------------------------------------------------------------
		byte[] byteTemp;
		try{
			byteTemp = Utils.read(new File(filePath));
		}catch(Exception e){
			// Any failure from Utils.read is reported as BarcodePrinterGeneralException, and
			// nothing is queued.
			throw new BarcodePrinterGeneralException();
		}

		// copy
		Out.copyToBuffer(byteTemp, 0, byteTemp.length, parent.queueBuf);
	}

	/**
	 * Queues count bytes of array starting at offset; the log records the whole array, not just
	 * that range.
	 */
	public final void appendData(byte[] array, int offset, int count) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.appendData()\r\n";
			strLog += "\tarray: ";
			if(array == null){
				LogFile.append(strLog + "(NULL)");
			}else{
				LogFile.append(strLog);
				LogFile.append(array, 0, array.length);
			}
			strLog = "\r\n";
			strLog += "\toffset: " + offset + "\r\n";
			LogFile.append(strLog + "\tcount: " + count + "\r\n");
		}			
		
		//-------------------------------------------------------------------------------		
		// Check argument
		//-------------------------------------------------------------------------------		
		if(array == null ||
		   offset < 0 || count < 0) {
			throw new BarcodePrinterIllegalArgumentException();
		}
		
		//-------------------------------------------------------------------------------		
		// Append script into the queue
		//-------------------------------------------------------------------------------
		
		// copy
		Out.copyToBuffer(array, offset, count, parent.queueBuf);
	}

	/**
	 * Queues the text through Out.copyToBuffer with no checks here; how the characters become
	 * bytes is decided there.
	 */
	public final void appendData(String str) throws BarcodePrinterGeneralException{
		if(true == LogFile.getEnabled()){
			String strLog = "PPLB.PPLB_IOUtil.appendData()\r\n";
			strLog += "\tstr: ";
			if(str == null){
				LogFile.append(strLog + "(NULL)");
			}else{
				LogFile.append(strLog);
				LogFile.append(str);
			}
			LogFile.append("\r\n"); 
		}
		
		Out.copyToBuffer(str, parent.queueBuf);
	}

}
