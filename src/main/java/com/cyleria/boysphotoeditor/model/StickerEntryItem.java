/*
 * A mustache sticker: a StickerItem typed for StickerItemAdapter's list.
 */
package com.cyleria.boysphotoeditor.model;

public class StickerEntryItem extends StickerItem {
    public StickerEntryItem(int imageId) {
        super(imageId);
    }
}
