/*
 * End-to-end tests that launch the game on a Device under Robolectric, tap at game-unit
 * coordinates and read the live GameWorld from GameScreen by reflection. Helpers save preferences
 * before a launch, start a run, fly the bird through pipes and let it fall to end a round. Each
 * test builds a fresh Device, and with it a fresh game.
 */
package com.melsatix.skippingtime;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.melsatix.skippingtime.device.Device;

// The jobs, each started from AndroidLauncher on the stand-in device (480 by 800: midPointY 113).
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int MID = 113;

	static GameWorld world() throws Exception {
		Field field = GameScreen.class.getDeclaredField("world");
		field.setAccessible(true);
		// Reads GameScreen's private world field from the game's current screen.
		return (GameWorld) field.get(((STGame) Gdx.app.getApplicationListener()).getScreen());
	}

	static void save(String key, int value) {
		// commit writes synchronously, so the value is stored before the next Device launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("SkippingTime", Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit();
	}

	static String textureFile() {
		return ((FileTextureData) AssetLoader.texture.getTextureData()).getFileHandle().name();
	}

	// Taps play on the menu, then taps to start the run.
	static void startRun(Device device) {
		// MID + 23 lands inside the play button, which spans x 54–83 and y MID + 15 to MID + 31; y
		// 60 can be anywhere, because READY starts on any touch down.
		device.tap(68, MID + 23);
		device.tap(68, 60);
	}

	// Starts a run, then flaps through the first three gaps until the score is reached.
	static GameWorld play(Device device, int score) throws Exception {
		startRun(device);
		GameWorld world = world();
		ScrollHandler scroller = world.getScroller();
		Bird bird = world.getBird();
		for (Pipe pipe : new Pipe[] { scroller.getPipe1(), scroller.getPipe2(), scroller.getPipe3() }) {
			while (pipe.getHeight() < 40 || pipe.getHeight() > 60) {
				pipe.reset(pipe.getX()); // gaps close enough in height for this simple flight
			}
		}
		// Gives up after 3000 frames of 1/60 s, which is 50 s of play.
		for (int step = 0; step < 3000 && world.getScore() < score; step++) {
			Pipe next = scroller.getPipe1();
			for (Pipe pipe : new Pipe[] { scroller.getPipe2(), scroller.getPipe3() }) {
				// Aims at the leftmost unscored pipe.
				if (!pipe.isScored() && (next.isScored() || pipe.getX() < next.getX())) {
					next = pipe;
				}
			}
			// Flaps whenever the bird's top edge is more than 25 units below the top pipe's end,
			// plus half the reduction, so the bird hovers near the gap.
			if (bird.getY() > next.getHeight() + 25 + next.getHeightReduction() / 2f) {
				bird.onClick();
			}
			world.update(1 / 60f);
		}
		// A pipe crash would fail here, because the loop above only watches the score.
		assertTrue(bird.isAlive());
		return world;
	}

	static void crash(Device device) throws Exception {
		GameWorld world = world();
		// With no flaps the bird falls until it lands and the state leaves RUNNING; 600 frames is
		// 10 s.
		for (int step = 0; step < 600 && world.isRunning(); step++) {
			world.update(1 / 60f);
		}
		device.frame();
	}

	@Test
	public void startsInTheMenuOnTheSavedStage() throws Exception {
		save("timePeriod", 3);
		new Device(480, 800);
		assertTrue(world().isMenu());
		// The saved stage decides which texture file is loaded.
		assertEquals("texture3.png", textureFile());
	}

	@Test
	public void playButtonGoesToReadyAndATapFliesTheBird() throws Exception {
		Device device = new Device(480, 800);
		device.tap(68, MID + 23);
		GameWorld world = world();
		assertTrue(world.isReady());

		// Only a touch down: READY starts the run on it without waiting for the touch up.
		device.touch(android.view.MotionEvent.ACTION_DOWN, 68, 60);
		assertTrue(world.isRunning());
		float y = world.getBird().getY();
		float pipeX = world.getScroller().getPipe1().getX();
		world.update(.1f);
		// After 0.1 s the velocity is -140 + 46 = -94, so y has dropped by 9.4.
		assertTrue(world.getBird().getY() < y);
		assertTrue(world.getScroller().getPipe1().getX() < pipeX);
		// The house started at 29, four units left of the bird's x of 33, and scrolls with the
		// pipes.
		assertTrue(world.getScroller().getBirdHouse().getX() < 29);
	}

	@Test
	public void eachPipePassedScoresAndACrashKeepsTheHighScore() throws Exception {
		Device device = new Device(480, 800);
		GameWorld world = play(device, 2);
		assertEquals(2, world.getScore());

		crash(device);
		// A score of 2 beat the stored high score, so the round ends in HIGHSCORE.
		assertTrue(world.isHighScore());
		assertFalse(world.getBird().isAlive());
		assertEquals(2, AssetLoader.getHighScore());
	}

	@Test
	public void retryStartsTheStageAgain() throws Exception {
		Device device = new Device(480, 800);
		startRun(device);
		crash(device);
		GameWorld world = world();
		assertTrue(world.isGameOver());
		// Landing needs the circle's bottom edge, y + 13.5, to reach MID + 66, which puts y past
		// MID + 52.
		assertTrue(world.getBird().getY() > MID + 50);

		// x 55 falls inside the retry button, which spans x 41 to 70.
		device.tap(55, MID + 23);
		assertTrue(world.isReady());
		assertEquals(0, world.getScore());
		assertTrue(world.getBird().isAlive());
		assertEquals(MID - 5, world.getBird().getY(), 0);
		assertEquals(210, world.getScroller().getPipe1().getX(), 0);
		assertEquals(29, world.getScroller().getBirdHouse().getX(), 0);
	}

	@Test
	public void meetingTheTargetAdvancesToTheNextStage() throws Exception {
		Device device = new Device(480, 800);
		GameWorld world = play(device, 3);
		crash(device);
		device.frame();
		// Per this assertion, a score of 3 meets the target on the first stage.
		assertTrue(world.getTargetDone());

		// The same spot now hits advance, which shares retry's place.
		device.tap(55, MID + 23);
		assertTrue(world.isReady());
		assertFalse(world.getTargetDone());
		assertEquals(1, AssetLoader.getTimePeriod());
		assertEquals(1, AssetLoader.getTimePeriodMax());
		assertEquals("texture1.png", textureFile());
	}

	@Test
	public void levelSelectPicksOnlyUnlockedStages() throws Exception {
		save("timePeriodMax", 2);
		save("timePeriod", 2);
		Device device = new Device(480, 800);
		startRun(device);
		crash(device);
		device.tap(88, MID + 23);
		GameWorld world = world();
		assertTrue(world.isLvlSelect());

		// Index 3, in row 1 at x 12–48 and y 57–82, lies beyond max 2, so selectTile never tests
		// it.
		device.tap(30, 72); // stage 4, locked
		assertTrue(world.isLvlSelect());
		// Index 1 covers x 50–86 and y 30–55.
		device.tap(68, 42); // stage 2
		assertTrue(world.isReady());
		assertEquals(1, AssetLoader.getTimePeriod());
		assertEquals("texture1.png", textureFile());
	}

	@Test
	public void progressAndMuteSurviveARestart() throws Exception {
		Device device = new Device(480, 800);
		play(device, 3);
		crash(device);
		device.frame();
		device.tap(55, MID + 23);
		// Toggled after the advance, so the relaunch checks that both the unlocked stage and the
		// mute setting were saved.
		AssetLoader.toggleMute();

		new Device(480, 800);
		assertEquals(1, AssetLoader.getTimePeriod());
		assertEquals(1, AssetLoader.getTimePeriodMax());
		assertEquals(3, AssetLoader.getHighScoreSelect(0));
		assertEquals(0, AssetLoader.getMute());
		assertEquals("texture1.png", textureFile());
	}

	@Test
	public void exitFreesTheAssets() throws Exception {
		new Device(480, 800);
		assertNotEquals(0, AssetLoader.texture.getTextureObjectHandle());
		// Disposing the listener runs STGame.dispose; a texture handle of 0 shows the GL texture
		// was deleted.
		Gdx.app.getApplicationListener().dispose();
		assertEquals(0, AssetLoader.texture.getTextureObjectHandle());
		assertEquals(0, AssetLoader.textureCommon.getTextureObjectHandle());
	}
}
