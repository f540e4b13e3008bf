package com.cyleria.boysphotoeditor.model;

/**
 * An effect's thumbnail, by its drawable id.
 */
public class EffectItem {
    private final int image;

    public EffectItem(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
