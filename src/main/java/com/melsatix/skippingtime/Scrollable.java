package com.melsatix.skippingtime;

import com.badlogic.gdx.math.Vector2;

public class Scrollable {
	protected Vector2 position;
	protected Vector2 velocity;
	protected int width;
	protected int height;
	protected boolean isScrolledLeft;

	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
		position = new Vector2(x, y);
		// Moves only sideways.
		velocity = new Vector2(scrollSpeed, 0);
		this.width = width;
		this.height = height;
		isScrolledLeft = false;
	}

	public void update(float delta) {
		position.mulAdd(velocity, delta);

		// Fully past the left edge
		if (position.x + width < 0) {
			// Set once the whole width is past x 0; stays set until reset.
			isScrolledLeft = true;
		}
	}

	// Moves the object to newX, e.g. behind the last one of its kind.
	public void reset(float newX) {
		position.x = newX;
		isScrolledLeft = false;
	}

	// Back to x and moving again for a new round
	public void onRestart(float x, float scrollSpeed) {
		reset(x);
		// Restores the speed that stop set to 0.
		velocity.x = scrollSpeed;
	}

	public void stop() {
		velocity.x = 0;
	}

	public boolean isScrolledLeft() {
		return isScrolledLeft;
	}

	public float getTailX() {
		// Right edge, the point the next object is placed behind.
		return position.x + width;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
