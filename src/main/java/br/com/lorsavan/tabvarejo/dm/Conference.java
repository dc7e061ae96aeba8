/*
 * Holds one conference record: its id, a user id, three dates kept as strings, an external code
 * and a list of ConferenceDetails lines. Only the details list can be changed after construction.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.ArrayList;

public class Conference {
    int id;
    int idUser;
    String sDtMovto;
    String sDtInicial;
    String sDtFinal;
    long lCodExterno;
    /**
     * Starts as an empty list, so the no-argument constructor never leaves it null. The full
     * constructor and setDetails store the given list by reference, and that list may be null.
     */
    ArrayList<ConferenceDetails> details = new ArrayList<ConferenceDetails>();

    public Conference() {

    }

    public Conference(int id, int idUser, String sDtMovto, String sDtInicial, String sDtFinal, long lCodExterno, ArrayList<ConferenceDetails> details) {
        this.id = id;
        this.idUser = idUser;
        this.sDtMovto = sDtMovto;
        this.sDtInicial = sDtInicial;
        this.sDtFinal = sDtFinal;
        this.lCodExterno = lCodExterno;
        this.details = details;
    }

    public int getId() {
        return id;
    }

    public int getIdUser() {
        return idUser;
    }

    public String getsDtMovto() {
        return sDtMovto;
    }

    public String getsDtInicial() {
        return sDtInicial;
    }

    public String getsDtFinal() {
        return sDtFinal;
    }

    public long getlCodExterno() {
        return lCodExterno;
    }

    public ArrayList<ConferenceDetails> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<ConferenceDetails> details) {
        this.details = details;
    }
}
