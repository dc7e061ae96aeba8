/*
 * Holds a fiscal-document tree as public fields in nested classes and turns it into JSON with Gson
 * through toJson, which serializes the root object and logs the text. Every nested class is a
 * non-static inner class, so it can only be created from an instance of its enclosing class, e.g.
 * nfce.new nfeProc(...). That forces a top-down build from NFCe down to leaf types such as
 * PISAliq. Gson takes JSON keys from field names by default and no annotation here renames them,
 * so each field name, including its letter case, is an output key.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Root object serialized by toJson; its only field becomes the single top-level key of the JSON.
 */
public class NFCe {

    /**
     * When this is null, default Gson skips null fields, so toJson returns {}.
     */
    public nfeProc nfeProc;


    /**
     * The argument, being an inner class, had to be created through some NFCe instance; Java does
     * not require it to be this one.
     */
    public NFCe(nfeProc nfeProc) {

        this.nfeProc = nfeProc;

    }

    /**
     * Leaves nfeProc null; callers typically need an NFCe first to serve as the enclosing instance
     * for nfeProc, then assign the public field directly.
     */
    public NFCe() {
    }

    public String toJson() {

        Gson gson = new Gson();
        String json = "";

        // Appending to an empty string leaves the Gson output unchanged.
        json = json + gson.toJson(this);

        // The full document, including Signature and protNFe contents, goes to the Android info
        // log before being returned.
        Log.i("NFCe Json ", "NFCe Json " + json);
        return json;
    }

    /**
     * Its only constructor takes NFe and protNFe, yet those inner classes can only be created from
     * an existing nfeProc. Callers therefore need some nfeProc instance, for example one built
     * with null arguments, to act as the enclosing instance before calling this constructor.
     */
    public class nfeProc {

        public NFe NFe;
        public protNFe protNFe;

        public nfeProc(NFe NFe, protNFe protNFe) {

            this.NFe = NFe;
            this.protNFe = protNFe;

        }

        /**
         * The same enclosing-instance order applies here: infNFe, infNFeSupl and Signature are
         * created from an NFe instance, while this constructor asks for all three.
         */
        public class NFe {

            public infNFe infNFe;
            public infNFeSupl infNFeSupl;
            public Signature Signature;

            public NFe(infNFe infNFe, infNFeSupl infNFeSupl, Signature signature) {

                this.infNFe = infNFe;
                this.infNFeSupl = infNFeSupl;
                // No this. is needed because the parameter is spelled signature in lowercase, so
                // it does not shadow the field Signature, whose capital S is also its JSON key.
                Signature = signature;

            }

            /**
             * Main body of the document. det serializes as a JSON array with one element per line
             * item, while Transp is a plain String rather than a nested object.
             */
            public class infNFe {

                /**
                 * Written under the key Id, with a capital I.
                 */
                public String Id;
                public String versao;
                public ide ide;
                public emit emit;
                public dest dest;
                public det[] det;
                public total total;
                public String Transp;
                public pag pag;
                public infAdic infAdic;

                public infNFe(String id,
                              String versao,
                              ide ide,
                              emit emit,
                              dest dest,
                              det[] det,
                              total total,
                              String transp,
                              pag pag,
                              infAdic infAdic) {
                    // Id and Transp are assigned without this. because their parameters differ
                    // only in case. Renaming a parameter to match the field would turn the line
                    // into a self-assignment and leave the field null.
                    Id = id;
                    this.versao = versao;
                    this.ide = ide;
                    this.emit = emit;
                    this.dest = dest;
                    this.det = det;
                    this.total = total;
                    Transp = transp;
                    this.pag = pag;
                    this.infAdic = infAdic;
                }

                /**
                 * Every header value is a String, so formats such as the dhEmi timestamp or
                 * zero-padded codes are written exactly as the caller supplies them.
                 */
                public class ide {

                    public String cUF;
                    public String cNF;
                    public String natOp;
                    public String indPag;
                    public String mod;
                    public String serie;
                    public String nNF;
                    public String dhEmi;
                    public String tpNF;
                    public String idDest;
                    public String cMunFG;
                    public String tpImp;
                    public String tpEmiss;
                    public String cDV;
                    public String tpAmb;
                    public String finNFe;
                    public String indFinal;
                    public String indPres;
                    public String procEmi;
                    public String verProc;

                    /**
                     * Takes twenty positional String parameters in the same order as the fields.
                     * Because they all share one type, a swapped pair still compiles and silently
                     * ends up under the wrong keys.
                     */
                    public ide(String cUF,
                               String cNF,
                               String natOp,
                               String indPag,
                               String mod,
                               String serie,
                               String nNF,
                               String dhEmi,
                               String tpNF,
                               String idDest,
                               String cMunFG,
                               String tpImp,
                               String tpEmiss,
                               String cDV,
                               String tpAmb,
                               String finNFe,
                               String indFinal,
                               String indPres,
                               String procEmi,
                               String verProc) {
                        this.cUF = cUF;
                        this.cNF = cNF;
                        this.natOp = natOp;
                        this.indPag = indPag;
                        this.mod = mod;
                        this.serie = serie;
                        this.nNF = nNF;
                        this.dhEmi = dhEmi;
                        this.tpNF = tpNF;
                        this.idDest = idDest;
                        this.cMunFG = cMunFG;
                        this.tpImp = tpImp;
                        this.tpEmiss = tpEmiss;
                        this.cDV = cDV;
                        this.tpAmb = tpAmb;
                        this.finNFe = finNFe;
                        this.indFinal = indFinal;
                        this.indPres = indPres;
                        this.procEmi = procEmi;
                        this.verProc = verProc;
                    }
                }

                /**
                 * enderEmit is an inner class of emit, so an emit instance must exist before the
                 * address can be built, even though emit's constructor asks for the address.
                 */
                public class emit {

                    public String CNPJ;
                    public String xNome;
                    public enderEmit enderEmit;
                    public String IE;
                    public String CRT;

                    public emit(String CNPJ, String xNome, enderEmit enderEmit, String IE, String CRT) {
                        this.CNPJ = CNPJ;
                        this.xNome = xNome;
                        this.enderEmit = enderEmit;
                        this.IE = IE;
                        this.CRT = CRT;
                    }

                    public class enderEmit {

                        public String xLgr;
                        public String nro;
                        public String xBairro;
                        public String cMun;
                        public String xMun;
                        public String UF;
                        public String CEP;

                        /**
                         * Takes seven positional Strings; UF and CEP keep their upper-case
                         * spelling as output keys.
                         */
                        public enderEmit(String xLgr, String nro, String xBairro, String cMun, String xMun, String UF, String CEP) {
                            this.xLgr = xLgr;
                            this.nro = nro;
                            this.xBairro = xBairro;
                            this.cMun = cMun;
                            this.xMun = xMun;
                            this.UF = UF;
                            this.CEP = CEP;
                        }
                    }

                }

                /**
                 * The empty-string initializers run first but are replaced by the constructor,
                 * which is the only one and sets all four fields. A null argument therefore leaves
                 * the field null, and default Gson omits that key instead of writing "".
                 */
                public class dest {

                    public String CPF = "";
                    public String CNPJ = "";
                    public String xNome = "";
                    public String indIEDest = "";

                    public dest(String CPF, String CNPJ, String xNome, String indIEDest) {
                        this.CPF = CPF;
                        this.CNPJ = CNPJ;
                        this.xNome = xNome;
                        this.indIEDest = indIEDest;
                    }

                }

                /**
                 * One line item; nItem is a String, so its numbering is whatever the caller
                 * passes, e.g. "1" for the first element of the det array.
                 */
                public class det {

                    public String nItem;
                    public imposto imposto;
                    public prod prod;
                    public String infAdProd;

                    public det(String nItem, imposto imposto, prod prod, String infAdProd) {
                        this.nItem = nItem;
                        this.imposto = imposto;
                        this.prod = prod;
                        this.infAdProd = infAdProd;
                    }

                    /**
                     * Each tax wraps a single fixed variant: PIS only PISAliq, COFINS only
                     * COFINSAliq, and ICMS only ICMS00. Any other variant cannot be expressed with
                     * these classes.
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

                            public PISAliq PISAliq;

                            public PIS(PISAliq PISAliq) {
                                this.PISAliq = PISAliq;
                            }

                            /**
                             * Values are preformatted Strings; for example, vBC "10.00" is written
                             * as the JSON string "10.00", not the number 10.0.
                             */
                            public class PISAliq {

                                public String vPIS;
                                public String pPIS;
                                public String CST;
                                public String vBC;

                                /**
                                 * The order is vPIS, pPIS, CST, vBC, which differs from
                                 * COFINSAliq's CST-first order, so the same argument list cannot
                                 * be reused for both.
                                 */
                                public PISAliq(String vPIS, String pPIS, String CST, String vBC) {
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
                                 * CST comes first here, unlike in PISAliq.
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
                             * The field is iCMS00 with a lowercase i, so the JSON key is iCMS00
                             * even though the class is ICMS00.
                             */
                            public ICMS00 iCMS00;

                            public ICMS(ICMS00 iCMS00) {
                                this.iCMS00 = iCMS00;
                            }

                            public class ICMS00 {

                                public String CST;
                                public String pICMS;
                                public String Orig;
                                public String vICMS;

                                public ICMS00(String CST, String pICMS, String orig, String vICMS) {
                                    this.CST = CST;
                                    this.pICMS = pICMS;
                                    // Orig keeps its capital O as both field and key; the
                                    // parameter is the lowercase orig, hence no this. on the
                                    // assignment.
                                    Orig = orig;
                                    this.vICMS = vICMS;
                                }
                            }
                        }
                    }

                    /**
                     * vOutro has no constructor parameter, so it stays "0.00" unless the public
                     * field is set directly. vDesc's "0.00" default, by contrast, is always
                     * replaced by the constructor argument.
                     */
                    public class prod {

                        public String indRegra;
                        public String vUnCom;
                        public String uCom;
                        public String vDesc = "0.00";
                        public String CFOP;
                        public String NCM;
                        public String xProd;
                        public String cProd;
                        public String vProd;
                        public String qCom;
                        public String vOutro = "0.00";
                        public String vItem;

                        /**
                         * Takes eleven positional Strings; vItem comes last, while vOutro,
                         * declared between qCom and vItem, is not taken at all.
                         */
                        public prod(String indRegra,
                                    String vUnCom,
                                    String uCom,
                                    String vDesc,
                                    String CFOP,
                                    String NCM,
                                    String xProd,
                                    String cProd,
                                    String vProd,
                                    String qCom,
                                    String vItem) {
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
                 * No constructor is declared, so ICMSTot has to be created through a total
                 * instance, as in t.new ICMSTot(...), and assigned to the public field.
                 */
                public class total {

                    public ICMSTot ICMSTot;

                    public class ICMSTot {

                        public String vBC;
                        public String vICMS;
                        public String vICMSDeson;
                        public String vBCST;
                        public String vST;
                        public String vProd;
                        public String vFrete;
                        public String vSeg;
                        public String vDesc;
                        public String vII;
                        public String vIPI;
                        public String vPIS;
                        public String vCOFINS;
                        public String vOutro;
                        public String vNF;
                        public String vTotTrib;

                        /**
                         * Takes sixteen positional Strings in field order. Totals such as vNF are
                         * stored as given text; nothing here derives them from the det items.
                         */
                        public ICMSTot(String vBC, String vICMS, String vICMSDeson, String vBCST, String vST, String vProd, String vFrete, String vSeg, String vDesc, String vII, String vIPI, String vPIS, String vCOFINS, String vOutro, String vNF, String vTotTrib) {
                            this.vBC = vBC;
                            this.vICMS = vICMS;
                            this.vICMSDeson = vICMSDeson;
                            this.vBCST = vBCST;
                            this.vST = vST;
                            this.vProd = vProd;
                            this.vFrete = vFrete;
                            this.vSeg = vSeg;
                            this.vDesc = vDesc;
                            this.vII = vII;
                            this.vIPI = vIPI;
                            this.vPIS = vPIS;
                            this.vCOFINS = vCOFINS;
                            this.vOutro = vOutro;
                            this.vNF = vNF;
                            this.vTotTrib = vTotTrib;
                        }
                    }
                }

                /**
                 * detPag serializes as a JSON array in element order. Its elements are inner
                 * objects of pag, so a pag must exist before the array can be filled, although
                 * this constructor asks for the array.
                 */
                public class pag {

                    public detPag[] detPag;

                    public pag(detPag[] detPag) {
                        this.detPag = detPag;
                    }

                    public class detPag {

                        public String tPag;
                        public String vPag;

                        public detPag(String tPag, String vPag) {
                            this.tPag = tPag;
                            this.vPag = vPag;
                        }
                    }
                }

                /**
                 * No constructor is declared; infCpl is set directly, and if it is left null
                 * default Gson writes this object as {}.
                 */
                public class infAdic {

                    public String infCpl;
                }

            }

            public class infNFeSupl {

                public String qrCode;

                public infNFeSupl(String qrCode) {
                    this.qrCode = qrCode;
                }
            }

            /**
             * Unlike the rest of the tree, these fields start in lowercase (signedInfo, keyInfo,
             * signatureValue) and are written under those exact spellings.
             */
            public class Signature {

                public SignedInfo signedInfo;
                public KeyInfo keyInfo;
                public String signatureValue;
                public String xmlns;

                /**
                 * Parameter order is keyInfo, signatureValue, signedInfo, xmlns, which differs
                 * from the field declaration order.
                 */
                public Signature(KeyInfo keyInfo, String signatureValue, SignedInfo signedInfo, String xmlns) {
                    this.keyInfo = keyInfo;
                    this.signatureValue = signatureValue;
                    this.signedInfo = signedInfo;
                    this.xmlns = xmlns;
                }

                /**
                 * X509Data is an inner class, so a KeyInfo must exist before the certificate
                 * holder it takes can be created.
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
                 * Its three parts are inner classes of SignedInfo, so one SignedInfo instance is
                 * needed to create them before this constructor can receive them.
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
                     * Transforms and DigestMethod follow the same enclosing-instance rule. The key
                     * for the URI field is uRI, with a lowercase u.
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
                             * Several Transform entries serialize as a JSON array in the order the
                             * caller places them.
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

        /**
         * Sibling of NFe inside nfeProc; its infProt is likewise created from a protNFe instance.
         */
        public class protNFe {

            public infProt infProt;

            public protNFe(infProt infProt) {
                this.infProt = infProt;
            }

            public class infProt {

                public String tpAmb;
                public String verAplic;
                public String chNFe;
                public String dhRecbto;
                public String nProt;
                public String digVal;
                public String cStat;
                public String xMotivo;

                /**
                 * Takes eight positional Strings in field order, each stored as given.
                 */
                public infProt(String tpAmb, String verAplic, String chNFe, String dhRecbto, String nProt, String digVal, String cStat, String xMotivo) {
                    this.tpAmb = tpAmb;
                    this.verAplic = verAplic;
                    this.chNFe = chNFe;
                    this.dhRecbto = dhRecbto;
                    this.nProt = nProt;
                    this.digVal = digVal;
                    this.cStat = cStat;
                    this.xMotivo = xMotivo;

                }
            }
        }
    }
}
