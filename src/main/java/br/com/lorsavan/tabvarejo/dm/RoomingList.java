/*
 * Holds one row of guest and folio data as plain fields: seven integer identifiers and codes, plus
 * nine strings for room, stay dates, guest, company, documents and email. Values come in through
 * the sixteen-argument constructor or through setters, and nothing is checked or converted.
 */
package br.com.lorsavan.tabvarejo.dm;

public class RoomingList {
    /**
     * The integer fields are package-private and start at 0, so after the no-argument constructor
     * every identifier reads 0 until a setter or same-package code assigns it.
     */
    int folioId = 0; 
    int type = 0;
    int entityId = 0;
    int folioEntityId = 0;
    int reservationId = 0;
    int docType = 0;
    int pointOfSaleId = 0;
    
    /**
     * String fields have no initializer and stay null after the no-argument constructor; check-in
     * and check-out are kept as text exactly as given, with no date parsing.
     */
    String global;
    String room;
    String checkin;
    String checkout;
    String name;
    String company;
    String identificationCard;
    String federalRegistrationNumber;
    String entityEmail;

    public RoomingList() {

    }

    /**
     * Parameters follow a different order from the field declarations and interleave strings with
     * ints; adjacent strings such as checkin and checkout can be swapped without a compile error,
     * so callers must match this order.
     */
    public RoomingList(int folioId, int type, String global, String room, String checkin, String checkout, String name, int entityId, String company, int folioEntityId, String identificationCard, int reservationId, String federalRegistrationNumber, int docType, String entityEmail, int pointOfSaleId) {
        this.folioId = folioId;
        this.type = type;
        this.global = global;
        this.room = room;
        this.checkin = checkin;
        this.checkout = checkout;
        this.name = name;
        this.entityId = entityId;
        this.company = company;
        this.folioEntityId = folioEntityId;
        this.identificationCard = identificationCard;
        this.reservationId = reservationId;
        this.federalRegistrationNumber = federalRegistrationNumber;
        this.docType = docType;
        this.entityEmail = entityEmail;
        this.pointOfSaleId = pointOfSaleId;
    }
    
    public int getFolioId() {
        return folioId;
    }

    public void setFolioId(int folioId) {
        this.folioId = folioId;
    }

    /**
     * Type, global, room, checkin and checkout have getters only, so outside this package they can
     * be set only through the full constructor.
     */
    public int getType() {
        return type;
    }

    public String getGlobal() {
        return global;
    }

    public String getRoom() {
        return room;
    }

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getFolioEntityId() {
        return folioEntityId;
    }

    public void setFolioEntityId(int folioEntityId) {
        this.folioEntityId = folioEntityId;
    }

    public String getIdentificationCard() {
        return identificationCard;
    }

    public void setIdentificationCard(String identificationCard) {
        this.identificationCard = identificationCard;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public String getFederalRegistrationNumber() {
        return federalRegistrationNumber;
    }

    public void setFederalRegistrationNumber(String federalRegistrationNumber) {
        this.federalRegistrationNumber = federalRegistrationNumber;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getEntityEmail() {
        return entityEmail;
    }

    public void setEntityEmail(String entityEmail) {
        this.entityEmail = entityEmail;
    }

    public int getPointOfSaleId() {
        return pointOfSaleId;
    }

    public void setPointOfSaleId(int pointOfSaleId) {
        this.pointOfSaleId = pointOfSaleId;
    }
    
}
