package com.melsatix.skippingtime;

public class BirdHouse extends Scrollable {

    public BirdHouse(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }

    // Moves the bird house back to x and resets its horizontal scroll speed;
    // the y-position is left unchanged.
    public void onRestart(float x, float scrollSpeed) {
        // Both values are assigned rather than added, so whatever speed was left from the previous
        // run is replaced.
        position.x = x;
        velocity.x = scrollSpeed;
    }

}
