/*
 * A rectangular button drawn from one of two texture regions, showing the down image while
 * pressed. isTouchDown and isTouchUp take game-unit coordinates and must be called in that order
 * to make a click. isPressed carries the press from one call to the other.
 */
package com.melsatix.skippingtime;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {
	private float x, y, width, height;
	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private Rectangle bounds;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height,
			TextureRegion buttonUp, TextureRegion buttonDown) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		batcher.draw(isPressed ? buttonDown : buttonUp, x, y, width, height);
	}

	// Faded to alpha; the batch colour is restored afterwards.
	public void draw(SpriteBatch batcher, float alpha) {
		float color = batcher.getPackedColor();
		batcher.setColor(1f, 1f, 1f, alpha);
		draw(batcher);
		batcher.setPackedColor(color);
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	// A click is a touch down and then up inside the button.
	public boolean isTouchUp(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			AssetLoader.buttonClick.play();
			return true;
		}
		// Any touch up clears the press, so releasing outside cancels it and the next click needs
		// a fresh touch down.
		isPressed = false;
		return false;
	}

}
