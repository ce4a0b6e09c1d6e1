package com.melsatix.skippingtime;

import java.util.Random;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class Pipe extends Scrollable {
	// Room between the top cap and the bottom cap, before the height reduction
	public static final int VERTICAL_GAP = 45;

	private Random r;
	private float groundY;
	private int heightReduction;
	private Rectangle barUp, capUp, capDown, barDown;
	private boolean isScored = false;

	// The height is picked on every reset, the first one included.
	public Pipe(float x, float y, int width, float scrollSpeed, float groundY) {
		// Height 0 only until reset below picks one.
		super(x, y, width, 0, scrollSpeed);
		r = new Random();
		this.groundY = groundY;
		barUp = new Rectangle();
		capUp = new Rectangle();
		capDown = new Rectangle();
		barDown = new Rectangle();
		reset(x);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		placeShapes();
	}

	/**
	 * Picks a new height and clears the score mark; nextInt needs groundY above 81, that is
	 * midPointY above 15, or it throws.
	 */
	@Override
	public void reset(float newX) {
		super.reset(newX);
		// The top pipe reaches 15 to midPointY - 1 units down, and the reduction widens the gap by
		// up to 9, so the bottom cap always stays above the grass.
		height = r.nextInt((int) groundY - 66 - 15) + 15;
		heightReduction = r.nextInt(10);
		isScored = false;
		placeShapes();
	}

	// The same bars and caps that GameRenderer draws
	private void placeShapes() {
		// The top bar stops 11 short of height, where its cap begins.
		barUp.set(position.x, 0, width, height - 11);
		// Caps are 24 wide from x - 1, one unit over each side of a 22-wide pipe.
		capUp.set(position.x - 1, height - 11 - 1, 24, 11);
		capDown.set(position.x - 1, position.y + height + VERTICAL_GAP + heightReduction, 24, 11);
		// Starts one unit inside the cap; with y 0 it ends at groundY - 2.
		barDown.set(position.x, capDown.y + 11 - 1, width,
				groundY - 66 + 20 - 11 - height - heightReduction);
	}

	/**
	 * Tests the shapes placed at the last update or reset.
	 */
	public boolean collides(Bird bird) {
		return Intersector.overlaps(bird.getBoundingCircle(), barUp)
				|| Intersector.overlaps(bird.getBoundingCircle(), capUp)
				|| Intersector.overlaps(bird.getBoundingCircle(), capDown)
				|| Intersector.overlaps(bird.getBoundingCircle(), barDown);
	}

	public int getHeightReduction() {
		return heightReduction;
	}

	public boolean isScored() {
		return isScored;
	}

	public void setScored(boolean b) {
		isScored = b;
	}

}
