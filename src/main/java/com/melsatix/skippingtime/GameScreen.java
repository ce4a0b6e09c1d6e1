/*
 * Scales a world 136 units wide to the device screen and wires the world, input handler and
 * renderer together; each frame advances the world and then draws it.
 */
package com.melsatix.skippingtime;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public class GameScreen implements Screen{
	private GameWorld world;
	private GameRenderer renderer;
	private float runTime;

	
	public GameScreen() {

		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameWidth = 136;
		// Height keeps the screen's aspect ratio. On a 1080 by 1920 screen the scale is about
		// 7.94, so the height is about 241.8 and midPointY is 120.
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		int midPointY = (int) (gameHeight / 2);

		world = new GameWorld(midPointY);

		float scaleFactorX = screenWidth / gameWidth;
		float scaleFactorY = screenHeight / gameHeight;

		// This must precede the renderer, whose constructor reads the input processor.
		Gdx.input.setInputProcessor(new InputHandler(world, scaleFactorX,
				scaleFactorY));

		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
		world.setRenderer(renderer);

	}

	@Override
	public void render(float delta) {
		// The accumulated time selects animation key frames.
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {

	}

}
