package com.cyleria.boysphotoeditor.model;

/**
 * A sticker, by its drawable id; the other tabs' sticker items are this same thing.
 */
public class StickerItem {
    private final int imageId;

    public StickerItem(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
