package com.alvonia.libgermfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import android.content.Intent;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.alvonia.libgermfe.serial.UsbSerialDriver;
import com.alvonia.libgermfe.serial.UsbSerialPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibGerMFETest {

    @Test
    public void commandIsFramedWithHeaderLinesAndItsContentAfterThem() {
        PackageMFE pacote = new PackageMFE();
        pacote.geraPacote("ConsultarSAT", "123456", false);
        String[] linhas = pacote.getPacote().split("\r\n");
        assertEquals("smx", linhas[0]);
        assertEquals("code:ConsultarSAT", linhas[1]);
        assertEquals("content-size:6", linhas[2]);
        assertEquals("content-type:octet-stream", linhas[3]);
        assertTrue(pacote.getPacote().endsWith("version:1.0\r\n\r\n\r\n123456"));

        PackageMFE lido = new PackageMFE();
        byte[] bytes = pacote.getPacote().getBytes(StandardCharsets.ISO_8859_1);
        assertTrue(lido.Desempacotar(pacote.getPacote(), bytes, bytes.length));
        assertEquals("123456", lido.getConteudo());
    }

    @Test
    public void compressedReplyIsInflatedAndAShortOneIsNotComplete() throws Exception {
        String conteudo = "123456|06000|0000|Emitido com sucesso|";
        ByteArrayOutputStream zlib = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zlib, new Deflater())) {
            out.write(conteudo.getBytes(StandardCharsets.ISO_8859_1));
        }
        String cabecalho = "smx\r\ncode:EnviarDadosVenda\r\ncontent-size:" + zlib.size()
                + "\r\ncontent-type:z-compressed\r\ncontent-uncompressed-size:" + conteudo.length()
                + "\r\nedc-type:crc16-ccitt\r\nedc-word:0\r\nsource:1\r\nversion:1.0\r\n\r\n\r\n";
        ByteArrayOutputStream resposta = new ByteArrayOutputStream();
        resposta.write(cabecalho.getBytes(StandardCharsets.ISO_8859_1));
        resposta.write(zlib.toByteArray());
        byte[] bytes = resposta.toByteArray();

        PackageMFE lido = new PackageMFE();
        assertTrue(lido.Desempacotar(new String(bytes, StandardCharsets.ISO_8859_1), bytes, bytes.length));
        assertEquals(conteudo, lido.getConteudo());

        PackageMFE curto = new PackageMFE();
        assertFalse(curto.Desempacotar(new String(bytes, StandardCharsets.ISO_8859_1), bytes, bytes.length - 4));
    }

    @Test
    public void settingsTakeOnlyTheValuesTheyAllowAndAreKept() {
        LibGerMFE mfe = new LibGerMFE(RuntimeEnvironment.getApplication());
        assertTrue(mfe.SetParametro("COMUNICACAO", "ethernet"));
        assertFalse(mfe.SetParametro("COMUNICACAO", "wifi"));
        assertFalse(mfe.SetParametro("NUM_SERIE_MFE_REDE", "123"));
        assertTrue(mfe.SetParametro("NUM_SERIE_MFE_REDE", "123456789"));
        assertFalse(mfe.SetParametro("DESCONHECIDO", "1"));

        StringBuilder valor = new StringBuilder();
        assertTrue(new LibGerMFE(RuntimeEnvironment.getApplication()).GetParametro("COMUNICACAO", valor));
        assertEquals("ethernet", valor.toString());
    }

    @Test
    public void replyWithSeveralLinesKeepsThemAll() {
        String conteudo = "123456|06000|0000|linha 1\r\nlinha 2|";
        PackageMFE pacote = new PackageMFE();
        pacote.geraPacote("ConsultarSAT", conteudo, false);
        byte[] bytes = pacote.getPacote().getBytes(StandardCharsets.ISO_8859_1);

        PackageMFE lido = new PackageMFE();
        assertTrue(lido.Desempacotar(pacote.getPacote(), bytes, bytes.length));
        assertEquals(conteudo, lido.getConteudo());
    }

    @Test
    public void twoRepliesReadTogetherAreBothTaken() throws Exception {
        PackageMFE primeira = new PackageMFE();
        primeira.geraPacote("ConsultarSAT", "123456|08000|0000|SAT em operacao|", false);
        PackageMFE segunda = new PackageMFE();
        segunda.geraPacote("ConsultarStatusOperacional", "123456|10000|0000|Resposta|", false);
        String lido = primeira.getPacote() + segunda.getPacote();
        byte[] bytes = lido.getBytes(StandardCharsets.ISO_8859_1);

        LibGerMFE mfe = new LibGerMFE(RuntimeEnvironment.getApplication());
        mfe.MaquinaEstados(lido, bytes, bytes.length);

        Field campo = LibGerMFE.class.getDeclaredField("ultimoPacoteRecebido");
        campo.setAccessible(true);
        PackageMFE ultimo = (PackageMFE) campo.get(mfe);
        assertEquals("ConsultarStatusOperacional", ultimo.getCode());
        assertTrue(ultimo.getPacoteOK());
        assertEquals("123456|10000|0000|Resposta|", ultimo.getConteudo());
    }

    @Test
    public void failedSerialWriteReturnsInsteadOfHanging() throws Exception {
        LibGerMFEConnector conector = new LibGerMFEConnector(null);
        final int[] escritas = {0};
        UsbSerialPort porta = new UsbSerialPort() {
            public UsbSerialDriver getDriver() { return null; }
            public void open(UsbDeviceConnection connection) { }
            public void close() { }
            public void setParameters(int baudRate, int dataBits, int stopBits, int parity) { }
            public int read(byte[] dest, int length) { return 0; }
            public int write(byte[] src, int length) throws IOException {
                if (++escritas[0] > 10)
                    throw new AssertionError("escrita repetida sem fim");
                throw new IOException("desconectado");
            }
        };
        Field campo = LibGerMFEConnector.class.getDeclaredField("serialPort");
        campo.setAccessible(true);
        campo.set(conector, porta);
        campo = LibGerMFEConnector.class.getDeclaredField("serialReadThread");
        campo.setAccessible(true);
        campo.set(conector, new Thread());
        conector.isOpen = true;

        assertFalse(conector.sendPortData("smx"));
        conector.isOpen = true;
        assertFalse(conector.sendPortDataBytes(new byte[] {1, 2, 3}));
    }

    @Test
    public void anotherUsbDeviceAttachedKeepsTheOpenPort() throws Exception {
        LibGerMFEConnector conector = new LibGerMFEConnector(null);
        conector.init(RuntimeEnvironment.getApplication(), "smx");
        UsbSerialPort porta = new UsbSerialPort() {
            public UsbSerialDriver getDriver() { return null; }
            public void open(UsbDeviceConnection connection) { }
            public void close() { }
            public void setParameters(int baudRate, int dataBits, int stopBits, int parity) { }
            public int read(byte[] dest, int length) { return 0; }
            public int write(byte[] src, int length) { return length; }
        };
        Field campo = LibGerMFEConnector.class.getDeclaredField("serialPort");
        campo.setAccessible(true);
        campo.set(conector, porta);
        conector.isOpen = true;

        conector.usbReceiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));

        assertSame(porta, campo.get(conector));
        assertTrue(conector.sendPortData("smx"));
    }
}
