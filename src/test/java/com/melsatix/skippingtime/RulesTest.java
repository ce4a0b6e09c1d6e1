/*
 * Checks the rules a round rests on, one at a time: pipe shapes against the gap, scoring and
 * recycling in ScrollHandler, a crash freezing the scenery, and high scores kept per stage. It
 * also checks when retry is offered instead of advance, and that a button fires only when pressed
 * and released inside it.
 */
package com.melsatix.skippingtime;

import static com.melsatix.skippingtime.GameTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

import com.melsatix.skippingtime.device.Device;

// The rules that a round rests on.
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * For MID 113 this is 179, the top of both the grass and the ground rectangle.
	 */
	static final float GROUND = MID + 66;

	// A bird whose bounding circle is centred on x, y
	static Bird birdAt(float x, float y) {
		// Subtracts half of 17 and 14, so placeBoundingCircle puts the circle's centre back on x,
		// y.
		return new Bird(x - 8.5f, y - 7, 17, 14);
	}

	@Test
	public void aPipeCollidesWithEachDrawnShapeButNotInTheGap() {
		for (int i = 0; i < 200; i++) {
			// Each new Pipe rolls a fresh height and reduction, so the 200 loops cover many gaps.
			Pipe pipe = new Pipe(100, 0, 22, ScrollHandler.SCROLL_SPEED, GROUND);
			float h = pipe.getHeight();
			float capDown = h + Pipe.VERTICAL_GAP + pipe.getHeightReduction();
			// The worst roll still fits: 112 + 45 + 9 + 11 = 177, which is no more than 179.
			assertTrue(capDown + 11 <= GROUND);

			assertTrue(pipe.collides(birdAt(111, 2)));                    // top bar
			// The circle's right edge at 99.5 misses the bar, which starts at 100, but reaches the
			// cap, which starts at 99.
			assertTrue(pipe.collides(birdAt(93, h - 6)));                 // top cap, left of the bar
			// The midpoint is at least 23 units from each cap, more than the 6.5 radius.
			assertFalse(pipe.collides(birdAt(111, (h - 1 + capDown) / 2))); // gap
			assertTrue(pipe.collides(birdAt(93, capDown + 5)));           // bottom cap, left of the bar
			assertTrue(pipe.collides(birdAt(111, GROUND - 3)));           // bottom bar
			// The circle spans 73.5 to 86.5, short of the caps at 99.
			assertFalse(pipe.collides(birdAt(80, GROUND - 3)));           // beside the pipe
		}
	}

	@Test
	public void eachPipeScoresOnceAndGoesBehindTheLast() throws Exception {
		new Device(480, 800);
		GameWorld world = world();
		ScrollHandler scroller = world.getScroller();
		// This bird's x is 91.5, and it is far above every pipe shape, so only scoring can happen.
		Bird bird = birdAt(100, -100); // above every pipe
		Pipe pipe1 = scroller.getPipe1();
		// Scrolls until pipe1's tail is left of 90, which is past the bird's x of 91.5.
		while (pipe1.getTailX() >= 90) {
			scroller.update(.05f);
		}
		scroller.collides(bird);
		// The second call shows that isScored stops a repeat.
		scroller.collides(bird);
		assertEquals(1, world.getScore());

		for (int step = 0; step < 100 && pipe1.getX() < 136; step++) {
			scroller.update(.05f);
		}
		assertEquals(scroller.getPipe3().getTailX() + ScrollHandler.PIPE_GAP, pipe1.getX(), 0.01f);
		assertFalse(pipe1.isScored());
		// pipe1 wraps about 3.9 s in; by then the front grass has wrapped once, at about 2.4 s,
		// and the back grass not yet.
		assertEquals(scroller.getBackGrass().getTailX(), scroller.getFrontGrass().getX(), 0.01f);
	}

	@Test
	public void aPipeCrashStopsTheWorldAndTheBirdFallsToTheGrass() throws Exception {
		Device device = new Device(480, 800);
		startRun(device);
		GameWorld world = world();
		Bird bird = world.getBird();
		// Runs until a top bar kills the bird, for at most 10 s.
		for (int step = 0; step < 600 && bird.isAlive(); step++) {
			bird.onClick(); // held against the top, where the top bars pass
			world.update(1 / 60f);
		}
		assertFalse(bird.isAlive());
		// A pipe death leaves the state RUNNING until the bird reaches the grass.
		assertTrue(world.isRunning());
		float pipeX = world.getScroller().getPipe1().getX();
		crash(device);
		assertTrue(world.isGameOver());
		// The scenery stopped at the crash, so pipe1 has not moved during the fall.
		assertEquals(pipeX, world.getScroller().getPipe1().getX(), 0);
		float y = bird.getY();
		device.frame();
		// Once the state leaves RUNNING, frames no longer move the bird.
		assertEquals(y, bird.getY(), 0);
	}

	@Test
	public void theHighScoreIsKeptPerStage() throws Exception {
		Device device = new Device(480, 800);
		GameWorld world = world();
		int[][] rounds = { { 0, 2 }, { 0, 1 }, { 1, 1 } }; // stage, score
		for (int[] round : rounds) {
			// Calls the world directly, without input; selectLevel also starts a new round.
			world.selectLevel(round[0]);
			world.start();
			world.addScore(round[1]);
			// Stage 0's score of 1 stays under its kept 2, while stage 1's score of 1 is a high
			// score of its own.
			crash(device);
		}
		assertTrue(world.isHighScore());
		assertEquals(2, AssetLoader.getHighScoreSelect(0));
		assertEquals(1, AssetLoader.getHighScoreSelect(1));
	}

	@Test
	public void theTargetOnTheLastStageOrAnOlderOneOffersARetry() throws Exception {
		save("timePeriodMax", 14);
		for (int stage : new int[] { 14, 13 }) {
			save("timePeriod", stage);
			Device device = new Device(480, 800);
			GameWorld world = world();
			startRun(device);
			// On stage 14 and on stage 13 the met target still gives retry, so neither the stage
			// nor max changes.
			world.addScore(45);
			crash(device);
			device.tap(55, MID + 23);
			assertTrue(world.isReady());
			assertEquals(stage, AssetLoader.getTimePeriod());
			assertEquals(14, AssetLoader.getTimePeriodMax());
		}
	}

	@Test
	public void aClickNeedsTheTouchUpInsideTheButton() throws Exception {
		Device device = new Device(480, 800);
		device.touch(MotionEvent.ACTION_DOWN, 68, MID + 23);
		// Down on the play button and up away from it: no click.
		device.touch(MotionEvent.ACTION_UP, 68, MID - 40);
		assertTrue(world().isMenu());
		device.touch(MotionEvent.ACTION_DOWN, 68, MID - 40);
		// Down away from the button, then up on it: isPressed was never set, so there is still no
		// click.
		device.touch(MotionEvent.ACTION_UP, 68, MID + 23);
		assertTrue(world().isMenu());
	}
}
