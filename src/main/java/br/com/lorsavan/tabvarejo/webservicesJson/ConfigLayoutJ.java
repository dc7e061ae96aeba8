/*
 * Holds layout and branding settings in public fields, all set by one constructor. Each field has
 * a getter, and only Codigo has a setter. Text fields, the CoresPDVJ array and the IsUnidade flag
 * are stored exactly as passed, with no checks.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public final class ConfigLayoutJ {

    public long Codigo;
    public String LogoHome, LogoTablet, Cor, NomePDV, NomeCloud, TermoAdesao, Avisos,
            Instrucoes, CodRef, LogoPDV, Icone, NomeAplicativo;
    public String FoneComercial = "", FoneSuporte = "", Email = "", Skype = "", Site = "", ImgCabecCupom = "";
    public boolean IsUnidade = false;
    /**
     * The array reference is stored as given, so changes the caller makes afterwards show here and
     * through getCoresPDV.
     */
    public CoresPDVJ[] CoresPDV;

    /**
     * Parameter order does not follow field declaration order: corespdv comes between site and
     * imgCabecCupom, and isUnidade is last. Most parameters are Strings, so a swapped pair still
     * compiles.
     */
    public ConfigLayoutJ(
            long codigo, String logoHome, String logoTablet, String cor, String nomePDV,
            String nomeCloud, String termoAdesao, String avisos, String instrucoes,
            String codRef, String logoPDV, String icone, String nomeAplicativo,
            String foneComercial, String foneSuporte, String email, String skype, String site, CoresPDVJ[] corespdv, String imgCabecCupom, boolean isUnidade) {

        Codigo = codigo;
        LogoHome = logoHome;
        LogoTablet = logoTablet;
        Cor = cor;
        NomePDV = nomePDV;
        NomeCloud = nomeCloud;
        TermoAdesao = termoAdesao;
        Avisos = avisos;
        Instrucoes = instrucoes;
        CodRef = codRef;
        LogoPDV = logoPDV;
        Icone = icone;
        NomeAplicativo = nomeAplicativo;
        FoneComercial = foneComercial;
        FoneSuporte = foneSuporte;
        Email = email;
        Skype = skype;
        Site = site;
        CoresPDV = corespdv;
        ImgCabecCupom = imgCabecCupom;
        IsUnidade = isUnidade;

    }

    /**
     * Getters return the public fields directly; because the fields are public, any of them can be
     * changed without a setter, not only Codigo through setCodigo.
     */
    public long getCodigo() {
        return Codigo;
    }

    public void setCodigo(long codigo) {
        Codigo = codigo;
    }

    public String getLogoHome() {
        return LogoHome;
    }

    public String getLogoTablet() {
        return LogoTablet;
    }

    public String getCor() {
        return Cor;
    }

    public String getNomePDV() {
        return NomePDV;
    }

    public String getNomeCloud() {
        return NomeCloud;
    }

    public String getTermoAdesao() {
        return TermoAdesao;
    }

    public String getAvisos() {
        return Avisos;
    }

    public String getInstrucoes() {
        return Instrucoes;
    }

    public String getCodRef() {
        return CodRef;
    }

    public String getLogoPDV() {
        return LogoPDV;
    }

    public String getIcone() {
        return Icone;
    }

    public String getNomeAplicativo() {
        return NomeAplicativo;
    }

    public String getFoneComercial() {
        return FoneComercial;
    }

    public String getFoneSuporte() {
        return FoneSuporte;
    }

    public String getEmail() {
        return Email;
    }

    public String getSkype() {
        return Skype;
    }

    public String getSite() {
        return Site;
    }

    public CoresPDVJ[] getCoresPDV() {
        return CoresPDV;
    }

    public String getImgCabecCupom() {
        return ImgCabecCupom;
    }

    /**
     * The name carries the is prefix twice because the field itself is named IsUnidade.
     */
    public boolean isIsUnidade() {
        return IsUnidade;
    }
}
