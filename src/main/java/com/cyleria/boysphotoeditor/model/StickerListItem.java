/*
 * A beard sticker: a StickerItem typed for StickerListAdapter's list.
 */
package com.cyleria.boysphotoeditor.model;

public class StickerListItem extends StickerItem {
    public StickerListItem(int imageId) {
        super(imageId);
    }
}
