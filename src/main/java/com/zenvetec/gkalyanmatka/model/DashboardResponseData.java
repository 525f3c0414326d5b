package com.zenvetec.gkalyanmatka.model;

/**
 * Deposit, withdraw and transfer limits, and the withdraw window wot to wct ("HH:mm").
 */
public class DashboardResponseData {
    /**
     * Every value arrives as a string, so the reader must parse times and amounts. A missing key
     * stays null.
     */
    private String mbt, mabt, wot, wct, mw, maw, md, mad, mt, mat;

    public String getMbt() { return mbt; }
    public String getMabt() { return mabt; }
    public String getWot() { return wot; }
    public String getWct() { return wct; }
    public String getMw() { return mw; }
    public String getMaw() { return maw; }
    public String getMd() { return md; }
    public String getMad() { return mad; }
    public String getMt() { return mt; }
    public String getMat() { return mat; }
}
