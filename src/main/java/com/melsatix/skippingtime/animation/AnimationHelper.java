/*
 * Runs a one-shot intro animation for a texture: update grows it from nothing to full size,
 * centered in its area, and fadeIn raises its opacity instead. Both share one timer and done flag.
 * A negative timer acts as a start delay, and reaching full size or opacity marks the animation
 * done and plays the chosen sound.
 */
package com.melsatix.skippingtime.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melsatix.skippingtime.AssetLoader;

public class AnimationHelper {
    private float alpha;                    // Alpha between 0 and 1
    private float maxTime, timer;           // Max time in animation and current time
    private float x, y;                     // x and y of the animation's full-size area
    private float width, height;            // Width and height of the animation at the moment
    private float totalWidth, totalHeight;  // Max width and height of the animation
    private int soundNr;
    private boolean done;

    public AnimationHelper(int x, int y, float totalWidth, float totalHeight, float maxTime){
        this(x, y, totalWidth, totalHeight, maxTime, 0f);
    }

    /**
     * time is a start delay, since the timer begins at minus time.
     */
    public AnimationHelper(int x, int y, float totalWidth, float totalHeight, float maxTime, float time) {
        this.x = x;
        this.y = y;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
        this.maxTime = maxTime;
        this.timer -= time;
        this.alpha = 1;
        this.done = false;
        this.soundNr = 0;
    }

    public void setSound(int number) {
        soundNr = number;
    }

    public void setTimer(float time) {
        timer -= time;
    }

    /**
     * While the timer is not positive, the image stays hidden and only the delay runs down.
     */
    public void update(float deltaTime) {
        if (timer <= 0.0f) {
            width = 0.0f;
            height = 0.0f;
            timer += deltaTime;
        } else {
            if ((width < totalWidth || height < totalHeight) && !done) {
                timer += deltaTime;
                // Size grows linearly; with maxTime 2 and totalWidth 100, timer 1 gives width 50.
                width = timer / maxTime * totalWidth;
                height = timer / maxTime * totalHeight;
                if (width > totalWidth) {
                    width = totalWidth;
                }
                if (height > totalHeight) {
                    height = totalHeight;
                }
                // Exact equality holds because the clamps assign the totals directly; done then
                // stops further growth.
                if ((height == totalHeight && width == totalWidth))
                    trySound(deltaTime);
            }
        }
    }

    public boolean getDone() {
        return done;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getHeight() {
        return height;
    }

    public void fadeIn(float deltaTime) {
        if (timer <= 0.0f) {
            alpha = 0f;
            timer += deltaTime;
        } else {
            if (alpha < 1 && !done) {
                timer += deltaTime;
                // timer 0.5 with maxTime 2 gives alpha 0.25.
                alpha = timer / maxTime;
                if (alpha > 1) {
                    alpha = 1;
                }
                if (alpha == 1)
                    trySound(deltaTime);
            }
        }
    }

    private void trySound(float deltaTime)
    {
        // done is set even when silent: soundNr 1 to 3 play starPop1, 4 plays coin, and any other
        // value plays nothing.
        done = true;

        if (soundNr>0)
        {
            switch (soundNr){
                case 1:
                    AssetLoader.starPop1.play();
                    break;
                case 2:
                    AssetLoader.starPop1.play();
                    break;
                case 3:
                    AssetLoader.starPop1.play();
                    break;
                case 4: {
                    AssetLoader.coin.play();
                    break;
                }
            }
        }
    }

    public void draw(Batch batch, TextureRegion texture) {
        batch.setColor(1f, 1f, 1f, alpha);
        // Centers the image in its full-size area; totalWidth 100 and width 50 start it 25 units
        // right of x.
        batch.draw(texture, x + totalWidth / 2.0f - width / 2.0f, y + totalHeight / 2.0f - height / 2.0f, width, height);
        // Restores opaque white so later draws on this batch are not faded.
        batch.setColor(1f, 1f, 1f, 1f);
    }

}
