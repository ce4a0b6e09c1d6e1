/*
 * Turns touches into game actions. Screen coordinates are divided by the scale factors into game
 * units, and touchDown and touchUp then act on the world's current state. Buttons take two steps,
 * pressed on touch down and fired by a touch up inside them. In READY and RUNNING a touch down
 * alone starts the run or flaps, and on level select a touch down picks a tile. The menuButtons
 * list is exposed for drawing.
 */
package com.melsatix.skippingtime;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;

public class InputHandler extends InputAdapter {
	private GameWorld myWorld;
	private Bird myBird;

	private List<SimpleButton> menuButtons;
	private SimpleButton playButton, advButton, retryButton, lvlButton;

	private float scaleFactorX;
	private float scaleFactorY;

	/**
	 * The scale factors are screen pixels per game unit; a 480-pixel-wide screen over 136 units
	 * gives about 3.53.
	 */
	public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY) {
		this.myWorld = myWorld;
		myBird = myWorld.getBird();
		int midPointY = myWorld.getMidPointY();

		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		// In the order GameRenderer draws them: 0 play on the menu; under the scoreboard 1 advance
		// or 2 retry in one place, and 3 level select beside them.
		playButton = new SimpleButton(54, midPointY + 15, 29, 16,
				AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		advButton = new SimpleButton(41, midPointY + 15, 29, 16,
				AssetLoader.advButtonUp, AssetLoader.advButtonDown);
		// Shares advButton's place and size, so only the one roundButton returns is ever pressed.
		retryButton = new SimpleButton(41, midPointY + 15, 29, 16,
				AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		lvlButton = new SimpleButton(80, midPointY + 15, 16, 16,
				AssetLoader.lvlButtonUp, AssetLoader.lvlButtonDown);
		menuButtons = new ArrayList<SimpleButton>();
		menuButtons.add(playButton);
		menuButtons.add(advButton);
		menuButtons.add(retryButton);
		menuButtons.add(lvlButton);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		if (myWorld.isMenu()) {
			// Only marks the press; the state changes on touch up.
			playButton.isTouchDown(screenX, screenY);
		} else if (myWorld.isReady()) {
			// The tap that starts the run is also the first flap.
			myWorld.start();
			myBird.onClick();
		} else if (myWorld.isRunning()) {
			myBird.onClick();
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			// Both are checked because they sit side by side, spanning x 41–70 and x 80–96.
			roundButton().isTouchDown(screenX, screenY);
			lvlButton.isTouchDown(screenX, screenY);
		} else if (myWorld.isLvlSelect()) {
			selectTile(screenX, screenY);
		}
		// Every touch down is reported as handled, in every state.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		if (myWorld.isMenu()) {
			if (playButton.isTouchUp(screenX, screenY)) {
				myWorld.ready();
				return true;
			}
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			SimpleButton roundButton = roundButton();
			// isTouchUp clears the press whatever the result, and a button that was not pressed on
			// the touch down returns false.
			if (roundButton.isTouchUp(screenX, screenY)) {
				if (roundButton == advButton) {
					myWorld.advance();
				} else {
					myWorld.restart();
				}
				return true;
			}
			if (lvlButton.isTouchUp(screenX, screenY)) {
				myWorld.lvlSelect();
				return true;
			}
		}
		// Touch ups in other states, or outside the buttons, are left unhandled.
		return false;
	}

	// The one of buttons 1 and 2 that GameRenderer shows: advance once the target is met on the
	// furthest stage, while a further one is left.
	private SimpleButton roundButton() {
		// With max 2 and current 2, a met target gives advance; on stage 1 of the same save, or
		// once max equals MAX_PERIOD, it gives retry.
		int timePeriod = AssetLoader.getTimePeriod();
		if (myWorld.getTargetDone() && timePeriod == AssetLoader.getTimePeriodMax()
				&& timePeriod != AssetLoader.MAX_PERIOD) {
			return advButton;
		}
		return retryButton;
	}

	// The tiles as GameRenderer.drawLvlSelect lays them out, index row by row; locked ones do nothing.
	private void selectTile(int screenX, int screenY) {
		// Index 4 is column 1 of row 1, covering x 50 to 86 and y 57 to 82.
		for (int index = 0; index <= AssetLoader.getTimePeriodMax(); index++) {
			if (new Rectangle(12 + index % 3 * 38, 30 + index / 3 * 27, 36, 25).contains(screenX, screenY)) {
				myWorld.selectLevel(index);
				return;
			}
		}
	}

	private int scaleX(int screenX) {
		// The cast truncates, so 100 pixels at a factor of 3.53 gives 28.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

}
