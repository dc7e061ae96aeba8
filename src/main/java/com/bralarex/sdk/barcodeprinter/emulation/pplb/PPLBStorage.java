package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBStorage
{
	Dram(78),
	Flash(83);
	private static HashMap<Integer, PPLBStorage> mappings;
	private int intValue;

	// Created on first use, since the constants register themselves before static initialization runs.
	private static synchronized HashMap<Integer, PPLBStorage> getMappings() {
		if (mappings == null) {
			mappings = new HashMap<Integer, PPLBStorage>();
		}
		return mappings;
	}

	private PPLBStorage(int value) {
		intValue = value;
		// A repeated value here would replace the earlier constant in the map.
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Only 78 and 83 resolve; every other value returns null.
	 */
	public static PPLBStorage forValue(int value) {
		return getMappings().get(value);
	}
}
