/*
 * Payment entry filled by Gson: three string fields, each with a getter.
 */
package com.zenvetec.gkalyanmatka.model;

public class DashboardPayment {
    private String ahn, upi, an;

    public String getAhn() { return ahn; }
    public String getUpi() { return upi; }
    public String getAn() { return an; }
}
