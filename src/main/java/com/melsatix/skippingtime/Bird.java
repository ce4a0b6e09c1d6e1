/*
 * Simulates the player's bird as a point pulled down by constant acceleration, where a flap sets
 * an upward speed, the rotation follows the vertical speed, and a 6.5-unit collision circle stays
 * centred on the sprite. y grows downward, so a negative velocity means rising. GameWorld drives
 * the bird each frame through update, and through die, land and onRestart as a round ends and
 * begins again.
 */
package com.melsatix.skippingtime;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public class Bird {
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;

	private float rotation;
	private int width;
	private int height;
	private float originalY;

	private boolean isAlive;

	private Circle boundingCircle;

	public Bird(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		this.originalY = y;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		// Pulls down at 460 units per second squared; land sets this to 0 and onRestart puts it
		// back.
		acceleration = new Vector2(0, 460);
		boundingCircle = new Circle();
		placeBoundingCircle();
		isAlive = true;
	}

	public void update(float delta) {
		velocity.mulAdd(acceleration, delta);
		// Caps the fall speed. After a flap at -140, it takes 340 / 460 ≈ 0.74 s to reach the 200
		// cap.
		if (velocity.y > 200) {
			velocity.y = 200;
		}

		// Held at the top, where it still touches the top pipes
		if (position.y < -13) {
			position.y = -13;
			velocity.y = 0;
		}

		position.mulAdd(velocity, delta);
		// Placed after the move, so collision checks this frame see the new position.
		placeBoundingCircle();

		// Nose up while rising, down while diving or dead
		if (velocity.y < 0) {
			// At 600 degrees a second, the -20 limit is reached within two frames at 60 fps.
			rotation -= 600 * delta;
			if (rotation < -20) {
				rotation = -20;
			}
		}
		if (isFalling() || !isAlive) {
			rotation += 480 * delta;
			if (rotation > 90) {
				rotation = 90;
			}
		}
	}

	public boolean isFalling() {
		// Between 0 and 110 downward, a live bird keeps its rotation, because neither branch in
		// update runs.
		return velocity.y > 110;
	}

	public boolean shouldntFlap() {
		// Uses a lower threshold than isFalling, and is also true once the bird is dead.
		return velocity.y > 70 || !isAlive;
	}

	public void onClick() {
		if (isAlive) {
			AssetLoader.flap.play();
			// Replaces the velocity rather than adding to it, so every flap gives the same lift
			// whatever the fall speed.
			velocity.y = -140;
		}
	}

	public void die() {
		isAlive = false;
		// Acceleration is kept, so the dead bird falls from rest until GameWorld calls land.
		velocity.y = 0;
	}

	// Lies where it fell
	public void land() {
		acceleration.y = 0;
		velocity.y = 0;
	}

	public void onRestart() {
		rotation = 0;
		// Only y is restored, because x never changes: neither velocity nor acceleration has an x
		// part.
		position.y = originalY;
		velocity.y = 0;
		acceleration.y = 460;
		placeBoundingCircle();
		isAlive = true;
	}

	private void placeBoundingCircle() {
		// For a 17 by 14 sprite, the centre sits 8.5 and 7 in from the top-left corner.
		boundingCircle.set(position.x + width / 2f, position.y + height / 2f, 6.5f);
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}

	public boolean isAlive() {
		return isAlive;
	}

}
