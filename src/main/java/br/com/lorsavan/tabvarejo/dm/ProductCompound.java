/*
 * Mutable data carrier that pairs a compound entry (guid, description, quantity, value) with the
 * fields of one product line and several context ids. It does no computation. Values come either
 * from the full constructor or from setters called after the empty constructor. Nothing here
 * recomputes vprod_total from prod_preco and vprod_qtde, so whoever fills the object must keep
 * those values consistent.
 */
package br.com.lorsavan.tabvarejo.dm;

public class ProductCompound {

    /**
     * This starts at 1, not 0, so an instance from the empty constructor reports a quantity of 1.
     */
    int compound_qty = 1;
    double compound_value = 0.0;
    int prod_id = 0;
    String prod_codigo = "";
    String prod_desc_cupom = "";
    String prod_un = "";
    double prod_preco = 0.0;
    int prod_requer_modif = 0;
    /**
     * This is a double, unlike compound_qty, so fractional quantities fit here.
     */
    double vprod_qtde = 0.0;
    double vprod_total = 0.0;
    String vprod_modificador = "";
    double vprod_modifiers_amount = 0.0D;
    /**
     * These five context ids default to -1, while iCLIENTE_ID below defaults to 0, so a check for
     * an unset value must use the matching default.
     */
    int iMODULO_ID = -1;
    int iTICKET_ID = -1;
    int iSEQUENCIA_ID = -1;
    int iATENDENTE_ID = -1;
    int iNU_PESSOAS = -1;
    /**
     * This defaults to an empty string, not null, even though it is an id.
     */
    String sPEDIDO_ID = "";
    int iCLIENTE_ID = 0;

    /**
     * This field has no initializer, unlike the other strings, so both this field and
     * compound_description stay null after the empty constructor.
     */
    String compound_guid;
    String compound_description;

    /**
     * This keeps every declared default, including null guid and description, until setters fill
     * them in.
     */
    public ProductCompound() {
    }

    /**
     * This assigns every field. The guid and description come first in the parameter list even
     * though they are declared last. Many neighbouring parameters share a type, int or double, so
     * a swapped pair compiles without complaint.
     */
    public ProductCompound(String compound_guid, String compound_description, int compound_qty, double compound_value, int prod_id, String prod_codigo, String prod_desc_cupom, String prod_un, double prod_preco, int prod_requer_modif, double vprod_qtde, double vprod_total, String vprod_modificador, double vprod_modifiers_amount, int iMODULO_ID, int iTICKET_ID, int iSEQUENCIA_ID, int iATENDENTE_ID, int iNU_PESSOAS, String sPEDIDO_ID, int iCLIENTE_ID) {
        this.compound_guid = compound_guid;
        this.compound_description = compound_description;
        this.compound_qty = compound_qty;
        this.compound_value = compound_value;
        this.prod_id = prod_id;
        this.prod_codigo = prod_codigo;
        this.prod_desc_cupom = prod_desc_cupom;
        this.prod_un = prod_un;
        this.prod_preco = prod_preco;
        this.prod_requer_modif = prod_requer_modif;
        this.vprod_qtde = vprod_qtde;
        this.vprod_total = vprod_total;
        this.vprod_modificador = vprod_modificador;
        this.vprod_modifiers_amount = vprod_modifiers_amount;
        this.iMODULO_ID = iMODULO_ID;
        this.iTICKET_ID = iTICKET_ID;
        this.iSEQUENCIA_ID = iSEQUENCIA_ID;
        this.iATENDENTE_ID = iATENDENTE_ID;
        this.iNU_PESSOAS = iNU_PESSOAS;
        this.sPEDIDO_ID = sPEDIDO_ID;
        this.iCLIENTE_ID = iCLIENTE_ID;
    }

    public String getCompound_guid() {
        return compound_guid;
    }

    public void setCompound_guid(String compound_guid) {
        this.compound_guid = compound_guid;
    }

    public String getCompound_description() {
        return compound_description;
    }

    public void setCompound_description(String compound_description) {
        this.compound_description = compound_description;
    }

    public int getCompound_qty() {
        return compound_qty;
    }

    public void setCompound_qty(int compound_qty) {
        this.compound_qty = compound_qty;
    }

    public double getCompound_value() {
        return compound_value;
    }

    public void setCompound_value(double compound_value) {
        this.compound_value = compound_value;
    }

    public int getProd_id() {
        return prod_id;
    }

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public String getProd_codigo() {
        return prod_codigo;
    }

    public void setProd_codigo(String prod_codigo) {
        this.prod_codigo = prod_codigo;
    }

    public String getProd_desc_cupom() {
        return prod_desc_cupom;
    }

    public void setProd_desc_cupom(String prod_desc_cupom) {
        this.prod_desc_cupom = prod_desc_cupom;
    }

    public String getProd_un() {
        return prod_un;
    }

    public void setProd_un(String prod_un) {
        this.prod_un = prod_un;
    }

    public double getProd_preco() {
        return prod_preco;
    }

    public void setProd_preco(double prod_preco) {
        this.prod_preco = prod_preco;
    }

    public int getProd_requer_modif() {
        return prod_requer_modif;
    }

    public void setProd_requer_modif(int prod_requer_modif) {
        this.prod_requer_modif = prod_requer_modif;
    }

    public double getVprod_qtde() {
        return vprod_qtde;
    }

    public void setVprod_qtde(double vprod_qtde) {
        this.vprod_qtde = vprod_qtde;
    }

    public double getVprod_total() {
        return vprod_total;
    }

    public void setVprod_total(double vprod_total) {
        this.vprod_total = vprod_total;
    }

    public String getVprod_modificador() {
        return vprod_modificador;
    }

    public void setVprod_modificador(String vprod_modificador) {
        this.vprod_modificador = vprod_modificador;
    }

    public double getVprod_modifiers_amount() {
        return vprod_modifiers_amount;
    }

    public void setVprod_modifiers_amount(double vprod_modifiers_amount) {
        this.vprod_modifiers_amount = vprod_modifiers_amount;
    }

    public int getiMODULO_ID() {
        return iMODULO_ID;
    }

    public void setiMODULO_ID(int iMODULO_ID) {
        this.iMODULO_ID = iMODULO_ID;
    }

    public int getiTICKET_ID() {
        return iTICKET_ID;
    }

    public void setiTICKET_ID(int iTICKET_ID) {
        this.iTICKET_ID = iTICKET_ID;
    }

    public int getiSEQUENCIA_ID() {
        return iSEQUENCIA_ID;
    }

    public void setiSEQUENCIA_ID(int iSEQUENCIA_ID) {
        this.iSEQUENCIA_ID = iSEQUENCIA_ID;
    }

    public int getiATENDENTE_ID() {
        return iATENDENTE_ID;
    }

    public void setiATENDENTE_ID(int iATENDENTE_ID) {
        this.iATENDENTE_ID = iATENDENTE_ID;
    }

    public int getiNU_PESSOAS() {
        return iNU_PESSOAS;
    }

    public void setiNU_PESSOAS(int iNU_PESSOAS) {
        this.iNU_PESSOAS = iNU_PESSOAS;
    }

    /**
     * This returns "" by default, not null.
     */
    public String getsPEDIDO_ID() {
        return sPEDIDO_ID;
    }

    public void setsPEDIDO_ID(String sPEDIDO_ID) {
        this.sPEDIDO_ID = sPEDIDO_ID;
    }

    /**
     * This returns 0 by default, unlike the other ids here, which return -1.
     */
    public int getiCLIENTE_ID() {
        return iCLIENTE_ID;
    }

    public void setiCLIENTE_ID(int iCLIENTE_ID) {
        this.iCLIENTE_ID = iCLIENTE_ID;
    }
}
