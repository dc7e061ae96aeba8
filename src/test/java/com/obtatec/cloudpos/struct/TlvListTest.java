package com.obtatec.cloudpos.struct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TlvListTest {

	@Test
	public void longValueTakesTheLongLengthFormAndReadsBack() {
		byte[] longo = new byte[300];
		Arrays.fill(longo, (byte) 0xAB);
		TlvList list = new TlvList();
		list.addTlv("9F02", "000000001050");
		list.addTlv("DF01", longo);

		String hex = list.toHex();
		assertTrue(hex.contains("9F0206000000001050"));
		assertTrue(hex.contains("DF0182012CABAB"));

		TlvList lida = new TlvList();
		lida.fromHex(hex);
		assertEquals("000000001050", lida.getTlv("9F02").getHexValue());
		assertArrayEquals(longo, lida.getTlv("DF01").getValue());
	}

	@Test
	public void repeatedTagIsJoinedOnlyWhenAskedTo() {
		String hex = "5A0212345A023456";
		TlvList junta = new TlvList(true);
		junta.fromHex(hex);
		assertEquals("12343456", junta.getTlv("5A").getHexValue());

		TlvList ultima = new TlvList(false);
		ultima.fromHex(hex);
		assertEquals("3456", ultima.getTlv("5A").getHexValue());
	}
}
