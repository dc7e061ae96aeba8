package br.com.tellevia.framework.mobile.camera.dependencies.config;

import java.io.Serializable;

/**
 * Opcoes da leitura: o que fazer ao ler um codigo (bip, vibrar, copiar) e como usar a camera
 * (frontal, luz, imagem espelhada).
 */
public class ZXingLibConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean copyToClipboard = false;
    public boolean vibrateOnDecoded = false;
    public boolean playBeepOnDecoded = true;
    /** Espelha o quadro na horizontal antes de ler (imagem da camera frontal). */
    public boolean reverseImage = false;
    /** Liga a luz (flash em modo lanterna) enquanto a camera esta aberta. */
    public boolean useFrontLight = false;
    public boolean useFrontCam = false;
}
