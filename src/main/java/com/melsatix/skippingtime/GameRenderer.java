/*
 * Draws every frame of the game onto a y-down orthographic view that is 136 units wide. The sky
 * and dirt backdrop is filled with the ShapeRenderer, then the background, grass, pipes and
 * pillars go through the SpriteBatch, and last comes an overlay chosen by querying GameWorld's
 * state. Object references and texture regions are copied once from GameWorld, its scroller and
 * AssetLoader, and initAssets also derives the level's target score from the current time period.
 * Scoreboard stars, buttons and the level-select panel slide use AnimationHelper instances rebuilt
 * by initAnimations. A white fade overlay is driven by a TweenManager that eases a Value from 1
 * down to 0.
 */
package com.melsatix.skippingtime;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.melsatix.skippingtime.animation.AnimationHelper;

import java.util.List;

public class GameRenderer {
	private GameWorld myWorld;
	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;

	private SpriteBatch batcher;
	private int midPointY;
	private int gameHeight;
	private Color transitionColor;
	private TweenManager manager;
	/**
	 * Opacity of the fade overlay, tweened from 1 to 0; drawTransition paints only while it is
	 * above 0.
	 */
	private Value alpha = new Value();

	/**
	 * Index 0 is drawn on the menu, index 1 or 2 fills the scoreboard's continue slot, and index 3
	 * sits beside it using animLvlSelect's alpha.
	 */
	private List<SimpleButton> menuButtons;

	// Game Objects
	private Bird bird;
	private Animation<TextureRegion> birdAnimation;
	private Pipe pipe1, pipe2, pipe3;
	private ScrollHandler scroller;
	private Grass frontGrass, backGrass;
	private BirdHouse birdHouse;

	// Game Assets
	private Color skyColor;
	private Color dirtColor;

	private TextureRegion bg, grass, bHouse;
	private TextureRegion birdMid;
	private TextureRegion bar, pillarUp, pillarDown;
	private TextureRegion ready, gameOver, highScore, scoreboard, stLogo;
	private Animation<TextureRegion> tapAnimation;
	private TextureRegion star,halfStar,noStar;

	// Aux for levels
	private int targetScore;
	/**
	 * Time period read in initAssets before targetScore is transformed from it.
	 */
	private int currTimePeriod;

	// Animations used in scoreboard for the stars and continue 
	// Buttons
	AnimationHelper animStar1,animStar2;
	AnimationHelper animStar3,animContinue,animLvlSelect;

	// Level select screen slide-in
	AnimationHelper animLvlSelectPanel;
	/**
	 * Scale of the highlighted level square, bouncing between roughly 0.97 and 1.05 one step per
	 * frame while squareSizeUp picks the direction.
	 */
	private float squareMulti;
	private boolean squareSizeUp;
	
	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
		myWorld = world;
		this.midPointY = midPointY;
		this.gameHeight = gameHeight;
		// The cast requires that an InputHandler is already set as the input processor before this
		// constructor runs.
		menuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getMenuButtons();

		cam = new OrthographicCamera();
		// With yDown true, y = 0 is the top edge and y grows downward, which is why text and
		// regions are flipped elsewhere.
		cam.setToOrtho(true, 136, gameHeight);

		batcher = new SpriteBatch();
		// Attach batcher to camera
		batcher.setProjectionMatrix(cam.combined);
		
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		// Game objects are fetched before assets; initAnimations needs midPointY and gameHeight,
		// which are already assigned above.
		initGameObjects();
		initAssets();
		initCommonAssets();
		initAnimations();
		transitionColor = new Color();
		// Starts the opening fade, fully opaque and easing out over half a second.
		prepareTransition(255, 255, 255, .5f);

		squareMulti = 1.0f;
		squareSizeUp = false;		
	}

	public void render(float delta, float runTime) {

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Draw background color
		shapeRenderer.setColor(skyColor);
		// Sky fills from the top to midPointY + 66, and dirt starts 11 units lower, leaving a band
		// between them; with midPointY 120 the sky ends at 186 and the dirt starts at 197.
		shapeRenderer.rect(0, 0, 136, midPointY + 66);
		// Draw dirt
		shapeRenderer.setColor(dirtColor);
		shapeRenderer.rect(0, midPointY + 66 + 11, 136, 90);
		shapeRenderer.end();

		batcher.begin();
		// Disable transparency
		// This is good for performance when drawing images that do not require
		// transparency.
		batcher.disableBlending();
		// The background strip runs from midPointY + 23 for 43 units, so it ends exactly where the
		// sky rectangle ends.
		batcher.draw(bg, 0, midPointY + 23, 136, 43);

		drawGrass();

		// The bird needs transparency, so we enable that again.
		batcher.enableBlending();

		drawPipes();
		
		// Pillar caps are drawn after the bars so they overlap the bar ends.
		drawPillars();		
		
		// The level select path draws no transition, and drawLvlSelect leaves the batch begun for
		// the end() here.
		if (myWorld.isLvlSelect()){
			drawLvlSelect(delta);
			batcher.end();
		}
		else {
			if (myWorld.isRunning()) {
				drawBirdHouse();
				drawBird(runTime);
				drawScore();
			} else if (myWorld.isReady()) {
				drawBirdHouse();
				// Passing 0 keeps the flapping animation on its first key frame while waiting for
				// the first tap.
				drawBird(0);
				drawReady(runTime);
				drawTarget();
			} else if (myWorld.isMenu()) {
				drawBirdCentered(runTime);
				drawMenuUI();
			} else if (myWorld.isGameOver()) {
				drawScoreboard(delta);
				drawBird(runTime);
				drawGameOver();
				drawScore();
			} else if (myWorld.isHighScore()) {
				drawScoreboard(delta);
				drawBird(runTime);
				drawHighScore();
				drawScore();
			}

			batcher.end();
			

			// The fade uses the ShapeRenderer, so it must come after the batch has ended, and it
			// lands on top of everything else.
			drawTransition(delta);
		}

			
	}

	/**
	 * Ends the caller's batch to draw a 3 by 5 grid of 15 level squares, then begins the batch
	 * again for the labels. While the slide animation runs, the panel and grid are offset by
	 * getHeight() - gameHeight so they slide down from above; once it is done, they are drawn at
	 * fixed positions with the current period pulsing in yellow.
	 */
	private void drawLvlSelect(float delta){
		
		batcher.end();
		
		animLvlSelectPanel.update(delta);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(22f / 255f, 72f / 255f, 122f / 255f, 1.0f);
		
		int timePeriodMax = AssetLoader.getTimePeriodMax();
		int timePeriod = AssetLoader.getTimePeriod();
		
		if (!animLvlSelectPanel.getDone()){
			shapeRenderer.rect(0,0,136,animLvlSelectPanel.getHeight());
			shapeRenderer.setColor(38f / 255f, 124f / 255f, 211f / 255f,1.0f);
			shapeRenderer.rect(2, 0, 132, animLvlSelectPanel.getHeight()-4);
			
			shapeRenderer.setColor(0f / 255f, 73f / 255f, 137f / 255f, 1.0f);
			int index = 0;
	
			for (int j=0; j<5; j++){
				for (int i=0; i<3; i++){
					// The colour carries over between iterations: indices below timePeriodMax keep
					// the blue set before the loop, timePeriodMax switches to the darker blue, and
					// every later index turns grey.
					if (index > timePeriodMax)
						shapeRenderer.setColor(64f / 255f, 64f / 255f, 64f / 255f, 1.0f);
					else if(index == timePeriodMax)
						shapeRenderer.setColor(0f / 255f, 46f / 255f, 86f / 255f, 1.0f);
					// Columns sit at x 12, 50 and 88, and rows at y 30, 57, 84, 111 and 138 before
					// the slide offset.
					shapeRenderer.rect(12 + i*38, animLvlSelectPanel.getHeight() - gameHeight + (30 + j*27), 36, 25);
					index++;
				}
			}
		} else {
			shapeRenderer.rect(0,0,136,gameHeight);
			shapeRenderer.setColor(38f / 255f, 124f / 255f, 211f / 255f,1.0f);
			shapeRenderer.rect(2, 2, 132, gameHeight-4);
			
			int index = 0;
	
			for (int j=0; j<5; j++){
				for (int i=0; i<3; i++){
					if (index > timePeriodMax){
						shapeRenderer.setColor(64f / 255f, 64f / 255f, 64f / 255f, 1.0f);
						shapeRenderer.rect(12 + i*38, (30 + j*27), 36, 25);						
					}
					else if(index == timePeriod){
						shapeRenderer.setColor(247f / 255f, 243f / 255f, 0f / 255f, 1.0f);
						// The origin (18, 12.5) is the square's centre, so squareMulti scales it
						// about its middle.
						shapeRenderer.rect(12 + i*38, (30 + j*27),18, 12.5f, 36, 25, squareMulti, squareMulti, 0);
						// The step is per frame and not scaled by delta; only the single square
						// matching timePeriod changes squareMulti, so it moves once per frame.
						if (squareSizeUp){
							if (squareMulti > 1.05)
								squareSizeUp = false;							
							else 
								squareMulti += 0.0055;
						} else {
							if (squareMulti < 0.97)
								squareSizeUp = true;
							else
								squareMulti -= 0.0045;
						}						
					}
					else if(index == timePeriodMax){
						shapeRenderer.setColor(0f / 255f, 46f / 255f, 86f / 255f, 1.0f);
						shapeRenderer.rect(12 + i*38, (30 + j*27), 36, 25);						
					}
					else {
						shapeRenderer.setColor(0f / 255f, 73f / 255f, 137f / 255f, 1.0f);
						shapeRenderer.rect(12 + i*38, (30 + j*27), 36, 25);
					}
					index++;
				}
			}			
		}
		
		shapeRenderer.end();
		
		batcher.begin();
		
		AssetLoader.font.draw(batcher, "SELECT LEVEL", 13, animLvlSelectPanel.getHeight() - gameHeight + 8);
		
		int index = 0;
		for (int j=0; j<5; j++){
			for (int i=0; i<3; i++){				
				// Label index n is the 17 by 14 region at x = 17n on row 114 of the common
				// texture. It is flipped vertically because the camera is y-down.
				TextureRegion lvlNumber = new TextureRegion(AssetLoader.textureCommon, 0 + 17*index, 114, 17, 14);
				lvlNumber.flip(false, true);
				// Levels past timePeriodMax get black labels; the others are drawn untinted.
				if (index > timePeriodMax)
					batcher.setColor(Color.BLACK);
				else
					batcher.setColor(Color.WHITE);
				batcher.draw(lvlNumber,22 + i*38, animLvlSelectPanel.getHeight() - gameHeight + (35 + j*27));
				index++;
			}
		}

		// Restores the batch tint so later draws are not tinted black.
		batcher.setColor(Color.WHITE);
	}

	/**
	 * Fresh helpers make the panel slide in again on the next visit and restart the scoreboard
	 * stars.
	 */
	public void exitLvlSelect(){

		initAnimations();
		
	}
	
	/**
	 * The tween only advances here, so the fade progresses only on frames that reach this call.
	 * Blending is switched on around the ShapeRenderer so the white rectangle's alpha takes
	 * effect.
	 */
	private void drawTransition(float delta) {
		// Unless we are done fading out, keep updating
		// the tween manager. This will modify the values
		// in the range (0.0f, 1.0f)
		if (alpha.getValue() > 0) {
			manager.update(delta);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(1.0f, 1.0f, 1.0f, alpha.getValue());
			shapeRenderer.rect(0, 0, 136, 300);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
	
	
	/**
	 * Star x positions 27, 44 and 61 and the y of midPointY - 20 match the empty stars drawn in
	 * drawScoreboard, so the animated stars land on top of them.
	 */
	public void initAnimations(){
		int starPosH1 = 27;
		int starPosH2 = 44;
		int starPosH3 = 61;
		int starYPos = midPointY - 20;
		
		animStar1 = new AnimationHelper(starPosH1, starYPos, 18, 12, 0.15f);
		animStar2 = new AnimationHelper(starPosH2, starYPos, 18, 12, 0.15f,0.30f);
		animStar3 = new AnimationHelper(starPosH3, starYPos, 18, 12, 0.15f,0.60f);
		
		animStar1.setSound(1);
		animStar2.setSound(2);
		animStar3.setSound(3);
		
		animContinue = new AnimationHelper(0, 0, 0, 0, 0.30f,0.5f);		
		animLvlSelect = new AnimationHelper(0, 0, 0, 0, 0.30f,0.5f);

		animLvlSelectPanel = new AnimationHelper(0, 0, 136, gameHeight, 0.25f);
	}
	
	/**
	 * Each star's animation advances only once the score reaches that star's half-star threshold
	 * of 2/7, 4/7 or 6/7 of the target, using integer division. For a target of 9 these are 2, 5
	 * and 7.
	 */
	private void updateStarAnimation(float delta, int targetScore){
		if (myWorld.getScore() >= targetScore*2/7){
			animStar1.update(delta);
			if (myWorld.getScore() >= targetScore*4/7){
				animStar2.update(delta);
				if (myWorld.getScore() >= targetScore*6/7){
					animStar3.update(delta);
				}
			}
		}
		animContinue.fadeIn(delta);
		animLvlSelect.fadeIn(delta);
		
	}

	
	private void initGameObjects() {
		bird = myWorld.getBird();
		scroller = myWorld.getScroller();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		birdHouse = scroller.getBirdHouse();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		pipe3 = scroller.getPipe3();
	}

	/**
	 * The target score comes from the time period p: 2p + 3 below 5, otherwise 3p + 3. So p = 2
	 * gives 7 and p = 6 gives 21.
	 */
	public void initAssets() {
		bg = AssetLoader.bg;
		grass = AssetLoader.grass;
		bHouse = AssetLoader.birdHouse;
		birdAnimation = AssetLoader.birdAnimation;
		birdMid = AssetLoader.bird;
		pillarUp = AssetLoader.pillarUp;
		pillarDown = AssetLoader.pillarDown;
		bar = AssetLoader.bar;
		ready = AssetLoader.ready;
		gameOver = AssetLoader.gameOver;
		highScore = AssetLoader.highScore;
		scoreboard = AssetLoader.scoreboard;
		skyColor = AssetLoader.getSkyColor();
		dirtColor = AssetLoader.getDirtColor();

		// Obtain target score to reach 
		targetScore = AssetLoader.getTimePeriod();
		
		currTimePeriod = targetScore;
		// Progressive target score
		if (targetScore<5)
			targetScore = (2 * targetScore) + 3;
		else
			targetScore = (3 * targetScore) + 3;
	}

	public void initCommonAssets() {
		stLogo = AssetLoader.stLogo;
		tapAnimation = AssetLoader.tapAnimation;

		star = AssetLoader.star;
		halfStar = AssetLoader.halfStar;
		noStar = AssetLoader.noStar;
	}

	/**
	 * Both grass strips use the same region, with position and size taken from the scrolling
	 * objects.
	 */
	private void drawGrass() {
		// Draw the front and back grass.
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
				frontGrass.getWidth(), frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX(), backGrass.getY(),
				backGrass.getWidth(), backGrass.getHeight());
	}

	private void drawBirdHouse() {
		// Skips the house once x is at or below -24, when its 24-wide sprite is fully off the left
		// edge.
		if (birdHouse.getX()>-24)
			batcher.draw(bHouse, birdHouse.getX(), birdHouse.getY(), 24, 24);
	}
	
	/**
	 * Each 24 by 11 cap starts one unit left of the pipe. The top cap covers height - 12 to height
	 * - 1, overlapping the top bar's end by one unit, and the bottom cap sits at the top of the
	 * lower bar.
	 */
	private void drawPillars() {
		
		batcher.draw(pillarUp, pipe1.getX()-1, pipe1.getHeight() -11 -1, 24, 11);		
		batcher.draw(pillarDown, pipe1.getX()-1, pipe1.getY() + pipe1.getHeight() + Pipe.VERTICAL_GAP + pipe1.getHeightReduction(), 24, 11);
		
		batcher.draw(pillarUp, pipe2.getX()-1, pipe2.getHeight() -11 -1, 24, 11);		
		batcher.draw(pillarDown, pipe2.getX()-1, pipe2.getY() + pipe2.getHeight() + Pipe.VERTICAL_GAP + pipe2.getHeightReduction(), 24, 11);

		batcher.draw(pillarUp, pipe3.getX()-1, pipe3.getHeight() -11 -1, 24, 11);		
		batcher.draw(pillarDown, pipe3.getX()-1, pipe3.getY() + pipe3.getHeight() + Pipe.VERTICAL_GAP + pipe3.getHeightReduction(), 24, 11);

	}
	
	/**
	 * Each top bar runs from y 0 down to height - 11. Each bottom bar begins 10 units below the
	 * gap's lower edge, so its cap overlaps it by one unit, and it extends down to midPointY + 9 -
	 * heightReduction.
	 */
	private void drawPipes() {
		// Draw three instances of Pipe
		// Draw top pipe
		batcher.draw(bar, pipe1.getX(), 0, pipe1.getWidth(),
				pipe1.getHeight() - 11);
		// Draw bottom pipe
		batcher.draw(bar, pipe1.getX(), pipe1.getY() + pipe1.getHeight()
				+ Pipe.VERTICAL_GAP + pipe1.getHeightReduction() + 11 -1, 
				pipe1.getWidth(), midPointY + 20 - 11 - pipe1.getHeight() - pipe1.getHeightReduction());

		// Draw top pipe
		batcher.draw(bar, pipe2.getX(), 0, pipe2.getWidth(),
				pipe2.getHeight() - 11);
		// Draw bottom pipe
		batcher.draw(bar, pipe2.getX(), pipe2.getY() + pipe2.getHeight()
				+ Pipe.VERTICAL_GAP + pipe2.getHeightReduction() + 11 -1, 
				pipe2.getWidth(), midPointY + 20 - 11 - pipe2.getHeight() - pipe2.getHeightReduction());

		// Draw top pipe
		batcher.draw(bar, pipe3.getX(), 0, pipe3.getWidth(),
				pipe3.getHeight() - 11);
		// Draw bottom pipe
		batcher.draw(bar, pipe3.getX(), pipe3.getY() + pipe3.getHeight()
				+ Pipe.VERTICAL_GAP + pipe3.getHeightReduction() + 11 -1, 
				pipe3.getWidth(), midPointY + 20 - 11 - pipe3.getHeight() - pipe3.getHeightReduction());

	}

	/**
	 * The menu bird is pinned at x 59 and raised 8 units, rotating about its lower-left corner
	 * rather than its centre.
	 */
	private void drawBirdCentered(float stateTime) {
		batcher.draw(birdAnimation.getKeyFrame(stateTime),
				59, bird.getY() - 8, 0, bird.getHeight(), bird.getWidth(),
				bird.getHeight(), 1, 1, bird.getRotation());
	}

	private void drawBird(float stateTime) {
		// When the bird should not flap, the static middle frame is drawn, and a dead bird is
		// drawn 10 units lower.
		if (bird.shouldntFlap()) {
			if (bird.isAlive()) {
				batcher.draw(birdMid, bird.getX(), bird.getY(),
						bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
						bird.getWidth(), bird.getHeight(), 1, 1,
						bird.getRotation());
			} else {
				batcher.draw(birdMid, bird.getX(), bird.getY() + 10,
						bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
						bird.getWidth(), bird.getHeight(), 1, 1,
						bird.getRotation());
			}
		} else {
			batcher.draw(birdAnimation.getKeyFrame(stateTime), bird.getX(),
					bird.getY(), bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
					bird.getWidth(), bird.getHeight(), 1, 1,
					bird.getRotation());
		}
	}

	private void drawMenuUI() {
		// The logo is drawn at 1/1.4 of its region size.
		batcher.draw(stLogo, 14, midPointY-70, stLogo.getRegionWidth()/1.4f, stLogo.getRegionHeight()/1.4f);
		menuButtons.get(0).draw(batcher);		
	}

	private void drawScoreboard(float delta) {
		int starPosH1 = 27;
		int starPosH2 = 44;
		int starPosH3 = 61;
		int starYPos = midPointY - 20;

		// Empty stars are drawn first, then full or half stars are layered over them by score.
		batcher.draw(scoreboard, 20, midPointY - 33, 97, 37);
		batcher.draw(noStar, starPosH1, starYPos, 18, 12);
		batcher.draw(noStar, starPosH2, starYPos, 18, 12);
		batcher.draw(noStar, starPosH3, starYPos, 18, 12);
		
		updateStarAnimation(delta, targetScore);
		
		// Full stars need 3/7, 5/7 and all of the target, and half stars need 2/7, 4/7 and 6/7.
		// For a target of 7, the score steps 2 through 7 reveal a half, full, half, full, half and
		// then full star.
		if (myWorld.getScore() >= targetScore*3/7){
			animStar1.draw(batcher, star);
			if (myWorld.getScore() >= targetScore*5/7){
				animStar2.draw(batcher, star);
				if (myWorld.getScore() >= targetScore){
					animStar3.draw(batcher, star);
					animContinue.setSound(4);
					int timePeriod = AssetLoader.getTimePeriod();
					int timePeriodMax = AssetLoader.getTimePeriodMax();
					// Meeting the target marks the world's target as done only when playing the
					// highest unlocked period.
					if (timePeriod == timePeriodMax){
						myWorld.setTargetDone(true);
					}
				}else if (myWorld.getScore() >= targetScore*6/7){
					animStar3.draw(batcher, halfStar);
				}
			} else if (myWorld.getScore() >= targetScore*4/7){
				animStar2.draw(batcher, halfStar);
			}
		} else if (myWorld.getScore() >= targetScore*2/7){
			animStar1.draw(batcher, halfStar);
		}
		
		
		// The hint appears when replaying an earlier period, unless the unlocked maximum is
		// already MAX_PERIOD.
		if (AssetLoader.getTimePeriod() != AssetLoader.getTimePeriodMax() 
				&& AssetLoader.getTimePeriodMax() != AssetLoader.MAX_PERIOD){
			AssetLoader.whiteFont.draw(batcher, "Play on stage "+(AssetLoader.getTimePeriodMax()+1)+" to advance.", 16, midPointY + 85);
		}
		
		// Add small digit offset to adjust on centered alignment		
		int scoreDigits = ("" + myWorld.getScore()).length();
		AssetLoader.whiteFont.draw(batcher, "" + myWorld.getScore(),
				102 - scoreDigits*2, midPointY - 23);

		int highScoreDigits = ("" + AssetLoader.getHighScore()).length();
		AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(),
				102 - highScoreDigits*2.5f, midPointY - 6);

		int timePeriod = AssetLoader.getTimePeriod();
		int timePeriodMax = AssetLoader.getTimePeriodMax();
		
		// Button 1 appears only on the highest unlocked period once its target is done and the
		// current period is not MAX_PERIOD; every other case shows button 2.
		if (timePeriod == timePeriodMax){		
			if (myWorld.getTargetDone() && currTimePeriod != AssetLoader.MAX_PERIOD){
				menuButtons.get(1).draw(batcher, animContinue.getAlpha());			
			} else {
				menuButtons.get(2).draw(batcher, animContinue.getAlpha());
			}
		}else{
			menuButtons.get(2).draw(batcher, animContinue.getAlpha());
		}
		
		menuButtons.get(3).draw(batcher, animLvlSelect.getAlpha());
		
	}

	private void drawReady(float stateTime) {
		batcher.draw(ready, 40, midPointY - 70, ready.getRegionWidth()/1.2f, ready.getRegionHeight()/1.2f);
		batcher.draw(tapAnimation.getKeyFrame(stateTime), 55, midPointY - 30, 0, 0, 32, 46, 1, 1, 1);

	}

	public void drawMaxReached(){}
	
	private void drawGameOver() {
		// Draw the "Game Over" banner
		batcher.draw(gameOver, 20, midPointY - 50, 97, 16);
	}

	private void drawScore() {
		// Offsetting x by 3 units per digit roughly centres the text on 68, so a score of 123
		// starts at 59. The shadow is drawn one unit lower and underneath the font.
		int length = ("" + myWorld.getScore()).length();
		AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(), 68
				- (3 * length), midPointY - 82);
		AssetLoader.font.draw(batcher, "" + myWorld.getScore(), 68
				- (3 * length), midPointY - 83);
	}

	private void drawHighScore() {
		batcher.draw(highScore, 8, midPointY - 56, 121, 22);
	}
	
	private void drawTarget() {
		// Prepare target text
		if (currTimePeriod != AssetLoader.getTimePeriodMax() || currTimePeriod == AssetLoader.MAX_PERIOD)
			return;
		AssetLoader.whiteFont.draw(batcher, "TARGET: "+targetScore, 49, midPointY - 47);		
	}
	
	
	/**
	 * Resets alpha to 1 and replaces the TweenManager, so any fade still running is discarded.
	 * Then it eases alpha to 0 with easeOutQuad over the given number of seconds.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		transitionColor.set(r, g, b, 1f);
		alpha.setValue(1f);
		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
				.start(manager);
	}

}
