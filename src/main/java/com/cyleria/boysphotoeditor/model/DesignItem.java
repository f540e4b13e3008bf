/*
 * A turban sticker: a StickerItem typed for DesignAdapter's list.
 */
package com.cyleria.boysphotoeditor.model;

public class DesignItem extends StickerItem {
    public DesignItem(int imageId) {
        super(imageId);
    }
}
