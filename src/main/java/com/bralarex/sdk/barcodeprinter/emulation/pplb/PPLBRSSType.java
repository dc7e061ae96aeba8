/*
 * Numbers the six RSS barcode variants 1 to 6; each constant stores its number and adds itself to
 * a shared map while being built, which forValue reads to map a number back.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBRSSType
{
	RSS_14(1),
	RSS_Truncated(2),
	RSS_Stacked(3),
	RSS_Stacked_Omnidirectional(4),
	RSS_Limited(5),
	RSS_Expanded(6);
	private static HashMap<Integer, PPLBRSSType> mappings;
	private int intValue;

	// Created on first use, since the constants register themselves before static initialization runs.
	private static synchronized HashMap<Integer, PPLBRSSType> getMappings() {
		if (mappings == null) {
			mappings = new HashMap<Integer, PPLBRSSType>();
		}
		return mappings;
	}

	private PPLBRSSType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null outside 1 to 6.
	 */
	public static PPLBRSSType forValue(int value) {
		return getMappings().get(value);
	}
}
