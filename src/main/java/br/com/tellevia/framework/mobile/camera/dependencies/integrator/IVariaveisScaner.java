package br.com.tellevia.framework.mobile.camera.dependencies.integrator;

/**
 * Codigos (Message.what) trocados entre a camera, o thread de decodificacao e o scanner.
 */
public interface IVariaveisScaner {
    int autoFocus = 1;
    int decode = 2;
    int decodeSucceeded = 3;
    int decodeFailed = 4;
    int returnScanResult = 5;
    int quit = 6;
}
