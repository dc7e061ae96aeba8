/*
 * Integer identifiers selecting the front camera (0) or back camera (1).
 */
package br.com.lorsavan.comunicacao.ingenico.scanner;

public interface CameraId {

    int FRONT = 0;

    int BACK = 1;
}
