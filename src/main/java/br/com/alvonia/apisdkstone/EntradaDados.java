/*
 * Serializable bean that a caller fills and puts in an Intent extra to ask Intercom for a non-sale
 * operation: query, pending items, setup, parameters, license or reset. Each field has an "obtem"
 * getter and an "informa" setter and starts as null, or 0 for subType. Intercom reads the object
 * back with getSerializable and turns it into a TLV string. It skips string fields left null but
 * always writes subType.
 */
package br.com.alvonia.apisdkstone;

import java.io.Serializable;

public class EntradaDados implements Serializable
{

    /**
     * Sent under TAG_TRANSACTION_ID when set; while null, no id entry is written.
     */
    private String id = null;
    private String prmStone = null;
    private String stoneCode = null;
    private String softDescriptor = null;
    private String city = null;
    private String postal = null;
    /**
     * Primitive, so it is always encoded under TAG_SUBMERCH_TAXTP; left unset it goes out as
     * "1O000010", meaning length 1 and value "0".
     */
    private int subType = 0;
    private String subTaxId = null;
    private String subRegId = null;

    public EntradaDados(){
    }

    public String obtemId() {
        return id;
    }

    public void informaId(String id) {
        this.id = id;
    }

    public String obtemPrmStone() {
        return prmStone;
    }

    public void informaPrmStone(String prmStone) {
        this.prmStone = prmStone;
    }

    public String obtemStoneCode() {
        return stoneCode;
    }

    public void informaStoneCode(String stoneCode) {
        this.stoneCode = stoneCode;
    }

    public String obtemSoftDescriptor() {
        return softDescriptor;
    }

    public void informaSoftDescriptor(String softDescriptor) {
        this.softDescriptor = softDescriptor;
    }

    public String obtemSubCidade() {
        return city;
    }

    public void informaSubCidade(String city) {
        this.city = city;
    }

    public String obtemSubCEP() {
        return postal;
    }

    public void informaSubCEP(String postal) {
        this.postal = postal;
    }

    public int obtemSubTipo() {
        return subType;
    }

    public void informaSubTipo(int subType) {
        this.subType = subType;
    }

    public String obtemSubCNPJ() {
        return subTaxId;
    }

    public void informaSubCNPJ(String subTaxId) {
        this.subTaxId = subTaxId;
    }

    public String obtemSubRegistro() {
        return subRegId;
    }

    public void informaSubRegistro(String subRegId) {
        this.subRegId = subRegId;
    }
}
