/*
 * Models a nested document as plain data. CfeSAT holds one CFe, which pairs an infCFe content part
 * with a Signature part, and each deeper level is a class nested inside its parent. infCFe carries
 * ide, emit with enderEmit, an array of det items each holding imposto and prod, total with
 * ICMSTot, pgto with one MP, and infAdic with obsFisco. Signature carries KeyInfo, SignedInfo and
 * their children. Every leaf value is a String, so amounts, dates and codes stay as text with no
 * parsing or checks. Every nested class is an inner, non-static class, and each constructor only
 * assigns its arguments.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class CfeSAT {

    /**
     * The only field of the wrapper; the no-argument constructor leaves it null.
     */
    public CFe CFe;

    public CfeSAT(CFe cFe) {
        // The bare name CFe resolves to the field here, not the nested type, and the parameter is
        // spelled cFe, so no this. prefix is needed.
        CFe = cFe;
    }

    public CfeSAT() {
    }

    /**
     * Because CFe is declared without static, it can only be created through a CfeSAT instance, as
     * in outer.new CFe(...). The same holds at every level below, so each enclosing object must
     * exist before its children can be created.
     */
    public class CFe {

        /**
         * Fields share the names of their types; Java tells them apart by context, so infCFe here
         * is the field in expressions and the type in declarations.
         */
        public infCFe infCFe;
        public Signature Signature;

        public CFe(infCFe infCFe, Signature signature) {
            this.infCFe = infCFe;
            Signature = signature;
        }

        /**
         * Content part of the document: an id and three version texts, then one object per
         * section. det is the only array and holds one entry per item; dest is plain text rather
         * than a nested object.
         */
        public class infCFe {

            public String Id;
            public String versao;
            public String versaoDadosEnt;
            public String versaoSB;
            public ide ide;
            public emit emit;
            public String dest;
            public det[] det;
            public total total;
            public pgto pgto;
            public infAdic infAdic;

            /**
             * Takes its eleven values in field declaration order; the det array and the section
             * objects are stored by reference, so later changes to the caller's array show through
             * here.
             */
            public infCFe(String id, String versao, String versaoDadosEnt, String versaoSB,
                          ide ide, emit emit, String dest, det[] det,
                          total total, pgto pgto, infAdic infAdic) {

                // The field is Id and the parameter is id, so this bare assignment targets the
                // field.
                Id = id;
                this.versao = versao;
                this.versaoDadosEnt = versaoDadosEnt;
                this.versaoSB = versaoSB;
                this.ide = ide;
                this.emit = emit;
                this.dest = dest;
                this.det = det;
                this.total = total;
                this.pgto = pgto;
                this.infAdic = infAdic;
            }

            /**
             * Identification section: thirteen text values, none of them checked or formatted
             * here.
             */
            public class ide {
                public String tpAmb;
                public String cNF;
                public String hEmi;
                public String nserieSAT;
                public String assinaturaQRCODE;
                public String signAC;
                public String mod;
                public String cDV;
                public String numeroCaixa;
                public String nCFe;
                public String dEmi;
                public String cUF;
                public String cNPJ;


                /**
                 * Parameters follow field declaration order and are all Strings, so a swapped
                 * argument compiles without error.
                 */
                public ide(String tpAmb, String cNF, String hEmi, String nserieSAT,
                           String assinaturaQRCODE, String signAC, String mod, String cDV, String numeroCaixa,
                           String nCFe, String dEmi, String cUF, String cNPJ) {
                    this.tpAmb = tpAmb;
                    this.cNF = cNF;
                    this.hEmi = hEmi;
                    this.nserieSAT = nserieSAT;
                    this.assinaturaQRCODE = assinaturaQRCODE;
                    this.signAC = signAC;
                    this.mod = mod;
                    this.cDV = cDV;
                    this.numeroCaixa = numeroCaixa;
                    this.nCFe = nCFe;
                    this.dEmi = dEmi;
                    this.cUF = cUF;
                    this.cNPJ = cNPJ;
                }
            }

            /**
             * Issuer section: six text values plus one nested enderEmit, which sits third in the
             * constructor, between xNome and indRatISSQN.
             */
            public class emit {
                public String cRegTribISSQN;
                public String xNome;
                public enderEmit enderEmit;
                public String indRatISSQN;
                public String cRegTrib;
                public String iE;
                public String CNPJ;

                public emit(String cRegTribISSQN, String xNome, enderEmit enderEmit,
                            String indRatISSQN, String cRegTrib, String iE, String CNPJ) {
                    this.cRegTribISSQN = cRegTribISSQN;
                    this.xNome = xNome;
                    this.enderEmit = enderEmit;
                    this.indRatISSQN = indRatISSQN;
                    this.cRegTrib = cRegTrib;
                    this.iE = iE;
                    this.CNPJ = CNPJ;
                }

                /**
                 * Issuer address with six text values; as an inner class of emit, it is created
                 * through an emit instance.
                 */
                public class enderEmit {

                    public String xCpl;
                    public String xLgr;
                    public String nro;
                    public String CEP;
                    public String xMun;
                    public String xBairro;

                    public enderEmit(String xCpl, String xLgr, String nro, String CEP,
                                     String xMun, String xBairro) {

                        this.xCpl = xCpl;
                        this.xLgr = xLgr;
                        this.nro = nro;
                        this.CEP = CEP;
                        this.xMun = xMun;
                        this.xBairro = xBairro;
                    }
                }
            }

            /**
             * One item of the document; infCFe keeps these in its det array, and nItem is text, so
             * item numbering is whatever the builder supplies.
             */
            public class det {

                public String nItem;
                public imposto imposto;
                public prod prod;

                public det(String nItem, imposto imposto, prod prod) {
                    this.nItem = nItem;
                    this.imposto = imposto;
                    this.prod = prod;
                }


                /**
                 * Groups three tax blocks per item, each a wrapper around a single inner block:
                 * PIS around PISAliq, COFINS around COFINSAliq and ICMS around ICMS00.
                 */
                public class imposto {

                    public PIS PIS;
                    public COFINS COFINS;
                    public ICMS ICMS;

                    public imposto(PIS PIS, COFINS COFINS, ICMS ICMS) {
                        this.PIS = PIS;
                        this.COFINS = COFINS;
                        this.ICMS = ICMS;
                    }

                    public class PIS {

                        /**
                         * PIS holds exactly one PISAliq, with no slot for any other kind of block.
                         */
                        public PISAliq PISAliq;

                        public PIS(PISAliq PISAliq) {
                            this.PISAliq = PISAliq;
                        }

                        public class PISAliq {

                            public String vPIS;
                            public String pPIS;
                            public String CST;
                            public String vBC;

                            /**
                             * Parameter order is vPIS, pPIS, CST, vBC, while COFINSAliq takes CST
                             * first; check positions when filling both.
                             */
                            public PISAliq(String vPIS, String pPIS, String CST, String vBC){
                                this.vPIS = vPIS;
                                this.pPIS = pPIS;
                                this.CST = CST;
                                this.vBC = vBC;
                            }
                        }
                    }

                    public class COFINS {

                        public COFINSAliq COFINSAliq;

                        public COFINS(COFINSAliq COFINSAliq) {
                            this.COFINSAliq = COFINSAliq;
                        }

                        public class COFINSAliq {

                            public String CST;
                            public String vCOFINS;
                            public String pCOFINS;
                            public String vBC;

                            /**
                             * Takes CST first, unlike PISAliq, which takes it third.
                             */
                            public COFINSAliq(String CST, String vCOFINS, String pCOFINS, String vBC) {

                                this.CST = CST;
                                this.vCOFINS = vCOFINS;
                                this.pCOFINS = pCOFINS;
                                this.vBC = vBC;
                            }
                        }
                    }

                    public class ICMS {

                        /**
                         * The field is iCMS00 with a lower-case i while its type is ICMS00, unlike
                         * PIS and COFINS, whose fields match their type names.
                         */
                        public ICMS00 iCMS00;

                        public ICMS(ICMS00 iCMS00){
                            this.iCMS00 = iCMS00;
                        }

                        public class ICMS00{

                            public String CST;
                            public String pICMS;
                            public String Orig;
                            public String vICMS;

                            public ICMS00(String CST, String pICMS, String orig, String vICMS) {
                                this.CST = CST;
                                this.pICMS = pICMS;
                                // The field is Orig and the parameter is orig, so the bare
                                // assignment targets the field.
                                Orig = orig;
                                this.vICMS = vICMS;
                            }
                        }
                    }
                }

                /**
                 * Product line with eleven text values; quantities and amounts stay exactly as
                 * supplied, so their format is set entirely by whoever builds the object.
                 */
                public class prod {

                    public String indRegra;
                    public String vUnCom;
                    public String uCom;
                    public String vDesc;
                    public String CFOP;
                    public String NCM;
                    public String xProd;
                    public String cProd;
                    public String vProd;
                    public String qCom;
                    public String vItem;

                    public prod(String indRegra, String vUnCom, String uCom, String vDesc, String CFOP, String NCM, String xProd,
                                String cProd, String vProd, String qCom, String vItem) {

                        this.indRegra = indRegra;
                        this.vUnCom = vUnCom;
                        this.uCom = uCom;
                        this.vDesc = vDesc;
                        this.CFOP = CFOP;
                        this.NCM = NCM;
                        this.xProd = xProd;
                        this.cProd = cProd;
                        this.vProd = vProd;
                        this.qCom = qCom;
                        this.vItem = vItem;
                    }
                }
            }

            /**
             * Totals: two text amounts around one ICMSTot block, in constructor order
             * vCFeLei12741, iCMSTot, vCFe. Nothing here sums the det items, so the totals are
             * whatever values are passed in.
             */
            public class total {

                public String vCFeLei12741;
                public ICMSTot iCMSTot;
                public String vCFe;

                public total(String vCFeLei12741, ICMSTot iCMSTot, String vCFe) {

                    this.vCFeLei12741 = vCFeLei12741;
                    this.iCMSTot = iCMSTot;
                    this.vCFe = vCFe;
                }

                /**
                 * Eight text totals, taken by the constructor in field declaration order.
                 */
                public class ICMSTot {

                    public String vDesc;
                    public String vPISST;
                    public String vCOFINS;
                    public String vICMS;
                    public String vProd;
                    public String vOutro;
                    public String vPIS;
                    public String vCOFINSST;

                    public ICMSTot(String vDesc, String vPISST, String vCOFINS, String vICMS, String vProd,
                                   String vOutro, String vPIS, String vCOFINSST){

                        this.vDesc = vDesc;
                        this.vPISST  = vPISST ;
                        this.vCOFINS = vCOFINS;
                        this.vICMS = vICMS;
                        this.vProd = vProd;
                        this.vOutro = vOutro;
                        this.vPIS = vPIS;
                        this.vCOFINSST = vCOFINSST;

                    }
                }
            }

            /**
             * Payment section with a single MP rather than an array, so only one MP entry can be
             * held.
             */
            public class pgto {

                public String vTroco;
                public MP MP;

                public pgto(String vTroco, MP MP) {
                    this.vTroco = vTroco;
                    this.MP = MP;
                }

                /**
                 * Two text values, taken in the order vMP, cMP.
                 */
                public class MP {

                    public String vMP;
                    public String cMP;

                    public MP(String vMP, String cMP) {
                        this.vMP = vMP;
                        this.cMP = cMP;
                    }
                }
            }

            /**
             * Additional information: one obsFisco block and a free text infCpl.
             */
            public class infAdic {

                public obsFisco obsFisco;
                public String infCpl;

                public infAdic(obsFisco obsFisco, String infCpl) {
                    this.obsFisco = obsFisco;
                    this.infCpl = infCpl;
                }

                /**
                 * Holds one xCampo and xTexto pair; infAdic has room for only one such pair.
                 */
                public class obsFisco {

                    public String xCampo;
                    public String xTexto;

                    public obsFisco(String xCampo, String xTexto) {
                        this.xCampo = xCampo;
                        this.xTexto = xTexto;
                    }
                }
            }
        }

        /**
         * Signature part, a sibling of infCFe inside CFe. Its field names start in lower case
         * while the type names start in upper case, so field and type names do not clash the way
         * they do in infCFe; xmlns is stored as an ordinary text field.
         */
        public class Signature {

            public KeyInfo keyInfo;
            public String signatureValue;
            public SignedInfo signedInfo;
            public String xmlns;

            /**
             * Constructor order is keyInfo, signatureValue, signedInfo, xmlns, which differs from
             * the order the SignedInfo children are taken in.
             */
            public Signature(KeyInfo keyInfo, String signatureValue, SignedInfo signedInfo, String xmlns) {
                this.keyInfo = keyInfo;
                this.signatureValue = signatureValue;
                this.signedInfo = signedInfo;
                this.xmlns = xmlns;
            }


            /**
             * Wraps one X509Data, which in turn holds the certificate as a single String.
             */
            public class KeyInfo {

                public X509Data x509Data;

                public KeyInfo(X509Data x509Data) {
                    this.x509Data = x509Data;
                }

                public class X509Data {

                    public String x509Certificate;

                    public X509Data(String x509Certificate) {
                        this.x509Certificate = x509Certificate;
                    }
                }
            }

            /**
             * Groups three parts, taken by the constructor in the order CanonicalizationMethod,
             * Reference, SignatureMethod.
             */
            public class SignedInfo {

                public CanonicalizationMethod canonicalizationMethod;
                public Reference reference;
                public SignatureMethod signatureMethod;

                public SignedInfo(CanonicalizationMethod canonicalizationMethod, Reference reference, SignatureMethod signatureMethod) {
                    this.canonicalizationMethod = canonicalizationMethod;
                    this.reference = reference;
                    this.signatureMethod = signatureMethod;
                }

                public class CanonicalizationMethod {

                    public String algorithm;

                    public CanonicalizationMethod(String algorithm) {
                        this.algorithm = algorithm;
                    }
                }

                /**
                 * Describes one reference: its Transforms, the digest value as text, a
                 * DigestMethod and uRI; the constructor takes uRI last.
                 */
                public class Reference {

                    public Transforms transforms;
                    public String digestValue;
                    public DigestMethod digestMethod;

                    public String uRI;

                    public Reference(Transforms transforms, String digestValue, DigestMethod digestMethod, String uRI) {
                        this.transforms = transforms;
                        this.digestValue = digestValue;
                        this.digestMethod = digestMethod;
                        this.uRI = uRI;
                    }

                    public class Transforms {

                        /**
                         * The array reference is stored as given, with no check for null or empty.
                         */
                        public Transform[] transform;

                        public Transforms(Transform[] transform) {
                            this.transform = transform;
                        }

                        public class Transform {

                            public String algorithm;

                            public Transform(String algorithm) {
                                this.algorithm = algorithm;
                            }
                        }
                    }

                    /**
                     * Like CanonicalizationMethod, SignatureMethod and Transform, this holds only
                     * an algorithm String.
                     */
                    public class DigestMethod {

                        public String algorithm;

                        public DigestMethod(String algorithm) {
                            this.algorithm = algorithm;
                        }
                    }
                }

                public class SignatureMethod {

                    public String algorithm;

                    public SignatureMethod(String algorithm) {
                        this.algorithm = algorithm;
                    }
                }
            }
        }

    }
}
