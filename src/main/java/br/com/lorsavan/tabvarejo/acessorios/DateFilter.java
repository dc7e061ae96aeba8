/*
 * Plain mutable holder for a title and start and end date strings. Fields start as empty strings,
 * so the getters return "" rather than null after the no-argument constructor. Dates are kept as
 * text, with no format or order check.
 */
package br.com.lorsavan.tabvarejo.acessorios;

public class DateFilter {

	private String _dt_title = "";
	private String _dt_StartDate = "";
	private String _dt_EndDate = "";
	
	public DateFilter() { }
	
	public DateFilter(String dt_title, String dt_StartDate, String dt_EndDate) { 
			
		 this._dt_title = dt_title;
		 this._dt_StartDate = dt_StartDate;
		 this._dt_EndDate = dt_EndDate;
	}
	
	public String get_dt_title() {
        return _dt_title;
    }

    public void set_dt_title(String _dt_title) {
        this._dt_title = _dt_title;
    }

    public String get_dt_StartDate() {
        return _dt_StartDate;
    }

    public void set_dt_StartDate(String _dt_StartDate) {
        this._dt_StartDate = _dt_StartDate;
    }

    public String get_dt_EndDate() {
        return _dt_EndDate;
    }

    public void set_dt_EndDate(String _dt_EndDate) {
        this._dt_EndDate = _dt_EndDate;
    }
		
}
