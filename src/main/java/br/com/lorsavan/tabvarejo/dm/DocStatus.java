/*
 * Pairs a reference date-time string with a list of document numbers.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe/Estrutura DocStatus, data/hora de referência e números dos documentos
 */
public class DocStatus {
    String stampDateTime    = "";
    /**
     * The list starts empty. The two-argument constructor and setDocNumber store the caller's own
     * list, and the getter hands that same list back, so changes on either side are visible to
     * both.
     */
    List<Integer> docNumber = new ArrayList<>();

    public DocStatus(){

    }

    public DocStatus(String stampDateTime, List<Integer> docNumber) {
        this.stampDateTime = stampDateTime;
        this.docNumber     = docNumber;
    }

    public String getStampDateTime() {
        return stampDateTime;
    }

    public void setStampDateTime(String stampDateTime) {
        this.stampDateTime = stampDateTime;
    }

    public List<Integer> getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(List<Integer> docNumber) {
        this.docNumber = docNumber;
    }
}
