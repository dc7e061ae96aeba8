/*
 * Maps each unit type to a character code; each constant registers itself in a shared static map
 * as it is built, so forValue can turn a code back into its constant.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplz;

import java.util.HashMap;

/**
 * The unit type enumeration <br>
 */
public enum PPLZUnitType
{
		/**
		 * Dot unit
		 */
		Dot( 'D' ),

		/**
		 * Inch
		 */
		Inch( 'I' ),

		/**
		 * Millimeter
		 */
		Millimeter( 'M' );

		private int intValue;
		private static HashMap<Integer, PPLZUnitType> mappings;

		/**
		 * Created on first use because the enum constructors run before any static initializer
		 * could set the map.
		 */
		private static synchronized HashMap<Integer, PPLZUnitType> getMappings()
		{
			if ( mappings == null )
			{
				mappings = new HashMap<Integer, PPLZUnitType>();
			}
			return mappings;
		}

		PPLZUnitType( int value )
		{
			intValue = value;
			getMappings().put( value, this );
		}

		public int getValue()
		{
			return intValue;
		}

		/**
		 * A code with no constant, such as 'X', gives null.
		 */
		public static PPLZUnitType forValue( int value )
		{
			return getMappings().get( value );
		}
}
