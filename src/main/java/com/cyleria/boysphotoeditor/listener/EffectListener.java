package com.cyleria.boysphotoeditor.listener;

/**
 * Told which effect row was tapped, by its position.
 */
public interface EffectListener {
    void onEffectSelected(int position);
}
