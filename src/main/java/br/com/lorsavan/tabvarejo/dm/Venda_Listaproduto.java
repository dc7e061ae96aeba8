/*
 * Holds one product line of a sale as plain fields. It can be built empty through the no-argument
 * constructor, which keeps the field defaults, or filled in one step by the full constructor, and
 * then read or changed one field at a time through the get/set pairs. toJson turns the whole
 * object into a JSON string with Gson and logs it. No method checks or derives any value, and each
 * setter just replaces its field, so prices, totals and flags stay consistent only as far as
 * callers keep them so.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Date;

/**
 * Gson writes each field under its own name, so the JSON keys are the underscored field names, and
 * renaming a field changes the JSON that toJson produces.
 */
public class Venda_Listaproduto {
	
	/**
	 * String fields start as empty text rather than null, so a row made with the no-argument
	 * constructor can be shown or serialized without null text; the full constructor and the
	 * setters can still store null.
	 */
	String _prod_desc_cupom ="";
	String _prod_codigo ="";	
	/**
	 * Integer ids start at -1 until a constructor argument or a setter replaces them.
	 */
	int _vprod_id=-1;
	int _vprod_venda_id=-1;
	int _vprod_prod_id=-1;        
	/**
	 * Quantity defaults to one unit, unlike the price, discount and total below, which start at
	 * -1; if they are never set, the adapter's list row formats them as -1,00.
	 */
	double _vprod_qtde=1;      
	double _vprod_preco=-1;      
	double _vprod_desconto=-1;
	double _vprod_total=-1;  
	/**
	 * The cancel flag starts at 0, the only int field in this class that does not start at -1.
	 */
	int _vprod_cancelado=0;
	int _vprod_imprimiu=-1;
	String _vprod_modificador="";
	String _vend_pre_venda_h="";
	String _vend_status="";
	int _vprod_atendente_id=-1;
	int _vprod_ticket_orig=-1;
	int _vprod_seq_orig=-1;            
	int _vprod_ticket_dest=-1;           
	int _vprod_seq_dest=-1;                
	/**
	 * Both Date fields start null, and Gson leaves null fields out of the JSON by default, so a
	 * row whose dates are unset has no key for them.
	 */
	Date _vprod_dtlancamento;
	String _vprod_metadata="";
	String _vprod_seat_number="";
	int _vprod_usua_cancelou=-1;
	Date _vprod_dtcancela;
	String _vprod_operations="";
	String _token_partial_transfer_uuid="";
	String _vprod_vcom_guid="";
	String _vprod_vcom_description="";
	String _vprod_uuid="";	
	int _vprod_discount_id=-1;

	/**
	 * Leaves every field at its declared default, for callers that fill the row through the
	 * setters.
	 */
	public Venda_Listaproduto(){
	}
	/**
	 * Takes every field as an argument in declaration order and assigns each one as given, with no
	 * checks, so a null string passed here replaces the empty-string default.
	 */
	public Venda_Listaproduto( String prod_desc_cupom,
							   String prod_codigo,	
							   int vprod_id,              
							   int vprod_venda_id,        
							   int vprod_prod_id,         
							   double vprod_qtde,         
							   double vprod_preco,        
							   double vprod_desconto,     
							   double vprod_total,        
							   int vprod_cancelado,       
							   int vprod_imprimiu,        
							   String vprod_modificador,  
							   String vend_pre_venda_h,   
							   String vend_status,        
							   int vprod_atendente_id,    
							   int vprod_ticket_orig,     
							   int vprod_seq_orig,        
							   int vprod_ticket_dest,     
							   int vprod_seq_dest,        
							   Date vprod_dtlancamento,   
							   String vprod_metadata,
							   String vprod_seat_number,
							   int vprod_usua_cancelou ,
							   Date vprod_dtcancela,
							   String vprod_operations,
							   String token_partial_transfer_uuid,
							   String vprod_vcom_guid,
							   String vprod_vcom_description,
							   String vprod_uuid,
							   int vprod_discount_id																							      
    ) {			
		super();
		_prod_desc_cupom = prod_desc_cupom;
		_prod_codigo = prod_codigo;
		_vprod_id =vprod_id;;             
		_vprod_venda_id=vprod_venda_id;      
		_vprod_prod_id=vprod_prod_id;        
		_vprod_qtde=vprod_qtde;      
		_vprod_preco=vprod_preco;    
		_vprod_desconto=vprod_desconto;  
		_vprod_total=vprod_total;        
		_vprod_cancelado=vprod_cancelado;    
		_vprod_imprimiu=vprod_imprimiu;    
		_vprod_modificador=vprod_modificador;
		_vend_pre_venda_h=vend_pre_venda_h;  
		_vend_status=vend_status;        
		_vprod_atendente_id=vprod_atendente_id;
		_vprod_ticket_orig=vprod_ticket_orig;
		_vprod_seq_orig=vprod_seq_orig;      
		_vprod_ticket_dest=vprod_ticket_dest;   
		_vprod_seq_dest=vprod_seq_dest;      
		_vprod_dtlancamento= vprod_dtlancamento;
		_vprod_metadata=vprod_metadata;
		_vprod_seat_number=vprod_seat_number;
		_vprod_usua_cancelou=vprod_usua_cancelou ;
		_vprod_dtcancela=vprod_dtcancela;	
		_vprod_operations=vprod_operations;
		_token_partial_transfer_uuid=token_partial_transfer_uuid;
		_vprod_vcom_guid=vprod_vcom_guid ;
		_vprod_vcom_description=vprod_vcom_description;
		_vprod_uuid=vprod_uuid;
		_vprod_discount_id=vprod_discount_id ;
	
	}
	
	
	public String get_prod_desc_cupom() {
		return _prod_desc_cupom;
	}
	public void set_prod_desc_cupom(String _prod_desc_cupom) {
		this._prod_desc_cupom = _prod_desc_cupom;
	}
	
	
	
	public String get_prod_codigo() {
		return _prod_codigo;
	}
	public void set_prod_codigo(String _prod_codigo) {
		this._prod_codigo = _prod_codigo;
	}
	public int get_vprod_id() {
		return _vprod_id;
	}
	public void set_vprod_id(int _vprod_id) {
		this._vprod_id = _vprod_id;
	}
	public int get_vprod_venda_id() {
		return _vprod_venda_id;
	}
	public void set_vprod_venda_id(int _vprod_venda_id) {
		this._vprod_venda_id = _vprod_venda_id;
	}
	public int get_vprod_prod_id() {
		return _vprod_prod_id;
	}
	public void set_vprod_prod_id(int _vprod_prod_id) {
		this._vprod_prod_id = _vprod_prod_id;
	}
	/**
	 * Quantity is a double so fractional amounts fit; the list row shows it with three decimals.
	 */
	public double get_vprod_qtde() {
		return _vprod_qtde;
	}
	public void set_vprod_qtde(double _vprod_qtde) {
		this._vprod_qtde = _vprod_qtde;
	}
	public double get_vprod_preco() {
		return _vprod_preco;
	}
	public void set_vprod_preco(double _vprod_preco) {
		this._vprod_preco = _vprod_preco;
	}
	public double get_vprod_desconto() {
		return _vprod_desconto;
	}
	public void set_vprod_desconto(double _vprod_desconto) {
		this._vprod_desconto = _vprod_desconto;
	}
	/**
	 * The total is stored as given and is never computed from quantity, price and discount, so
	 * keeping it in step is up to the caller.
	 */
	public double get_vprod_total() {
		return _vprod_total;
	}
	public void set_vprod_total(double _vprod_total) {
		this._vprod_total = _vprod_total;
	}
	public int get_vprod_cancelado() {
		return _vprod_cancelado;
	}
	public void set_vprod_cancelado(int _vprod_cancelado) {
		this._vprod_cancelado = _vprod_cancelado;
	}
	public int get_vprod_imprimiu() {
		return _vprod_imprimiu;
	}
	public void set_vprod_imprimiu(int _vprod_imprimiu) {
		this._vprod_imprimiu = _vprod_imprimiu;
	}
	public String get_vprod_modificador() {
		return _vprod_modificador;
	}
	public void set_vprod_modificador(String _vprod_modificador) {
		this._vprod_modificador = _vprod_modificador;
	}
	public String get_vend_pre_venda_h() {
		return _vend_pre_venda_h;
	}
	public void set_vend_pre_venda_h(String _vend_pre_venda_h) {
		this._vend_pre_venda_h = _vend_pre_venda_h;
	}
	public String get_vend_status() {
		return _vend_status;
	}
	public void set_vend_status(String _vend_status) {
		this._vend_status = _vend_status;
	}
	public int get_vprod_atendente_id() {
		return _vprod_atendente_id;
	}
	public void set_vprod_atendente_id(int _vprod_atendente_id) {
		this._vprod_atendente_id = _vprod_atendente_id;
	}
	public int get_vprod_ticket_orig() {
		return _vprod_ticket_orig;
	}
	public void set_vprod_ticket_orig(int _vprod_ticket_orig) {
		this._vprod_ticket_orig = _vprod_ticket_orig;
	}
	public int get_vprod_seq_orig() {
		return _vprod_seq_orig;
	}
	public void set_vprod_seq_orig(int _vprod_seq_orig) {
		this._vprod_seq_orig = _vprod_seq_orig;
	}
	public int get_vprod_ticket_dest() {
		return _vprod_ticket_dest;
	}
	public void set_vprod_ticket_dest(int _vprod_ticket_dest) {
		this._vprod_ticket_dest = _vprod_ticket_dest;
	}
	public int get_vprod_seq_dest() {
		return _vprod_seq_dest;
	}
	public void set_vprod_seq_dest(int _vprod_seq_dest) {
		this._vprod_seq_dest = _vprod_seq_dest;
	}
	/**
	 * Returns the stored Date object itself, so changing it through the returned reference also
	 * changes this row's date.
	 */
	public Date get_vprod_dtlancamento() {
		return _vprod_dtlancamento;
	}
	public void set_vprod_dtlancamento(Date vprod_dtlancamento) {
		this._vprod_dtlancamento = vprod_dtlancamento;
	}
	public String get_vprod_metadata() {
		return _vprod_metadata;
	}
	public void set_vprod_metadata(String _vprod_metadata) {
		this._vprod_metadata = _vprod_metadata;
	}
	public String get_vprod_seat_number() {
		return _vprod_seat_number;
	}
	public void set_vprod_seat_number(String _vprod_seat_number) {
		this._vprod_seat_number = _vprod_seat_number;
	}
	public int get_vprod_usua_cancelou() {
		return _vprod_usua_cancelou;
	}
	public void set_vprod_usua_cancelou(int _vprod_usua_cancelou) {
		this._vprod_usua_cancelou = _vprod_usua_cancelou;
	}
	public Date get_vprod_dtcancela() {
		return _vprod_dtcancela;
	}
	public void set_vprod_dtcancela(Date _vprod_dtcancela) {
		this._vprod_dtcancela = _vprod_dtcancela;
	}
	public String get_vprod_operations() {
		return _vprod_operations;
	}
	public void set_vprod_operations(String _vprod_operations) {
		this._vprod_operations = _vprod_operations;
	}
	public String get_token_partial_transfer_uuid() {
		return _token_partial_transfer_uuid;
	}
	public void set_token_partial_transfer_uuid(String _token_partial_transfer_uuid) {
		this._token_partial_transfer_uuid = _token_partial_transfer_uuid;
	}
	public String get_vprod_vcom_guid() {
		return _vprod_vcom_guid;
	}
	public void set_vprod_vcom_guid(String _vprod_vcom_guid) {
		this._vprod_vcom_guid = _vprod_vcom_guid;
	}
	public String get_vprod_vcom_description() {
		return _vprod_vcom_description;
	}
	public void set_vprod_vcom_description(String _vprod_vcom_description) {
		this._vprod_vcom_description = _vprod_vcom_description;
	}
	public String get_vprod_uuid() {
		return _vprod_uuid;
	}
	public void set_vprod_uuid(String _vprod_uuid) {
		this._vprod_uuid = _vprod_uuid;
	}
	public int get_vprod_discount_id() {
		return _vprod_discount_id;
	}
	public void set_vprod_discount_id(int _vprod_discount_id) {
		this._vprod_discount_id = _vprod_discount_id;
	}

	/**
	 * Serializes every non-static, non-transient field of this object, logs the JSON at info level
	 * with the class name as the tag, and returns it; for example, a fresh no-argument row gives
	 * _vprod_qtde 1.0, _vprod_id -1 and _vprod_preco -1.0, empty strings, and no date keys.
	 */
	public String toJson(){
		// A new Gson instance is made on each call, so it uses Gson's default settings, including
		// its default Date format.
		Gson gson = new Gson();	
		String sJson=""+gson.toJson(this);		
		Log.i("Venda_Listaproduto","Venda_Listaproduto Json "+sJson);		
		return sJson;
	}
	
}
