package com.bralarex.sdk.barcodeprinter.util;

/**
 * CRC16-CCITT computation
 * 
 *
 */
public class Crc16Ccitt {
	
	short poly;
    short[] table;
    short initialValue;
    
    public Crc16Ccitt(int initialValue )
    {  	
    	this.poly = 0x1021;
    	this.table = new short[ 256 ];
    	this.initialValue = 0;
    	
    	this.initialValue = (short)initialValue;
    	
        short value;
        short temp;
        
        for ( int i = 0; i < table.length; ++i )
        {
            value = 0;
            temp = (short)( i << 8 );

            for ( byte j = 0; j < 8; ++j )
            {
                // Tests the top bit of the running value XOR the shifted input. When it is set,
                // the value is shifted and XORed with 0x1021, processing the most significant bit
                // first.
                if ( ( ( value ^ temp ) & 0x8000 ) != 0 )
                {
                    value = (short)( ( value << 1 ) ^ poly );
                }
                else
                {
                    value <<= 1;
                }

                temp <<= 1;
            }

            table[ i ] = value;
        }
    }
    
    /**
     * Computes checksum for the specified byte array
     * 
     * @param bytes	byte array
     * @return checksum
     */
    public short ComputeChecksum( byte[] bytes )
    {
        // Empty input returns initialValue unchanged.
        short crc = initialValue;
        
        for ( int i = 0; i < bytes.length; ++i )
        {
            // crc >> 8 sign-extends the short, but the final & 0xFF keeps the table index within
            // 0..255.
            crc = (short)( ( crc << 8 ) ^ table[ ( (crc >> 8) ^ (0xFF & bytes[ i ]) ) & 0xFF ] );
        }

        return crc;
    }
    
    /**
     * Computes checksum bytes for the specified byte array 
     * 
     * @param bytes	byte array
     * @return checksum bytes, it has four digital in HEX-String
     */
    public byte[] ComputeChecksumBytes( byte[] bytes )
    {
        int checksum = ComputeChecksum( bytes );

        // Drops sign extension, so -1 becomes 0xFFFF and always formats as exactly four digits.
        checksum = checksum & 0xFFFF;
        // The digits are lower case, e.g. 0x1D0F gives "1d0f".
        String strTemp = String.format("%04x", checksum);

        return strTemp.getBytes();
    }
}
