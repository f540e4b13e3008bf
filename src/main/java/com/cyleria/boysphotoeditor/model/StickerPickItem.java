/*
 * A cap sticker: a StickerItem typed for StickerPickAdapter's list.
 */
package com.cyleria.boysphotoeditor.model;

public class StickerPickItem extends StickerItem {
    public StickerPickItem(int imageId) {
        super(imageId);
    }
}
