package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Balança USB padrão (a usada quando nenhum adaptador conhecido é informado): o primeiro
 * conversor USB-serial encontrado, no protocolo padrão de UsbWeightScaleGeneric. O quadro de
 * preço é trocado como texto (um caractere por byte, ISO-8859-1).
 */
public class UsbWeightScale {

    private final UsbWeightScaleGeneric balanca = new UsbWeightScaleGeneric();

    public void openUsbSerial(Context ctx) {
        balanca.openUsbSerial(ctx);
    }

    public String setFramePrice(double preco) {
        return new String(balanca.setFramePrice(preco), StandardCharsets.ISO_8859_1);
    }

    public void setPrice(String quadro) {
        balanca.setPrice(quadro.getBytes(StandardCharsets.ISO_8859_1));
    }

    public double readWeight(int timeout) {
        return balanca.readWeight(timeout);
    }

    public void closeUsbSerial() {
        balanca.closeUsbSerial();
    }
}
