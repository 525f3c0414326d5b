/*
 * Slide filled by Gson; holds one image string that the adapters pass to Glide.
 */
package com.zenvetec.gkalyanmatka.model;

public class DashboardSlider {
    private String image;

    public String getImage() { return image; }
}
