package com.cyleria.boysphotoeditor.model;

/**
 * A saved creation, by its file path.
 */
public class CreationItem {
    private final String path;

    public CreationItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
