/*
 * Holds one receipt as a tree of inner classes whose leaves are all strings. There is no logic
 * beyond constructors that copy their arguments into public fields. Amounts, codes and dates stay
 * as text, so nothing is parsed, rounded or checked, and null is stored as given. Every nested
 * type is a non-static inner class, so a child can only be created from an existing parent
 * instance, as in root.new CFe(...). Most parent constructors take their children as arguments, so
 * one workable order is to create the parent with null children, build each child from it, then
 * assign the public fields.
 */
package br.com.lorsavan.tabvarejo.dm;

/**
 * Root holder. The no-argument constructor leaves CFe null so that the root can exist first and
 * serve as the enclosing instance for a new CFe.
 */
public class CfeSAT {
        public CfeSAT(){
        }
        /**
         * In an expression, the unqualified name CFe refers to the field declared below, not to
         * the inner type, so this line assigns the field.
         */
        public CfeSAT(CfeSAT.CFe cfe) {
        CFe = cfe;
        }
    /**
     * Null until the second constructor or a direct assignment sets it; every other object in the
     * tree hangs off this field.
     */
    public CFe CFe;

    /**
     * Each CFe keeps a hidden reference to the CfeSAT it was created from, and it can only be
     * built through one, as in root.new CFe(info, sig).
     */
    public class CFe {
        /**
         * infCFe and Signature are themselves inner to CFe and need a CFe to exist before they can
         * be built. Passing nulls here and assigning the two fields afterwards is one order that
         * works.
         */
        public CFe(CFe.infCFe infCFe, CFe.Signature signature) {
            this.infCFe = infCFe;
            this.signature = signature;
        }
        public infCFe infCFe;
        public Signature signature;

        /**
         * Groups eleven parts: the Id and three version strings, then one object each for ide,
         * emit, dest, total, pgto and infAdic, and an array of det lines.
         */
        public class infCFe {
            public infCFe(String id, String versao, String versaoDadosEnt, String versaoSB, ide ide, emit emit, dest dest, det[] det, total total, pgto pgto, infAdic infAdic) {
                // There is no this. prefix because the parameter is spelled id in lower case, so
                // Id already names the field.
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

            public String Id;
            public String versao;
            public String versaoDadosEnt;
            public String versaoSB;
            public ide ide;
            public emit emit;
            public dest dest;
            /**
             * One det per line. The array is stored by reference, so later changes to its elements
             * show up here, and a null or empty array is accepted without any check.
             */
            public det[] det;
            public total total;
            public pgto pgto;
            public infAdic infAdic;

            /**
             * Thirteen string fields are assigned in parameter order. None is trimmed, formatted
             * or validated.
             */
            public class ide {
                public ide(String tpAmb, String cNF, String hEmi, String nserieSAT,
                    String assinaturaQRCODE, String signAC, String mod, String cDV, String numeroCaixa, String nCFe, String dEmi,
                    String cUF, String CNPJ) {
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

            /**
             * emit's constructor expects an enderEmit, but enderEmit is inner to emit and needs an
             * emit instance to be built, so the parent-first order applies here as well.
             */
            public class emit {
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
                     * The parameters xcpl, cep and xmun are stored in xCpl, CEP and xMun; only the
                     * case differs. Positional order is xCpl, xLgr, nro, CEP, xMun, xBairro.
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

            public class dest {
                public dest(String CPF, String CNPJ, String xNome) {
                    this.CPF = CPF;
                    this.CNPJ = CNPJ;
                    this.xNome = xNome;
                }
                /**
                 * Field initializers run before the constructor body, and the constructor then
                 * assigns all three fields. After construction, each field holds the argument
                 * passed, null included, rather than "".
                 */
                public String CPF = "";
                public String CNPJ = "";
                public String xNome = "";

            }

            /**
             * One line of the sale: a number string nItem plus one imposto and one prod object.
             * Both must be built from a det instance.
             */
            public class det {
                public det(String ndItem, det.imposto imposto, det.prod prod) {
                    // The parameter ndItem is stored in the field nItem.
                    this.nItem = ndItem;
                    this.imposto = imposto;
                    this.prod = prod;
                }

                public String nItem;
                public det.imposto imposto;
                public det.prod prod;

                /**
                 * Holds exactly one PIS, one COFINS and one ICMS object, each wrapping a single
                 * four-string group. No other variant has a slot.
                 */
                public class imposto {
                    public imposto(PIS pis, COFINS cofins, ICMS icms) {
                        this.PIS = pis;
                        this.COFINS = cofins;
                        this.ICMS = icms;
                    }

                    public PIS PIS;
                    public COFINS COFINS;
                    public ICMS ICMS;

                    /**
                     * Adds one level of nesting around PISAliq and nothing else.
                     */
                    public class PIS {
                        public PIS(PISAliq pisaliq) {
                            this.PISAliq = pisaliq;
                        }

                        public PISAliq PISAliq;

                        public class PISAliq {
                            /**
                             * The four strings are kept as given. No check ties vPIS to vBC and
                             * pPIS, so any arithmetic between them is the caller's job.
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
                        public COFINS(COFINSAliq cofinsaliq) {
                            this.COFINSAliq = cofinsaliq;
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
                        public ICMS(ICMS00 ICMS00) {
                            this.iCMS00 = ICMS00;
                        }

                        /**
                         * The field is spelled iCMS00 with a lower-case i, unlike the type ICMS00,
                         * and code reading it must use that spelling.
                         */
                        public ICMS00 iCMS00;

                        public class ICMS00 {
                            public ICMS00(String CST, String pICMS, String orig, String vICMS) {
                                this.CST = CST;
                                this.pICMS = pICMS;
                                this.Orig = orig;
                                this.vICMS = vICMS;
                            }

                            public String CST;
                            public String pICMS;
                            public String Orig;
                            public String vICMS;
                        }
                    }
                }

                /**
                 * Amounts and quantities are strings. A caller passing qCom "2" and vUnCom "5.00"
                 * gets no computed vProd; vProd and vItem are stored exactly as passed.
                 */
                public class prod {
                    /**
                     * There are twelve parameters. vRatDesc comes last in the list but is assigned
                     * fourth, and cPRod is stored in cProd.
                     */
                    public prod(String indRegra, String vUnCom, String uCom, String vDesc, String CFOP, String NCM,
                                String xProd, String cPRod, String vProd, String qCom, String vItem, String vRatDesc) {
                        this.indRegra = indRegra;
                        this.vUnCom = vUnCom;
                        this.uCom = uCom;
                        this.vDesc = vDesc;
                        this.vRatDesc = vRatDesc;
                        this.CFOP = CFOP;
                        this.NCM = NCM;
                        this.xProd = xProd;
                        this.cProd = cPRod;
                        this.vProd = vProd;
                        this.qCom = qCom;
                        this.vItem = vItem;
                    }

                    /**
                     * Initializers run first. vDesc and vRatDesc are then replaced by the
                     * arguments, null included, while vRatAcr and vOutro, which no parameter sets,
                     * keep "0.00" unless assigned directly.
                     */
                    public String vDesc = "0.00";
                    public String vRatDesc = "0.00";
                    public String vRatAcr = "0.00";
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
             * vCFe and vCFeLei12741 are taken as given; nothing sums the det lines to compare them
             * with these totals.
             */
            public class total {
                public total(String vCfeLei12741, total.ICMSTot icmstot, String vcfe) {
                    this.vCFeLei12741 = vCfeLei12741;
                    this.ICMSTot = icmstot;
                    this.vCFe = vcfe;
                }

                /**
                 * This is not a constructor parameter, so it stays null unless assigned after
                 * construction, for example t.DescAcrEntr = t.new DescAcrEntr("1.00", "0.00").
                 */
                public total.DescAcrEntr DescAcrEntr;
                public String vCFeLei12741;
                public total.ICMSTot ICMSTot;
                public String vCFe;

                public class ICMSTot {
                    /**
                     * The positional order is vDesc, vPISST, vCOFINS, vICMS, vProd, vOutro, vPIS,
                     * vCOFINSST. Because all eight are strings, a swapped argument still compiles.
                     */
                    public ICMSTot(String vDesc, String vPISST, String vCOFINS, String vICMS, String vProd,
                                   String vOutro, String vPIS, String vCOFINSST) {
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

                public class DescAcrEntr {
                    public DescAcrEntr(String vDescSubtot, String vAcresSubtot) {
                        this.vDescSubtot = vDescSubtot;
                        this.vAcresSubtot = vAcresSubtot;
                    }

                    public String vDescSubtot;
                    public String vAcresSubtot;
                }
            }

            public class pgto {
                /**
                 * Stores vTroco and an array of MP pairs (vMP, cMP) by reference. A null or
                 * zero-length array is accepted, and nothing checks that the vMP values relate to
                 * vTroco.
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
                 * The parameter infCPL is stored in the field infCpl.
                 */
                public infAdic(infCFe.infAdic.obsFisco obsFisco, String infCPL) {
                    this.obsFisco = obsFisco;
                    this.infCpl = infCPL;
                }

                public infCFe.infAdic.obsFisco obsFisco;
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

        /**
         * keyInfo leads to x509Data.x509Certificate, and signedInfo leads to three algorithm
         * holders and one Reference. signatureValue and xmlns are plain strings.
         */
        public class Signature {
            public Signature(Signature.KeyInfo keyInfo, String signatureValue, Signature.SignedInfo signedInfo, String xmlns) {
                this.keyInfo = keyInfo;
                this.signatureValue = signatureValue;
                this.signedInfo = signedInfo;
                this.xmlns = xmlns;
            }

            public Signature.KeyInfo keyInfo;
            public String signatureValue;
            public Signature.SignedInfo signedInfo;
            public String xmlns;

            public class KeyInfo {
                public KeyInfo(Signature.KeyInfo.X509Data x509Data) {
                    this.x509Data = x509Data;
                }

                public Signature.KeyInfo.X509Data x509Data;

                public class X509Data {
                    public X509Data(String x509Certificate) {
                        this.x509Certificate = x509Certificate;
                    }

                    public String x509Certificate;
                }
            }

            /**
             * Holds a single Reference rather than an array, so only one referenced item can be
             * represented.
             */
            public class SignedInfo {
                public SignedInfo(Signature.SignedInfo.CanonicalizationMethod canonicalizationMethod,
                                  Signature.SignedInfo.Reference reference,
                                  Signature.SignedInfo.SignatureMethod signatureMethod) {
                    this.canonicalizationMethod = canonicalizationMethod;
                    this.reference = reference;
                    this.signatureMethod = signatureMethod;
                }

                public Signature.SignedInfo.CanonicalizationMethod canonicalizationMethod;
                public Signature.SignedInfo.Reference reference;
                public Signature.SignedInfo.SignatureMethod signatureMethod;

                public class CanonicalizationMethod {
                    public CanonicalizationMethod(String algorithm) {
                        this.algorithm = algorithm;
                    }

                    public String algorithm;
                }

                public class Reference {
                    /**
                     * The parameters transfoms and URI are stored in the fields transforms and
                     * uRI, the latter with a lower-case u.
                     */
                    public Reference(Signature.SignedInfo.Reference.Transforms transfoms,
                                     String digestValue,
                                     Signature.SignedInfo.Reference.DigestMethod digestMethod, String URI) {
                        this.transforms = transfoms;
                        this.digestValue = digestValue;
                        this.digestMethod = digestMethod;
                        this.uRI = URI;
                    }

                    public Signature.SignedInfo.Reference.Transforms transforms;
                    public String digestValue;
                    public Signature.SignedInfo.Reference.DigestMethod digestMethod;
                    public String uRI;

                    public class Transforms {
                        /**
                         * This is the only array in the signature branch. Each Transform holds one
                         * algorithm string, and the array's order is the only ordering kept.
                         */
                        public Transforms(Signature.SignedInfo.Reference.Transforms.Transform[] transform) {
                            this.transform = transform;
                        }

                        public Signature.SignedInfo.Reference.Transforms.Transform[] transform;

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
