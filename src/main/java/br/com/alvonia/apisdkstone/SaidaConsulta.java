/*
 * A serializable holder for a general-query result: status, stsLicenca, ultimaTranscao and
 * versaoApp, each read and written through a paired obtem/informa method.
 */
package br.com.alvonia.apisdkstone;

import java.io.Serializable;

public class SaidaConsulta implements ISDKStoneConstants, Serializable{

    /**
     * If nothing is set, status reads 1, stsLicenca reads 2, ultimaTranscao reads 0 and versaoApp
     * reads null.
     */
    private int    status          = 1;
    private int    stsLicenca      = 2;
    private String versaoApp       = null;
    private int    ultimaTranscao  = 0;
    private String versaoApi       = null;

    public SaidaConsulta() {
    }

    public int obtemStatus(){
        return status;
    }

    public void informaStatus(int sts){
        status = sts;
    }

    public int obtemStsLicenca(){
        return stsLicenca;
    }

    public void informaStsLicenca(int stsLic){
        stsLicenca = stsLic;
    }

    public int obtemUltimaTransacao(){
        return ultimaTranscao;
    }

    public void informaUltimaTransacao(int ultimaTrs){
        ultimaTranscao = ultimaTrs;
    }

    public String obtemVersaoApp(){
        return versaoApp;
    }

    public void informaVersaoApp(String vAPP){
        versaoApp = vAPP;
    }

    public String obtemVersaoApi(){
        // Returns the literal "1.3" whatever any field holds.
        return "1.3";
    }
}
