/*
 * Models a ticket order result: a message, an order code, a status code and an array of tickets,
 * each ticket carrying event, price and QR data plus the issuing company. No code here assigns
 * most fields; apart from the message, ticket identifier and company address setters, they stay
 * null or 0 unless filled reflectively, for example by a JSON mapper. Ticket and Company are
 * non-static inner classes, so each Ticket needs an enclosing IngressoJ and each Company needs an
 * enclosing Ticket.
 */
package br.com.lorsavan.tabvarejo.dm;

    public class IngressoJ {
        private String message;
        private String orderCode;
        private int statusCode;
        private Ticket[] tickets;

        public void setMessage(String message){
            this.message = message;
        }
        public String getMessage(){
            return this.message;
        }
        public String getOrderCode(){
            return this.orderCode;
        }
        public int getStatusCode(){
            return this.statusCode;
        }
        /**
         * Returns the array itself rather than a copy, so writes into it change this object. It is
         * null until something assigns the field.
         */
        public Ticket[] getTickets(){
            return this.tickets;
        }

        public class Ticket {
            private Company company;
            private String eventDate;
            private String eventName;
            private String identifier;
            private String location;
            /**
             * The price amount is kept as a String, not a number, so the caller must parse it
             * before doing any arithmetic.
             */
            private String priceAmount;
            private String priceName;
            private String qrCode;
            /**
             * An int, so it reads as 0 when never assigned.
             */
            private int seqNumber;
            public Company getCompany(){
                return this.company;
            }
            public String getEventDate(){
                return this.eventDate;
            }
            public String getEventName(){
                return this.eventName;
            }
            public void setIdentifier(String identifier){
                this.identifier = identifier;
            }
            public String getIdentifier(){
                return this.identifier;
            }
            public String getLocation(){
                return this.location;
            }
            public String getPriceAmount(){
                return this.priceAmount;
            }
            public String getPriceName(){
                return this.priceName;
            }
            public String getQrCode(){
                return this.qrCode;
            }
            public int getSeqNumber(){
                return this.seqNumber;
            }

            public class Company {
                private String address;
                private String identifier;
                private String ie;
                private String name;
                private String socialName;
                public void setAddress(String address){
                    this.address = address;
                }
                public String getAddress(){
                    return this.address;
                }
                public String getIdentifier(){
                    return this.identifier;
                }
                public String getName(){
                    return this.name;
                }
                public String getSocialName(){
                    return this.socialName;
                }
                public String getIe(){
                    return this.ie;
                }
            }

        }
    }
