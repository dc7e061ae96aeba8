package com.bellevan.library.smartpos.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ContactlessBeanTest {

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Test
    public void aPureFloorLimitGivenBy9F1BReachesTheTerminal() {
        CPUREBean bean = new CPUREBean();
        bean.initCPUREBean("9F1B", "000000010000");

        assertTrue(hex(bean.toTlvByteArray()).contains("9F1B06000000010000"));
    }

    @Test
    public void aUnionPayKernelIdGivenBy1F60ReachesTheTerminal() {
        CUnionPayBean bean = new CUnionPayBean();
        bean.initCUnionPayBean("1F60", "07");

        assertTrue(hex(bean.toTlvByteArray()).contains("1F600107"));
    }

    @Test
    public void aDiscoverOfflineZeroAmountFlagGivenBy1F3DReachesTheTerminal() {
        CDiscoverBean bean = new CDiscoverBean();
        bean.initCDiscoveBean("1F3D", "01");

        assertTrue(hex(bean.toTlvByteArray()).contains("1F3D0101"));
    }

    @Test
    public void theSameExceptionListCardIsKeptOnce() {
        Set<CExceptionListBean> list = new HashSet<>();
        list.add(new CExceptionListBean("5413330089010012", "01"));
        list.add(new CExceptionListBean("5413330089010012", "01"));

        assertEquals(1, list.size());
    }
}
