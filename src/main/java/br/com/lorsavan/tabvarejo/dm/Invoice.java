/*
 * Carries a sale summary: open date, module, status, total amount, a description, a table or
 * ticket number and a delivery order id. Values come in through the seven-argument constructor or
 * through the setters. toString prints them under the constructor's parameter names rather than
 * the field names.
 */
package br.com.lorsavan.tabvarejo.dm;

    // --- Modelo
    public  class Invoice  {
        /**
         * Defaults are empty strings and zeros, so a fresh no-argument Invoice prints empty quotes
         * for the text fields and 0.0 for the amount.
         */
        String _vend_dtabre = "";
        int _vend_modulo = 0;
        String _vend_status = "";
        double _vprod_total = 0;
        String _vend_pre_venda_h = "";
        int _vend_ticket_id = 0;
        String _vend_pedido_id = "";
        public Invoice(){

        }
        /**
         * Several parameters map to differently named fields: InvoiceDescription goes to
         * _vend_pre_venda_h, TableId to _vend_ticket_id and DeliveryOrderId to _vend_pedido_id.
         */
        public Invoice(String openDate, int ModuloId, String Status, double Amount, String InvoiceDescription, int TableId, String DeliveryOrderId) {
            this._vend_dtabre = openDate;
            this._vend_modulo = ModuloId;
            this._vend_status = Status;
            this._vprod_total = Amount;
            this._vend_pre_venda_h = InvoiceDescription;
            this._vend_ticket_id = TableId;
            this._vend_pedido_id = DeliveryOrderId;

        }


        public String get_vend_dtabre() {
            return _vend_dtabre;
        }

        public void set_vend_dtabre(String _vend_dtabre) {
            this._vend_dtabre = _vend_dtabre;
        }

        public int get_vend_modulo() {
            return _vend_modulo;
        }

        public void set_vend_modulo(int _vend_modulo) {
            this._vend_modulo = _vend_modulo;
        }

        public String get_vend_status() {
            return _vend_status;
        }

        public void set_vend_status(String _vend_status) {
            this._vend_status = _vend_status;
        }

        public double get_vprod_total() {
            return _vprod_total;
        }

        public void set_vprod_total(double _vprod_total) {
            this._vprod_total = _vprod_total;
        }

        public String get_vend_pre_venda_h() {
            return _vend_pre_venda_h;
        }

        public void set_vend_pre_venda_h(String _vend_pre_venda_h) {
            this._vend_pre_venda_h = _vend_pre_venda_h;
        }

        public int get_vend_ticket_id() {
            return _vend_ticket_id;
        }

        public void set_vend_ticket_id(int _vend_ticket_id) {
            this._vend_ticket_id = _vend_ticket_id;
        }

        public String get_vend_pedido_id() {
            return _vend_pedido_id;
        }

        public void set_vend_pedido_id(String _vend_pedido_id) {
            this._vend_pedido_id = _vend_pedido_id;
        }

        @Override
        public String toString() {
            // Every value is wrapped in single quotes, numbers included, and the double uses
            // Java's default formatting. For example, an amount of 12.5 and a TableId of 3 print
            // as Amount='12.5' and TableId='3'. A null string field prints as null inside the
            // quotes.
            return "Invoice {" +
                    "openDate='" + _vend_dtabre + '\'' +
                    ", ModuloId='" + _vend_modulo + '\'' +
                    ", Status='" + _vend_status + '\'' +
                    ", Amount='" + _vprod_total + '\'' +
                    ", InvoiceDescription='" + _vend_pre_venda_h + '\'' +
                    ", TableId='" + _vend_ticket_id + '\'' +
                    ", DeliveryOrderId='" + _vend_pedido_id + '\'' +
                    '}';
        }
    }
