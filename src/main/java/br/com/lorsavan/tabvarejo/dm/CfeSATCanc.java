/*
 * Holds a cancellation receipt as an inner-class tree of string leaves, built like CfeSAT with
 * constructors that only copy arguments. The two trees share no types: CfeSATCanc.CFeCanc.infCFe
 * and CfeSAT.CFe.infCFe are unrelated classes, so values move between them only field by field.
 * Here, dest is a plain string Dest, prod takes eleven arguments and has no vRatDesc or vRatAcr,
 * and total has no DescAcrEntr. Each child type is inner and needs an existing parent instance,
 * while most parents take their children as constructor arguments.
 */
package br.com.lorsavan.tabvarejo.dm;

public class CfeSATCanc{
    /**
     * The no-argument constructor leaves CFeCanc null and lets the root act as the enclosing
     * instance for root.new CFeCanc(...).
     */
    public CfeSATCanc(){
    }
    public CfeSATCanc(CfeSATCanc.CFeCanc cfeCanc) {
        // Stores the reference as given, null included.
        this.CFeCanc = cfeCanc;
    }

    public CFeCanc CFeCanc;

    public class CFeCanc {
        /**
         * infCFe and Signature are inner to CFeCanc and can only be created from a CFeCanc
         * instance. One order that works is to pass nulls here and assign the two public fields
         * afterwards.
         */
        public CFeCanc(infCFe infCFe, Signature signature) {
            this.infCFe = infCFe;
            this.signature = signature;
        }

        public infCFe infCFe;
        public Signature signature;

        public class infCFe {

            /**
             * Also takes eleven arguments, but the seventh is a plain String stored in Dest with a
             * capital D rather than a nested object.
             */
            public infCFe(String id, String versao, String versaoDadosEnt, String versaoSB, ide ide, emit emit, String dest, det[] det, total total, pgto pgto, infAdic infAdic) {
                Id = id;
                this.versao = versao;
                this.versaoDadosEnt = versaoDadosEnt;
                this.versaoSB = versaoSB;
                this.ide = ide;
                this.emit = emit;
                Dest = dest;
                this.det = det;
                this.total = total;
                this.pgto = pgto;
                this.infAdic = infAdic;
            }

            public String Id;
            public String versao;
            public String versaoDadosEnt;
            public String versaoSB;
            public ide ide;
            public emit emit;
            /**
             * Capitalised, unlike the other fields here. Code reading it must use that spelling,
             * and the string carries no CPF, CNPJ or xNome breakdown.
             */
            public String Dest;
            /**
             * The item array is kept by reference; null and zero length are both accepted.
             */
            public det[] det;
            public total total;
            public pgto pgto;
            public infAdic infAdic;

            public class ide {
                /**
                 * Thirteen strings are assigned in parameter order with no checks.
                 */
                public ide(String tpAmb, String cNF, String hEmi, String nserieSAT, String assinaturaQRCODE, String signAC, String mod, String cDV, String numeroCaixa, String nCFe, String dEmi, String cUF, String CNPJ) {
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
                    this.CNPJ = CNPJ;
                }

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
                public String CNPJ;
            }

            public class emit {
                /**
                 * emit needs its enderEmit as an argument, yet enderEmit is inner to emit and must
                 * be built from an emit instance.
                 */
                public emit(String cRegTribISSQN, String xNome, enderEmit enderEmit, String indRatISSQN,
                            String cRegTrib, String IE, String CNPJ) {
                    this.cRegTribISSQN = cRegTribISSQN;
                    this.xNome = xNome;
                    this.enderEmit = enderEmit;
                    this.indRatISSQN = indRatISSQN;
                    this.cRegTrib = cRegTrib;
                    this.IE = IE;
                    this.CNPJ = CNPJ;
                }

                public String cRegTribISSQN;
                public String xNome;
                public enderEmit enderEmit;
                public String indRatISSQN;
                public String cRegTrib;
                public String IE;
                public String CNPJ;

                public class enderEmit {
                    /**
                     * The parameters xcpl, cep and xmun are stored in xCpl, CEP and xMun.
                     */
                    public enderEmit(String xcpl, String xLgr, String nro, String cep, String xmun, String xBairro) {
                        this.xCpl = xcpl;
                        this.xLgr = xLgr;
                        this.nro = nro;
                        this.CEP = cep;
                        this.xMun = xmun;
                        this.xBairro = xBairro;
                    }

                    public String xCpl;
                    public String xLgr;
                    public String nro;
                    public String CEP;
                    public String xMun;
                    public String xBairro;
                }
            }

            public class det {
                /**
                 * The parameter ndItem is stored in nItem. imposto and prod are inner types built
                 * from a det instance.
                 */
                public det(String ndItem, det.imposto imposto, det.prod prod) {
                    this.nItem = ndItem;
                    this.imposto = imposto;
                    this.prod = prod;
                }

                public String nItem;
                public det.imposto imposto;
                public det.prod prod;

                public class imposto {
                    /**
                     * Holds exactly one PIS, one COFINS and one ICMS group per line.
                     */
                    public imposto(PIS pis, COFINS cofins, ICMS icms) {
                        this.PIS = pis;
                        this.COFINS = cofins;
                        this.ICMS = icms;
                    }

                    public PIS PIS;
                    public COFINS COFINS;
                    public ICMS ICMS;

                    public class PIS {
                        public PIS(PISAliq pisAliq) {
                            this.PISAliq = pisAliq;
                        }

                        public PISAliq PISAliq;

                        public class PISAliq {
                            /**
                             * Four strings are stored as passed; no value is computed from vBC and
                             * pPIS.
                             */
                            public PISAliq(String vPIS, String pPIS, String CST, String vBC) {
                                this.vPIS = vPIS;
                                this.pPIS = pPIS;
                                this.CST = CST;
                                this.vBC = vBC;
                            }

                            public String vPIS;
                            public String pPIS;
                            public String CST;
                            public String vBC;
                        }

                    }

                    public class COFINS {
                        /**
                         * The parameter named cofins fills the COFINSAliq field.
                         */
                        public COFINS(COFINSAliq cofins) {
                            this.COFINSAliq = cofins;
                        }

                        public COFINSAliq COFINSAliq;

                        public class COFINSAliq {
                            public COFINSAliq(String CST, String vCOFINS, String pCOFINS, String vBC) {
                                this.CST = CST;
                                this.vCOFINS = vCOFINS;
                                this.pCOFINS = pCOFINS;
                                this.vBC = vBC;
                            }

                            public String CST;
                            public String vCOFINS;
                            public String pCOFINS;
                            public String vBC;
                        }
                    }

                    public class ICMS {
                        public ICMS(ICMS00 icms00) {
                            this.iCMS00 = icms00;
                        }

                        /**
                         * The field is spelled iCMS00 with a lower-case i.
                         */
                        public ICMS00 iCMS00;

                        public class ICMS00 {
                            public ICMS00(String CST, String pICMS, String orig, String vICMS) {
                                this.CST = CST;
                                this.pICMS = pICMS;
                                // No this. prefix is needed because the parameter is the
                                // lower-case orig, so Orig already names the field.
                                Orig = orig;
                                this.vICMS = vICMS;
                            }

                            public String CST;
                            public String pICMS;
                            public String Orig;
                            public String vICMS;
                        }
                    }
                }

                public class prod {
                    /**
                     * Takes eleven parameters. The order runs indRegra, vUnCom, uCom, vDesc, CFOP,
                     * NCM, xProd, cPRod, vProd, qCom, vItem, and cPRod lands in cProd.
                     */
                    public prod(String indRegra, String vUnCom, String uCom, String vDesc, String CFOP, String NCM, String xProd, String cPRod, String vProd, String qCom, String vItem) {
                        this.indRegra = indRegra;
                        this.vUnCom = vUnCom;
                        this.uCom = uCom;
                        this.vDesc = vDesc;
                        this.CFOP = CFOP;
                        this.NCM = NCM;
                        this.xProd = xProd;
                        this.cProd = cPRod;
                        this.vProd = vProd;
                        this.qCom = qCom;
                        this.vItem = vItem;
                    }

                    /**
                     * The "0.00" initializer on vDesc is replaced by the constructor argument,
                     * null included. vOutro keeps "0.00" because no parameter sets it.
                     */
                    public String vDesc = "0.00";
                    public String vOutro = "0.00";
                    public String indRegra;
                    public String vUnCom;
                    public String uCom;
                    public String CFOP;
                    public String NCM;
                    public String xProd;
                    public String cProd;
                    public String vProd;
                    public String qCom;
                    public String vItem;
                }
            }

            /**
             * Has only vCFeLei12741, ICMSTot and vCFe, all stored as passed, with no DescAcrEntr
             * member.
             */
            public class total {

                public total(String vCfeLei12741, total.ICMSTot icmstot, String vcfe) {
                    this.vCFeLei12741 = vCfeLei12741;
                    this.ICMSTot = icmstot;
                    this.vCFe = vcfe;
                }

                public String vCFeLei12741;
                public total.ICMSTot ICMSTot;
                public String vCFe;

                public class ICMSTot {
                    /**
                     * The positional order is vDesc, vPISST, vCOFINS, vICMS, vProd, vOutro, vPIS,
                     * vCOFINSST. Nothing adds up the line values into these fields.
                     */
                    public ICMSTot(String vDesc, String vPISST, String vCOFINS, String vICMS, String vProd, String vOutro, String vPIS, String vCOFINSST) {
                        this.vDesc = vDesc;
                        this.vPISST = vPISST;
                        this.vCOFINS = vCOFINS;
                        this.vICMS = vICMS;
                        this.vProd = vProd;
                        this.vOutro = vOutro;
                        this.vPIS = vPIS;
                        this.vCOFINSST = vCOFINSST;
                    }

                    public String vDesc;
                    public String vPISST;
                    public String vCOFINS;
                    public String vICMS;
                    public String vProd;
                    public String vOutro;
                    public String vPIS;
                    public String vCOFINSST;
                }
            }

            public class pgto {
                /**
                 * Stores vTroco plus an MP array by reference. There is no check on the array's
                 * length or on whether the vMP values add up.
                 */
                public pgto(String vTroco, pgto.MP[] mp) {
                    this.vTroco = vTroco;
                    this.MP = mp;
                }

                public String vTroco;
                public pgto.MP[] MP;

                public class MP {
                    public MP(String vMP, String cMP) {
                        this.vMP = vMP;
                        this.cMP = cMP;
                    }

                    public String vMP;
                    public String cMP;

                }
            }

            public class infAdic {
                /**
                 * The parameter infCPL is stored in infCpl.
                 */
                public infAdic(obsFisco obsFisco, String infCPL) {
                    this.obsFisco = obsFisco;
                    this.infCpl = infCPL;
                }

                public obsFisco obsFisco;
                public String infCpl;

                public class obsFisco {
                    public obsFisco(String xcampo, String xTexto) {
                        this.xCampo = xcampo;
                        this.xTexto = xTexto;
                    }

                    public String xCampo;
                    public String xTexto;
                }
            }

        }

        public class Signature {
            /**
             * KeyInfo, SignedInfo and their nested types resolve by simple name because they are
             * all inner to this Signature.
             */
            public Signature(KeyInfo keyInfo, String signatureValue, SignedInfo signedInfo, String xmlns) {
                this.keyInfo = keyInfo;
                this.signatureValue = signatureValue;
                this.signedInfo = signedInfo;
                this.xmlns = xmlns;
            }

            public KeyInfo keyInfo;
            public String signatureValue;
            public SignedInfo signedInfo;
            public String xmlns;

            public class KeyInfo {
                public KeyInfo(X509Data x509Data) {
                    this.x509Data = x509Data;
                }

                public X509Data x509Data;

                public class X509Data {
                    public X509Data(String x509Certificate) {
                        this.x509Certificate = x509Certificate;
                    }

                    public String x509Certificate;

                }

            }

            public class SignedInfo {
                /**
                 * Takes one Reference, so only one referenced item is held.
                 */
                public SignedInfo(CanonicalizationMethod canonicalizationMethod, Reference reference, SignatureMethod signatureMethod) {
                    this.canonicalizationMethod = canonicalizationMethod;
                    this.reference = reference;
                    this.signatureMethod = signatureMethod;
                }

                public CanonicalizationMethod canonicalizationMethod;
                public Reference reference;
                public SignatureMethod signatureMethod;

                public class CanonicalizationMethod {
                    public CanonicalizationMethod(String algorithm) {
                        this.algorithm = algorithm;
                    }

                    public String algorithm;
                }

                public class Reference {
                    /**
                     * The parameters transfoms and URI are stored in transforms and uRI.
                     */
                    public Reference(Reference.Transforms transfoms, String digestValue, Reference.DigestMethod digestMethod, String URI) {
                        this.transforms = transfoms;
                        this.digestValue = digestValue;
                        this.digestMethod = digestMethod;
                        this.uRI = URI;
                    }

                    public Reference.Transforms transforms;
                    public String digestValue;
                    public Reference.DigestMethod digestMethod;
                    public String uRI;

                    public class Transforms {
                        /**
                         * The Transform array is kept by reference, and each element holds one
                         * algorithm string.
                         */
                        public Transforms(Reference.Transforms.Transform[] transform) {
                            this.transform = transform;
                        }

                        public Reference.Transforms.Transform[] transform;

                        public class Transform {
                            public Transform(String algorithm) {
                                this.algorithm = algorithm;
                            }

                            public String algorithm;
                        }
                    }

                    public class DigestMethod {
                        public DigestMethod(String algorithm) {
                            this.algorithm = algorithm;
                        }

                        public String algorithm;
                    }
                }

                public class SignatureMethod {
                    public SignatureMethod(String algorithm) {
                        this.algorithm = algorithm;
                    }

                    public String algorithm;
                }
            }
        }


    }

}
