package br.com.lorsavan.tabvarejo.webservicesJson;

/**
 * Official app version published by the back office (WebServiceJson.getVersion).
 */
public class VersionJ {
    private String versionName = "";

    public VersionJ() {
    }

    public VersionJ(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
