package br.com.tellevia.framework.mobile.camera.dependencies;

import android.os.Handler;

import br.com.tellevia.framework.mobile.camera.dependencies.camera.CameraManager;

/**
 * Quem recebe as leituras: o decoder pede a ele a camera (para recortar o quadro) e o Handler
 * para onde manda o resultado de cada quadro.
 */
public interface ISendHandler {
    Handler getHandler();

    CameraManager getCameraManager();
}
