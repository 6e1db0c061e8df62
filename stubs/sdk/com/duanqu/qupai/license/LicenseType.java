// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The state of the licence, from the licence server's code (LicenseImpl.checkLicenseType).
package com.duanqu.qupai.license;

public enum LicenseType {
    normal,
    overdue,
    invalid,
    PopNews,
    ServerError,
    CloseNetWork
}
