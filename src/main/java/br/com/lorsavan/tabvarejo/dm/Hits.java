/*
 * Plain data holder for a sale with its buyer, product lines and payments; it has no behaviour
 * beyond its constructors. A default-built instance carries preset identifiers and partner values.
 * The full constructor overwrites every field and stores the given lists themselves, not copies.
 * Nested classes are inner (non-static), so each needs an enclosing instance, e.g. hits.new
 * Payments(...).
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.ArrayList;

public class Hits {
    public String Tenant = "develop";
    public String PropertyId = "196";
    public String PointOfSaleId = "228";
    public Entity Entity;
    public int DepartmentId;
    public int UserId;
    public String IntegrationPartnerId = "123";
    public String InfosPartner = "Tablet Cloud";
    public int IntegrationPaymentType = 1;
    public String GlobalCode;
    /**
     * Empty but non-null after the default constructor; the full constructor stores whatever it is
     * given, null included.
     */
    public ArrayList<Products> Products = new ArrayList<>();
    public ArrayList<Payments> Payments = new ArrayList<>();

    public Hits(){

    }

    public Hits(String Tenant, String PropertyId, String PointOfSaleId, Entity Entity, int DepartmentId, int UserId, String IntegrationPartnerId, String InfosPartner, int IntegrationPaymentType, String GlobalCode, ArrayList<Products> Products, ArrayList<Payments> Payments){
        this.Tenant = Tenant;
        this.PropertyId = PropertyId;
        this.PointOfSaleId = PointOfSaleId;
        this.Entity = Entity;
        this.DepartmentId = DepartmentId;
        this.UserId = UserId;
        this.IntegrationPartnerId = IntegrationPartnerId;
        this.InfosPartner = InfosPartner;
        this.IntegrationPaymentType = IntegrationPaymentType;
        this.GlobalCode = GlobalCode;
        this.Products = Products;
        this.Payments =Payments;
    }

    public class Entity{
        public boolean IsConsumer = false;
        public Integer DocType = 2;
        public String Doc = "";
        public String Name = "";
        /**
         * Each Entity creates its own address, which as an inner class is bound to that Entity.
         */
        public Adress Adress = new Adress();

        public Entity(){

        }

        public Entity(boolean IsConsumer, Integer DocType, String Doc, String Name, Adress Adress){
            this.IsConsumer = IsConsumer;
            this.DocType = DocType;
            this.Doc = Doc;
            this.Name = Name;
            this.Adress = Adress;
        }

        public class Adress{
            public String Address = "";
            public String Neighborhood = "";
            public String Number = "";
            public String ZipCode = "";
            public String City = "";
            public String State = "";
        }

    }

    public class Products{
        public String IntegrationPartnerId = "123";
        public String ProductId = "";
        public String Description = "";
        /**
         * Fixed defaults: TotalValue is not computed from Quantity and UnitValue, so a line with
         * another quantity or price needs TotalValue set as well.
         */
        public double Quantity = 1;
        public double UnitValue = 16;
        public double AdjustmentValue = 0;
        public double ServiceTaxValue = 0;
        public double TotalValue = 16;
        public String UserId = "104";
    }

    public class Payments{
        public int PaymentId;
        public int Installment;
        public double Value;
        public int Operation;
        public String authorizationCard = "";
        public String NSU = "";


        /**
         * The authorizationCode argument is stored in the authorizationCard field.
         */
        public Payments(int PaymentId, int Installment, double Value, int Operation,String authorizationCode,String NSU){
            this.PaymentId=PaymentId;
            this.Installment=Installment;
            this.Value=Value;
            this.Operation=Operation;
            this.authorizationCard=authorizationCode;
            this.NSU = NSU;
        }
    }
}
