/*
 * Entry point: loads AssetLoader's assets before creating the GameScreen, and frees them after the
 * base dispose on exit.
 */
package com.melsatix.skippingtime;

import com.badlogic.gdx.Game;

public class STGame extends Game {

	@Override
	public void create() {
		AssetLoader.load();
		setScreen(new GameScreen());
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}

}
