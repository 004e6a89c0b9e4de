/*
 * Adds nothing to DashboardSlider; its constructor hands the file string straight to the parent.
 */
package com.lannolia.mahakalmatka.model;

public class SliderData extends DashboardSlider {

    public SliderData(String file) {
        super(file);
    }

}
