/*
 * Holds a start date and an end date as a mutable pair with plain getters and setters. Nothing
 * ties the two together, so the end may come before the start, and either may be null.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

/**
 * Classe/Objeto DateRanges, intervalo entre uma data inicial e uma data final
 *
 */
public class DateRanges {

    private Date _dtStartDate;
    private Date _dtEndDate;


    /**
     * Both ends stay null until the setters fill them.
     */
    public DateRanges() {
        this._dtStartDate = null;
        this._dtEndDate   = null;
    }

    public DateRanges(Date dtStartDate, Date dtEndDate) {
        this._dtStartDate  = dtStartDate;
        this._dtEndDate    = dtEndDate;
    }


    public Date get_dtStartDate() {
        return _dtStartDate;
    }
    public void set_dtStartDate(Date dtStartDate) {
        this._dtStartDate = dtStartDate;
    }

    public Date get_dtEndDate() {
        return _dtEndDate;
    }
    public void set_dtEndDate(Date dtEndDate) {
        this._dtEndDate = dtEndDate;
    }
}
