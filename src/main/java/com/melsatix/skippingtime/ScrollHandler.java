/*
 * Owns the scrolling scenery: two grass strips end to end, three pipes spaced PIPE_GAP apart and
 * the bird's house, all moving left at SCROLL_SPEED. Each update moves them and recycles any that
 * have fully left the screen to the back of their line, so the same objects scroll on for the
 * whole round. GameWorld calls collides every running frame, and that call also scores passed
 * pipes through GameWorld.addScore. GameWorld calls stop on a crash.
 */
package com.melsatix.skippingtime;

public class ScrollHandler {
	private Grass frontGrass, backGrass;
	private Pipe pipe1, pipe2, pipe3;
	private BirdHouse birdHouse;
	/**
	 * At 59 units per second, one pipe plus its gap (22 + 49 = 71) passes in about 1.2 s.
	 */
	public static final int SCROLL_SPEED = -59;
	public static final int PIPE_GAP = 49;

	private GameWorld gameWorld;
	private float birdHouseX;

	// yPos is the top of the grass.
	public ScrollHandler(GameWorld gameWorld, float yPos) {
		this.gameWorld = gameWorld;
		frontGrass = new Grass(0, yPos, 143, 11, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), yPos, 143, 11, SCROLL_SPEED);

		// Pipes start at 210, 281 and 352, so the first enters the 136-wide view after (210 - 136)
		// / 59 ≈ 1.25 s.
		pipe1 = new Pipe(210, 0, 22, SCROLL_SPEED, yPos);
		pipe2 = new Pipe(pipe1.getTailX() + PIPE_GAP, 0, 22, SCROLL_SPEED, yPos);
		pipe3 = new Pipe(pipe2.getTailX() + PIPE_GAP, 0, 22, SCROLL_SPEED, yPos);

		// The bird starts in front of its house
		Bird bird = gameWorld.getBird();
		birdHouseX = bird.getX() - 4;
		birdHouse = new BirdHouse(birdHouseX, bird.getY() - 5, 24, 24, SCROLL_SPEED);
	}

	public void update(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);
		pipe1.update(delta);
		pipe2.update(delta);
		pipe3.update(delta);
		birdHouse.update(delta);

		// Each one that leaves the left edge goes behind the last of its kind
		if (pipe1.isScrolledLeft()) {
			// pipe1 is checked first, so a pipe2 wrapping in the same frame lines up behind
			// pipe1's new place.
			pipe1.reset(pipe3.getTailX() + PIPE_GAP);
		}
		if (pipe2.isScrolledLeft()) {
			pipe2.reset(pipe1.getTailX() + PIPE_GAP);
		}
		if (pipe3.isScrolledLeft()) {
			pipe3.reset(pipe2.getTailX() + PIPE_GAP);
		}

		if (frontGrass.isScrolledLeft()) {
			// Each strip is 143 wide and the two are adjacent, so they take turns moving to the
			// far end.
			frontGrass.reset(backGrass.getTailX());
		}
		if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
	}

	public void stop() {
		frontGrass.stop();
		backGrass.stop();
		pipe1.stop();
		pipe2.stop();
		pipe3.stop();
		birdHouse.stop();
	}

	// Scores each pipe once the bird is past it, then tells whether the bird touches one.
	public boolean collides(Bird bird) {
		addScore(pipe1, bird);
		addScore(pipe2, bird);
		addScore(pipe3, bird);

		return pipe1.collides(bird) || pipe2.collides(bird) || pipe3.collides(bird);
	}

	private void addScore(Pipe pipe, Bird bird) {
		// Scores once the pipe's right edge is left of the bird's left edge; reset clears isScored
		// for the next pass.
		if (!pipe.isScored() && pipe.getTailX() < bird.getX()) {
			gameWorld.addScore(1);
			pipe.setScored(true);
			AssetLoader.coin.play();
		}
	}

	public void onRestart() {
		frontGrass.onRestart(0, SCROLL_SPEED);
		backGrass.onRestart(frontGrass.getTailX(), SCROLL_SPEED);
		// Restores the constructor layout; the reset inside onRestart also rolls new pipe heights.
		pipe1.onRestart(210, SCROLL_SPEED);
		pipe2.onRestart(pipe1.getTailX() + PIPE_GAP, SCROLL_SPEED);
		pipe3.onRestart(pipe2.getTailX() + PIPE_GAP, SCROLL_SPEED);
		birdHouse.onRestart(birdHouseX, SCROLL_SPEED);
	}

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public BirdHouse getBirdHouse() {
		return birdHouse;
	}

	public Pipe getPipe1() {
		return pipe1;
	}

	public Pipe getPipe2() {
		return pipe2;
	}

	public Pipe getPipe3() {
		return pipe3;
	}

}
