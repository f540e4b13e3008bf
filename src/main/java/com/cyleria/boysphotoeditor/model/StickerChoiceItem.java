/*
 * A goggles sticker: a StickerItem typed for StickerChoiceAdapter's list.
 */
package com.cyleria.boysphotoeditor.model;

public class StickerChoiceItem extends StickerItem {
    public StickerChoiceItem(int imageId) {
        super(imageId);
    }
}
