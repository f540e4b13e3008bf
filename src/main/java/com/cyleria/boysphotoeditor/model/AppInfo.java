package com.cyleria.boysphotoeditor.model;

/**
 * One row of AppAdapter; the title it is given is the name the row shows.
 */
public class AppInfo {
    private String name;

    public void setTitle(String title) {
        this.name = title;
    }

    public String getName() {
        return name;
    }
}
