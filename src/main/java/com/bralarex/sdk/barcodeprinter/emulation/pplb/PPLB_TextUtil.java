package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.util.BitmapEx;
import com.bralarex.sdk.barcodeprinter.util.LogFile;
import com.bralarex.sdk.barcodeprinter.util.Out;
import com.bralarex.sdk.barcodeprinter.util.Utils;

/**
 * Builds PPLB text commands and text-as-graphic output, appending every command to the owning
 * emulation's queue buffer.
 */
public class PPLB_TextUtil
{
	private PPLB parent; 
	
	public PPLB_TextUtil( PPLB emulation ) throws BarcodePrinterIllegalArgumentException
	{
		if ( true == LogFile.getEnabled() ) 
		{
			String strLog = "PPLB.PPLB_TextUtil.PPLB_TextUtil()\r\n";
    		strLog += "\temulation : ";
    		if ( null == emulation ) strLog += "(NULL)";
    		else strLog += emulation.toString();
    		LogFile.append( strLog + "\r\n" );
		}

		// The instanceof test also rejects null, so a null emulation is logged as "(NULL)" and
		// then refused here.
		if ( !( emulation instanceof PPLB ) ) 
    	{
    		throw new BarcodePrinterIllegalArgumentException();
    	}
    	
    	this.parent = emulation;
    }
	
	/**
     * Convert the reverse image command 
     * @param reverseImage The reverseImage command
     * @return The reverse image command in character
     */
    private char __ConvertReverseImageCommand( boolean reverseImage )
    {
    	 // 'R' asks the printer to print the field as reverse image, 'N' prints it normally.
    	 return true == reverseImage ? 'R' : 'N'; 
    }
	
	// #####################################################################
	// #                            Text
	// #####################################################################
    
    /**
     * Print text information on the label.  
     * @throws BarcodePrinterIllegalArgumentException An illegal argument has been used.
     * @param x Horizontal Start Position.
     * @param y Vertical Start Position.
     * @param orient Orientation (PPLBOrient).
     * @param font Font name.
     * @param widthMultiple Width direction multiple the size of the font.
     * @param heightMultiple Height direction multiple the size of the font.
     * @param reverseImage True for reverse image.
     * @param data The string to print out.
     * @see PPLBOrient
     * @see PPLBFont
     */
    public final void printText(int x, int y, PPLBOrient orient, PPLBFont font, int widthMultiple, int heightMultiple, boolean reverseImage, byte[] data)
    		throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    { 	
    	/*
    	 *  A Text Placement Horizontal Start, Vertical Start Position, Orientation, Font, 
    	 *    Y direction multiple, X direction multiple, Reverse image, Start Delimiter, Character data, End Delimiter
    	 */
    	
    	if ( true == LogFile.getEnabled() ) 
		{
			String strLog = "PPLB.PPLB_TextUtil.printText()\r\n";
			strLog += "\tx: " + x + "\r\n";
			strLog += "\ty: " + y + "\r\n";
			strLog += "\torient: " + orient + "\r\n";
			strLog += "\tfont: " + font + "\r\n";
			strLog += "\twidthMultiple: " + widthMultiple + "\r\n";
			strLog += "\theightMultiple: " + heightMultiple + "\r\n";
			strLog += "\treverseImage: " + reverseImage + "\r\n";
    		strLog += "\tdata: ";
    		// Data is logged as raw bytes rather than as a string, since the bytes are sent
    		// unchanged.
    		if ( null == data )LogFile.append( strLog + "(NULL)" );
    		else { LogFile.append( strLog ); LogFile.append( data, 0, data.length ); }
    		LogFile.append( "\r\n" );
		}
    	
    	// Check parameters
    	if ( x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0 || y > PPLB.getMAX_LABEL_WH()			// Parameters in range check
    		|| widthMultiple < 1 || widthMultiple > PPLB.getMAX_MULTIPLE_WH()
    		|| heightMultiple < 1 || heightMultiple > PPLB.getMAX_MULTIPLE_WH()
    		|| null == data || 0 == data.length )
    	{
    		// Empty or null data is rejected, so a text command never carries an empty quoted
    		// string.
    		throw new BarcodePrinterIllegalArgumentException();
    	}
    	
    	// Build text command
    	String strTemp = "A" + x + "," + y;
    	// Height is written before width, matching the command layout above, while the method
    	// takes width first; swapping them here would swap the printed scaling.
    	strTemp += "," + (char)orient.getValue() + "," + (char)font.getValue() + "," + heightMultiple + "," + widthMultiple;
    	// The opening quote starts the literal data, which is copied as raw bytes so no character
    	// set conversion touches it.
    	strTemp += "," + __ConvertReverseImageCommand( reverseImage ) + ",\"";
    	
    	// The three copies must stay in this order: header with opening quote, data bytes, then
    	// closing quote and CRLF that end the command.
    	Out.copyToBuffer( strTemp, this.parent.queueBuf );
    	Out.copyToBuffer( data, 0, data.length, this.parent.queueBuf );
    	strTemp = "\"\r\n";
    	Out.copyToBuffer( strTemp, this.parent.queueBuf ); 
    	
    }
    
    /**
     * Print text information on the label.  
     * @throws BarcodePrinterIllegalArgumentException An illegal argument has been used.
     * @param x Horizontal Start Position.
     * @param y Vertical Start Position.
     * @param orient Orientation (PPLBOrient).
     * @param font Font name.
     * @param widthMultiple Width direction multiple the size of the font.
     * @param heightMultiple Height direction multiple the size of the font.
     * @param reverseImage True for reverse image.
     * @param variableName The variable name of the data to print out.
     * @see PPLBOrient
     * @see PPLBFont
     */
    public final void printText(int x, int y, PPLBOrient orient, PPLBFont font, int widthMultiple, int heightMultiple, boolean reverseImage, String variableName)
    		throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    { 	
    	/*
    	 *  A Text Placement Horizontal Start, Vertical Start Position, Orientation, Font, 
    	 *    Y direction multiple, X direction multiple, Reverse image, Variable or counter name
    	 */
    	
    	if ( true == LogFile.getEnabled() ) 
		{
			String strLog = "PPLB.PPLB_TextUtil.printText()\r\n";
			strLog += "\tx: " + x + "\r\n";
			strLog += "\ty: " + y + "\r\n";
			strLog += "\torient: " + orient + "\r\n";
			strLog += "\tfont: " + font + "\r\n";
			strLog += "\twidthMultiple: " + widthMultiple + "\r\n";
			strLog += "\theightMultiple: " + heightMultiple + "\r\n";
			strLog += "\treverseImage: " + reverseImage + "\r\n";
    		strLog += "\tvariableName: " + ( Utils.isNullOrEmpty( variableName ) ? "(NULL)" : variableName ) + "\r\n";
    		LogFile.append( strLog );
		}
    	
    	// Check parameters
    	if ( x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0 || y > PPLB.getMAX_LABEL_WH()			// Parameters in range check
    		|| widthMultiple < 1 || widthMultiple > PPLB.getMAX_MULTIPLE_WH()
    		|| heightMultiple < 1 || heightMultiple > PPLB.getMAX_MULTIPLE_WH()
    		|| ( !PPLB_InternalFun.isVariableName( variableName ) && !PPLB_InternalFun.isCounterName( variableName ) ) )
    	{
    		throw new BarcodePrinterIllegalArgumentException();
    	}
    	
    	// Build text command
    	String strTemp = "A" + x + "," + y;
    	// Same layout as the literal form: height multiple before width multiple.
    	strTemp += "," + (char)orient.getValue() + "," + (char)font.getValue() + "," + heightMultiple + "," + widthMultiple;
    	// No quote follows: a variable or counter name is sent bare so the printer substitutes its
    	// value.
    	strTemp += "," + __ConvertReverseImageCommand( reverseImage ) + ",";
    	
    	Out.copyToBuffer( strTemp, this.parent.queueBuf );
    	Out.copyToBuffer( variableName, this.parent.queueBuf );
    	// CRLF ends the command line.
    	strTemp = "\r\n";
    	Out.copyToBuffer( strTemp, this.parent.queueBuf );
     }
    
	/**
	 * Store text as image
	 * @param fontType Font type
	 * @param fontsize Font size 
	 * @param useBold Bold font
	 * @param useItalic Italic font
	 * @param useUnderline Underline font
	 * @param useStrikeout Strikeout font
	 * @param imagename Image name
	 * @param data Text 
	 * @throws BarcodePrinterGeneralException
	 * @throws BarcodePrinterIllegalArgumentException
	 */
    public final void storeTextGraphic( Typeface fontType, int fontsize, boolean useBold, boolean useItalic, boolean useUnderline, boolean useStrikeout, String imagename, String data ) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
	{
    	if ( true == LogFile.getEnabled() ) 
		{
			String strLog = "PPLB.PPLB_TextUtil.storeTextGraphic()\r\n";
			// Only whether a typeface was given is logged, not the typeface itself.
			strLog += "\tfontType: " + ( null == fontType ? "(NULL)" : "some font" ) + "\r\n";
			strLog += "\tfontsize: " + fontsize + "\r\n";
			strLog += "\tuseBold: " + useBold + "\r\n";
			strLog += "\tuseItalic: " + useItalic + "\r\n";
			strLog += "\tuseUnderline: " + useUnderline + "\r\n";
			strLog += "\tuseStrikeout: " + useStrikeout + "\r\n";
			strLog += "\timagename: " + ( Utils.isNullOrEmpty( imagename ) ? "(NULL)" : imagename ) + "\r\n";
    		LogFile.append( strLog + "\tdata: " + ( Utils.isNullOrEmpty( data ) ? "(NULL)" : data ) + "\r\n" );
		}
    	
    	// Check parameters
    	if ( null == fontType  || fontsize < 0 || !PPLB_InternalFun.isObjectName( imagename ) || Utils.isNullOrEmpty( data ) )
		{
			throw new BarcodePrinterIllegalArgumentException();
		}
    	
    	try
		{
	    	// Renders the text into a bitmap that is then stored on the printer under imagename.
	    	Bitmap img = BitmapEx.createTextBitmap( fontType, fontsize, useBold, useItalic, useUnderline, useStrikeout, data );
		 	
		 	this.parent.getGraphicsUtil().storeGraphic( img, imagename );
		 	
		 	// The bitmap is recycled only after storing succeeds; if storeGraphic throws, recycle
		 	// is skipped.
		 	img.recycle();
		}
		catch ( Exception ex )
		{
			// Any failure, including from rendering or storing, is reported as a general exception
			// without the original cause.
			throw new BarcodePrinterGeneralException();
		}
	}

    /**
	 * Store text as image, and rotate to the orientation.
	 * @param fontType Font type
	 * @param fontsize Font size 
	 * @param useBold Bold font
	 * @param useItalic Italic font
	 * @param useUnderline Underline font
	 * @param useStrikeout Strikeout font
	 * @param imagename Image name
	 * @param data Text 
	 * @param orient Orientation
	 * @param width Text width
	 * @throws BarcodePrinterGeneralException
	 * @throws BarcodePrinterIllegalArgumentException
	 */
    public final void storeTextGraphic( Typeface fontType, int fontsize, boolean useBold, boolean useItalic, boolean useUnderline, boolean useStrikeout, String imagename, String data, PPLBOrient orient, int width ) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
	{
    	if ( true == LogFile.getEnabled() ) 
		{
			String strLog = "PPLB.PPLB_TextUtil.storeTextGraphic()\r\n";
			strLog += "\tfontType: " + ( null == fontType ? "(NULL)" : "some font" ) + "\r\n";
			strLog += "\tfontsize: " + fontsize + "\r\n";
			strLog += "\tuseBold: " + useBold + "\r\n";
			strLog += "\tuseItalic: " + useItalic + "\r\n";
			strLog += "\tuseUnderline: " + useUnderline + "\r\n";
			strLog += "\tuseStrikeout: " + useStrikeout + "\r\n";
			strLog += "\timagename: " + ( Utils.isNullOrEmpty( imagename ) ? "(NULL)" : imagename ) + "\r\n";
			strLog += "\tdata: " + ( Utils.isNullOrEmpty( data ) ? "(NULL)" : data ) + "\r\n";
			strLog += "\torient: " + orient + "\r\n";
    		LogFile.append( strLog + "\twidth: " + width + "\r\n" );
		}
    	
    	// Check parameters
    	if ( null == fontType  || fontsize < 0 || !PPLB_InternalFun.isObjectName( imagename ) || Utils.isNullOrEmpty( data ) || width < 0 )
		{
			throw new BarcodePrinterIllegalArgumentException();
		}
    	
    	try
		{
	    	Bitmap img = BitmapEx.createTextBitmap( fontType, fontsize, useBold, useItalic, useUnderline, useStrikeout, data, width );
		 	
	    	// Rotate to orientation 
	    	Bitmap img2 = BitmapEx.rotateToDegrees( img, orient.getDegrees() );
		 	
		 	this.parent.getGraphicsUtil().storeGraphic( img2, imagename );
		 	
		 	// Both the rotated copy and the source bitmap are recycled once the graphic is stored.
		 	img2.recycle();
		 	img.recycle();
		}
		catch ( Exception ex )
		{
			throw new BarcodePrinterGeneralException();
		}
	}
    
    /**
     * Print text as graphic, rotated to the orientation.
     * @param x Horizontal Start Position 
     * @param y Vertical Start Position
     * @param fontType Font type
     * @param fontsize Font size
     * @param useBold Bold font
     * @param useItalic Italic font
     * @param useUnderline Underline font
     * @param useStrikeout Strikeout font
     * @param data Text
     * @param orient Orientation
     * @param width Text width
     * @throws BarcodePrinterGeneralException
     * @throws BarcodePrinterIllegalArgumentException
     */
    public final void printTextGraphic( int x, int y, Typeface fontType, int fontsize, boolean useBold, boolean useItalic, boolean useUnderline, boolean useStrikeout, String data, PPLBOrient orient, int width ) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
    	if ( true == LogFile.getEnabled() ) 
		{
			String strLog = "PPLB.PPLB_TextUtil.printTextGraphic()\r\n";
			strLog += "\tx: " + x + "\r\n";
			strLog += "\ty: " + y + "\r\n";
			strLog += "\tfontType: " + ( null == fontType ? "(NULL)" : "some font" ) + "\r\n";
			strLog += "\tfontsize: " + fontsize + "\r\n";
			strLog += "\tuseBold: " + useBold + "\r\n";
			strLog += "\tuseItalic: " + useItalic + "\r\n";
			strLog += "\tuseUnderline: " + useUnderline + "\r\n";
			strLog += "\tuseStrikeout: " + useStrikeout + "\r\n";
			strLog += "\tdata: " + ( Utils.isNullOrEmpty( data ) ? "(NULL)" : data ) + "\r\n";
			strLog += "\torient: " + orient + "\r\n";
    		LogFile.append( strLog + "\twidth: " + width + "\r\n" );
		}
    	
    	// Check parameters
    	if ( null == fontType  || fontsize < 0 || Utils.isNullOrEmpty( data ) || width < 0 )
		{
			throw new BarcodePrinterIllegalArgumentException();
		}
    	
    	try
		{
	    	Bitmap img = BitmapEx.createTextBitmap( fontType, fontsize, useBold, useItalic, useUnderline, useStrikeout, data, width );
		 	
	    	// Rotate to orientation 
	    	Bitmap img2 = BitmapEx.rotateToDegrees( img, orient.getDegrees() );
	    	
		 	// x and y are not range-checked here, unlike printText.
		 	this.parent.getGraphicsUtil().printGraphic( x, y, img2 );
		 	
		 	// Both bitmaps are released after printing.
		 	img2.recycle();
		 	img.recycle();
		}
		catch ( Exception ex )
		{
			throw new BarcodePrinterGeneralException();
		}
	}
    
    
}
