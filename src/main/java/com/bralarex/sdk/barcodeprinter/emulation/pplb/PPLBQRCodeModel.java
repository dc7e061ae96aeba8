/*
 * Pairs each QR code model with an integer code; each constant registers itself in a shared map as
 * it is built, so forValue turns a raw code back into its constant.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBQRCodeModel
{
	Model_1(49),
	Model_2(50);
	private static HashMap<Integer, PPLBQRCodeModel> mappings;
	private int intValue;

	// Created on first use, since the constants register themselves before static initialization runs.
	private static synchronized HashMap<Integer, PPLBQRCodeModel> getMappings() {
		if (mappings == null) {
			mappings = new HashMap<Integer, PPLBQRCodeModel>();
		}
		return mappings;
	}

	private PPLBQRCodeModel(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for any unlisted code, such as 51.
	 */
	public static PPLBQRCodeModel forValue(int value) {
		return getMappings().get(value);
	}
}
