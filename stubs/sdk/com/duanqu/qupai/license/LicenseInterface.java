// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The licence check's interface, as LicenseImpl implements it.
package com.duanqu.qupai.license;

public interface LicenseInterface {
    void checkLicense();

    boolean checkLicenseFunction(int type);

    LicenseMessage getLicenseMessage();

    LicenseType isLicenseCompletion();
}
