/*
 * Holds the parsed JSON answer of the dashboard call. Gson fills the private fields directly, and
 * only getters are exposed. Every scalar value arrives as a string, even ones shown as numbers or
 * times, such as the wallet balance. Nested arrays become lists of the game, slide, limit and
 * payment types. Nothing is validated or given a default.
 */
package com.zenvetec.gkalyanmatka.model;

import java.util.List;

/**
 * The dashboard answer: the user's account, the games, the slides, contacts, rates and limits.
 */
public class DashboardResponse {
    /**
     * If the JSON has no status key, this stays false.
     */
    private boolean status;
    /**
     * Each field maps to the JSON key of the same name. A key the server omits leaves the field
     * null, and its getter then returns null.
     */
    private String account, wallet, name, notification, whatsapp, call, call2, usercall, paytm,
            email, htp, digit1, digit2, digit11, digit22, digit3, digit4, digit5, digit33, digit44,
            digit55, panna1, panna11, panna2, panna22, panna3, panna33, sangam1, sangam2, sangam11,
            sangam22, star1, star11, star2, star22, star3, star33, star4, star44;
    /**
     * Gson leaves a list null, not empty, when its key is missing.
     */
    private List<DashboardGame> game;
    /**
     * These are two separate JSON arrays that share the slide type, and Gson fills each from its
     * own key.
     */
    private List<DashboardSlider> slider, sliders;
    private List<DashboardResponseData> data;
    private List<DashboardPayment> payment;

    /**
     * The getters return the parsed objects themselves. Lists are not copied, so a change made
     * through one caller is seen by every other holder of this response.
     */
    public boolean isStatus() { return status; }
    public List<DashboardGame> getGame() { return game; }
    public List<DashboardSlider> getSlider() { return slider; }
    public List<DashboardSlider> getSliders() { return sliders; }
    public List<DashboardResponseData> getData() { return data; }
    public List<DashboardPayment> getPayment() { return payment; }
    public String getAccount() { return account; }
    public String getWallet() { return wallet; }
    public String getName() { return name; }
    public String getNotification() { return notification; }
    public String getWhatsapp() { return whatsapp; }
    public String getCall() { return call; }
    public String getCall2() { return call2; }
    public String getUsercall() { return usercall; }
    public String getPaytm() { return paytm; }
    public String getEmail() { return email; }
    public String getHtp() { return htp; }
    public String getDigit1() { return digit1; }
    public String getDigit2() { return digit2; }
    public String getDigit11() { return digit11; }
    public String getDigit22() { return digit22; }
    public String getDigit3() { return digit3; }
    public String getDigit4() { return digit4; }
    public String getDigit5() { return digit5; }
    public String getDigit33() { return digit33; }
    public String getDigit44() { return digit44; }
    public String getDigit55() { return digit55; }
    public String getPanna1() { return panna1; }
    public String getPanna11() { return panna11; }
    public String getPanna2() { return panna2; }
    public String getPanna22() { return panna22; }
    public String getPanna3() { return panna3; }
    public String getPanna33() { return panna33; }
    public String getSangam1() { return sangam1; }
    public String getSangam2() { return sangam2; }
    public String getSangam11() { return sangam11; }
    public String getSangam22() { return sangam22; }
    public String getStar1() { return star1; }
    public String getStar11() { return star11; }
    public String getStar2() { return star2; }
    public String getStar22() { return star22; }
    public String getStar3() { return star3; }
    public String getStar33() { return star33; }
    public String getStar4() { return star4; }
    public String getStar44() { return star44; }
}
