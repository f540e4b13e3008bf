/*
 * A tattoo sticker: a StickerItem typed for StickerOptionAdapter's list.
 */
package com.cyleria.boysphotoeditor.model;

public class StickerOptionItem extends StickerItem {
    public StickerOptionItem(int imageId) {
        super(imageId);
    }
}
