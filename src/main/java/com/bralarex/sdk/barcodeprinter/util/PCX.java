package com.bralarex.sdk.barcodeprinter.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 
 * PCX utility
 * 
 *
 */
public final class PCX{

	/**
	 * Encodes a PCX pattern 
	 * 
	 * @param byt the value to be encoded 
	 * @param cnt byte count, it must not exceed 63 
	 * @param baos output stream
	 */
    private static void __encPCXOnePattern(byte byt, int cnt, ByteArrayOutputStream baos)
    {
        if (cnt != 0)
        {
            // A lone byte whose top two bits are set would be read as a count marker. It is
            // therefore written with an explicit count of 1 (0xC1) before the value.
            if ((cnt == 1) && (0xC0 != (byt & 0xC0)))
            {
                baos.write(byt);
            }
            else
            {
                baos.write((byte) (0xC0 | cnt));
                baos.write(byt);
            }
        }
    }
	
    /**
     * Encodes PCX one line
     * 
     * @param src source data
     * @param offset	offset of source data
     * @param inLen	bytes to be encoded
     * @param baos output stream
     */
    private static void __encPCXOneLine(byte[] src, int offset, int inLen, ByteArrayOutputStream baos)
    {
        byte byt;
        byte byt1;
        int i;
        int cnt;

        // Requires inLen of at least 1. Each line is encoded on its own, so runs never cross line
        // boundaries.
        byt = src[0 + offset];

        cnt = 1;

        for (i = 1; i < inLen; i++)
        {
            byt1 = src[i + offset];

            if (byt1 == byt)
            {
                cnt++;

                // The count uses 6 bits, so a run is flushed at 63. Resetting to 0 lets the next
                // equal byte start a new run with count 1.
                if (cnt == 63)
                {
                    // pcx max repetition is 63 bytes
                    __encPCXOnePattern(byt, cnt, baos);

                    cnt = 0;
                }
            }
            else
            {
                // cnt is 0 right after a 63-byte flush, so no pending run is written twice.
                if (cnt != 0)
                {
                    __encPCXOnePattern(byt, cnt, baos);
                }

                byt = byt1;
                cnt = 1;
            }
        } // for (i = 1; i < inLen; i ++)

        if (cnt != 0)
        {
            __encPCXOnePattern(byt, cnt, baos);
        }
    }

    /**
     * Converts a BMP format image to PCX format image
     * 
     * @param bitmap the BMP format Bitmap objec to be converted
     * @param pcxData output data
     * @return  true if successfully, otherwise false 
     */
    public static boolean convertBMPToPCX(Bitmap bitmap,  RefObject<byte[]> pcxData)
    {
        byte[] monoData = new byte[]{};

		try{   
            RefObject<byte[]> monoDataRef = new RefObject<byte[]>(monoData);
			boolean ret = BitmapEx.convertColorToMono(bitmap, monoDataRef);
            monoData = monoDataRef.value;
			
			if(ret){
				
				int width = bitmap.getWidth();
		        int height = bitmap.getHeight();
				
		        // Row stride of the mono data. The header's bytes-per-line field and each row
		        // offset must use this same value.
		        int linebyte = BitmapEx.perLineByte(width, 1, 1);
		        
				int pcxheadsize = 128;
		        
		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		        byte[] buf = new byte[pcxheadsize];
		     
		        //head
		        baos.write((byte)0x0A);//mark
		        baos.write((byte)0x05);//version
		        baos.write((byte)0x01);//encode
		        baos.write((byte)0x01);//bit per pixel 
		        baos.write((byte)0x00);//Xmin
		        baos.write((byte)0x00);
		        baos.write((byte)0x00);//Ymin
		        baos.write((byte)0x00);
		        // Xmax and Ymax are inclusive, little-endian 16-bit values. For example, width 400
		        // gives 399, written as 0x8F, 0x01.
		        baos.write((byte)((width-1) & 0xFF)) ;//Xmax
		        baos.write((byte)((width-1) >> 8));
		        baos.write((byte)((height-1) & 0xFF));//Ymax
		        baos.write((byte)((height-1) >> 8));
		        baos.write((byte)0x03);//Hdpi
		        baos.write((byte)0x00);
		        baos.write((byte)0x03);//Vdpi
		        baos.write((byte)0x00);
		        // 48 zero bytes fill the 16-colour palette area of the header.
		        baos.write(buf, 0, 48);
		        
		        baos.write(0);//reserved
		        baos.write(1);//plane(1 per), color plane(3)
		        baos.write((byte)(linebyte & 0xFF));//bytes per line
		        baos.write((byte)(linebyte >> 8));
		        baos.write(1);//color type(1 black/white)
		        baos.write(0);
		        // 70 header bytes have been written so far. The 58 zero bytes pad the header to
		        // exactly 128 before the image data.
		        baos.write(buf, 0, 58);
		              
		        //pcx format
		        BitProcess.InvertBits(monoData, 0, monoData.length);
		        
		        for (int i = 0; i < height; i++)
		        {
		            __encPCXOneLine(monoData, i * linebyte, linebyte, baos);
		        }
		        
		        // pcxData is set only when the mono conversion succeeds. When false is returned,
		        // it keeps its previous value.
		        pcxData.value = baos.toByteArray();
		        
		        baos.close();
			}
			return ret;
        }catch(Exception e) 
		{
            return false;
        }
    }
}
