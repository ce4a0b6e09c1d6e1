/*
 * Holds one round's state and the game's state machine. ready moves MENU to READY and start moves
 * READY to RUNNING. While RUNNING, each update moves the bird and the ScrollHandler scenery,
 * scores passed pipes and ends the round in GAMEOVER or HIGHSCORE once the bird touches the
 * ground. restart, advance and selectLevel each return to READY through newRound, and lvlSelect
 * opens LVLSELECT. setRenderer must be called before a crash or any of these transitions, since
 * they call into GameRenderer.
 */
package com.melsatix.skippingtime;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class GameWorld {
	private Bird bird;
	private ScrollHandler scroller;
	private Rectangle ground;
	private int score = 0;
	private int midPointY;
	private GameRenderer renderer;
	/**
	 * Set from outside through setTargetDone and cleared by newRound; InputHandler reads it to
	 * choose between advance and retry.
	 */
	private boolean targetDone = false;

	private GameState currentState;

	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, LVLSELECT
	}

	public GameWorld(int midPointY) {
		currentState = GameState.MENU;
		this.midPointY = midPointY;
		// With a 17 by 14 sprite, the bounding circle is centred at (41.5, midPointY + 2).
		bird = new Bird(33, midPointY - 5, 17, 14);
		// The grass lies 66 units below the middle
		scroller = new ScrollHandler(this, midPointY + 66);
		// A strip 136 wide and 11 deep at the top of the grass; touching it ends the round.
		ground = new Rectangle(0, midPointY + 66, 136, 11);
	}

	/**
	 * Only RUNNING moves anything; in every other state the world stays frozen.
	 */
	public void update(float delta) {
		if (currentState == GameState.RUNNING) {
			updateRunning(delta);
		}
	}

	public void updateRunning(float delta) {
		// A long frame would carry the bird through a pipe
		if (delta > .15f) {
			delta = .15f;
		}

		bird.update(delta);
		scroller.update(delta);

		// collides runs first because it also scores passed pipes; the isAlive check stops a dead
		// bird from crashing twice.
		if (scroller.collides(bird) && bird.isAlive()) {
			crash(AssetLoader.dead);
		}

		// Checked whether the bird is alive or dead, so a bird killed by a pipe keeps falling
		// until it reaches this strip.
		if (Intersector.overlaps(bird.getBoundingCircle(), ground)) {
			if (bird.isAlive()) {
				crash(AssetLoader.fall);
			}
			// The dead bird lies on the grass and the round is over
			bird.land();
			// The comparison is strict, so tying the high score gives GAMEOVER.
			if (score > AssetLoader.getHighScore()) {
				AssetLoader.setHighScore(score);
				currentState = GameState.HIGHSCORE;
			} else {
				currentState = GameState.GAMEOVER;
			}
		}
	}

	private void crash(Sound sound) {
		scroller.stop();
		bird.die();
		sound.play();
		renderer.prepareTransition(255, 255, 255, .3f);
	}

	public void ready() {
		currentState = GameState.READY;
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	// Another round on the same stage
	public void restart() {
		newRound();
		renderer.initAnimations();
	}

	// Unlocks the stage after the furthest one and plays it
	public void advance() {
		// Counts from the furthest unlocked stage, not the current one; InputHandler only offers
		// advance when the two are equal.
		int timePeriod = AssetLoader.getTimePeriodMax() + 1;
		AssetLoader.setTimePeriodMax(timePeriod);
		AssetLoader.setTimePeriod(timePeriod);
		// Textures are reloaded for the new period before the renderer picks up its assets.
		AssetLoader.reTexture();
		renderer.initAssets();
		AssetLoader.advance.play();
		restart();
	}

	public void lvlSelect() {
		currentState = GameState.LVLSELECT;
	}

	// Leaves level select for a round on the stage picked
	public void selectLevel(int timePeriod) {
		AssetLoader.setTimePeriod(timePeriod);
		AssetLoader.reTexture();
		renderer.initAssets();
		renderer.exitLvlSelect();
		newRound();
	}

	private void newRound() {
		score = 0;
		// Cleared here so the next crash offers retry unless the target is met again.
		targetDone = false;
		bird.onRestart();
		scroller.onRestart();
		currentState = GameState.READY;
	}

	public void addScore(int increment) {
		score += increment;
	}

	public int getScore() {
		return score;
	}

	public Bird getBird() {
		return bird;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

	public void setTargetDone(boolean targetDone) {
		this.targetDone = targetDone;
	}

	public boolean getTargetDone() {
		return targetDone;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}

	public boolean isLvlSelect() {
		return currentState == GameState.LVLSELECT;
	}

}
