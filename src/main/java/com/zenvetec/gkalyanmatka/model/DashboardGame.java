/*
 * Game entry filled by Gson: a name and its latest result string.
 */
package com.zenvetec.gkalyanmatka.model;

public class DashboardGame {
    private String name, result;

    public String getName() { return name; }
    public String getResult() { return result; }
}
