/*
 * Loads the game's textures, texture regions, animations, sounds and fonts into static fields, and
 * keeps player settings in a libGDX Preferences store. load() must run first: it opens the
 * preferences that every getter reads, then builds the shared sheet, then the sheet for the
 * current time period through reTexture, then the sounds. The stored time period picks the texture
 * file, the sky and dirt colours and the high-score key. After setTimePeriod, calling reTexture
 * swaps in the new period's sheet. dispose releases what load created.
 */
package com.melsatix.skippingtime;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
    /**
     * Stays null until load() runs, so any getter or setter called before load throws a
     * NullPointerException.
     */
    private static Preferences prefs;
    public static Texture logoTexture;
    public static TextureRegion logo;
    public static Texture texture, textureCommon;
    public static TextureRegion bg, grass, bar;
    public static TextureRegion birdHouse;
    public static Animation<TextureRegion> birdAnimation;
    public static TextureRegion ready, gameOver, highScore, bird, birdDown,
            birdUp, scoreboard, star, noStar, halfStar, newHigh, stLogo,
            playButtonUp, muteButtonDown, muteButtonUp, lvlButtonUp,
            playButtonDown, pillarUp, pillarDown, advButtonUp, advButtonDown,
            lvlButtonDown, tap1, tap2, tap3;
    public static Animation<TextureRegion> tapAnimation;

    public static Sound dead, flap, coin, fall, starPop1, starPop2, starPop3,
            advance, buttonClick;
    public static BitmapFont shadow,font,whiteFont;

    /**
     * Matches the highest explicit case in getSkyColor and getDirtColor, which cover periods 0 to
     * 14.
     */
    public static int MAX_PERIOD=14;

    public static void load() {
        logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
        logo = new TextureRegion(logoTexture, 0, 0, 512, 512);
        // Opened before loadCommon and reTexture because reTexture calls getTimePeriod, which
        // reads these preferences.
        prefs = Gdx.app.getPreferences("SkippingTime");

        loadCommon();

        reTexture();

        loadSound();
    }

    public static void reTexture()
    {
        // Releases the previous period's sheet before replacing it, so calling this again after a
        // period change does not keep the old GPU texture alive.
        if(texture!=null) texture.dispose();
        // The file name comes from the stored period, so period 3 loads data/texture3.png. Before
        // any period is stored, getInteger returns 0 and data/texture0.png is loaded.
        texture = new Texture(Gdx.files.internal("data/texture"+getTimePeriod()+".png"));
        // A negative height makes the region span rows y+height to y and draws it vertically
        // flipped, matching the fonts' negative y scale. For example, ready spans rows 57 to 78.
        ready = new TextureRegion(texture, 131, 78, 67, -21);
        gameOver = new TextureRegion(texture, 58, 100, 48, -9);
        scoreboard = new TextureRegion(texture, 111, 120, 97, -37);


        bg = new TextureRegion(texture, 0, 43, 136, -43);
        grass = new TextureRegion(texture, 0, 54, 143, -11);

        // Uses a positive height and then flips, which gives the same orientation as a negative
        // height. It spans rows 54 to 78, just below grass, which spans rows 43 to 54.
        birdHouse = new TextureRegion(texture, 0, 54, 24, 24);
        birdHouse.flip(false, true);

        // Bird Animation
        birdDown = new TextureRegion(texture, 136, 14, 17, -14);
        bird = new TextureRegion(texture, 153, 14, 17, -14);
        birdUp = new TextureRegion(texture, 170, 14, 17, -14);

        TextureRegion[] birds = { birdDown, bird, birdUp };
        // With LOOP_PINGPONG the three frames play down, mid, up, mid and repeat. At 0.06 s per
        // frame, one cycle takes 0.24 s.
        birdAnimation = new Animation<TextureRegion>(0.06f, birds);
        birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        pillarDown = new TextureRegion(texture, 192, 14, 24, -14);
        // pillarUp is a copy of pillarDown, so flipping it leaves pillarDown unchanged and gives
        // its vertical mirror image.
        pillarUp =new TextureRegion(pillarDown);
        pillarUp.flip(false,true);

        bar = new TextureRegion(texture, 136, 22, 22, -6);
    }

    private static void loadCommon(){
        textureCommon = new Texture(Gdx.files.internal("data/textureCommon.png"));
        highScore = new TextureRegion(textureCommon, 53, 101, 60, -11);
        newHigh = new TextureRegion(textureCommon, 58, 30, 18, -9);
        stLogo = new TextureRegion(textureCommon, 0, 256, 152, -21);

        star = new TextureRegion(textureCommon, 237, 12, 18, -12);
        halfStar = new TextureRegion(textureCommon, 237, 24, 18, -12);
        noStar = new TextureRegion(textureCommon, 237, 36, 18, -12);

        tap1 = new TextureRegion(textureCommon, 131, 46, 32, -46);
        tap2 = new TextureRegion(textureCommon, 163, 46, 32, -46);
        tap3 = new TextureRegion(textureCommon, 195, 46, 32, -46);
        TextureRegion[] taps = { tap1, tap2, tap3 };
        // Each tap frame shows for 0.7 s, and LOOP repeats tap1, tap2, tap3, so one cycle takes
        // 2.1 s.
        tapAnimation = new Animation<TextureRegion>(0.7f, taps);
        tapAnimation.setPlayMode(Animation.PlayMode.LOOP);

        playButtonUp =new TextureRegion(textureCommon,0,37,29,-16);
        playButtonDown =new TextureRegion(textureCommon,29,37,29,-16);

        advButtonUp =new TextureRegion(textureCommon,0,53,29,-16);
        advButtonDown =new TextureRegion(textureCommon,29,53,29,-16);

        lvlButtonUp =new TextureRegion(textureCommon,114,63,16,-16);
        lvlButtonDown =new TextureRegion(textureCommon,130,63,16,-16);

        muteButtonUp =new TextureRegion(textureCommon,114,111,16,-16);
        muteButtonDown =new TextureRegion(textureCommon,130,111,16,-16);

        font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        // A negative y scale flips glyphs to suit the same y-down drawing as the negatively sized
        // regions. text and shadow render at a quarter of their size and whitetext at a tenth.
        font.getData().setScale(.25f, -.25f);

        shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadow.getData().setScale(.25f, -.25f);

        whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        whiteFont.getData().setScale(.1f, -.1f);

    }
    private static void loadSound(){
        dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
        coin = Gdx.audio.newSound(Gdx.files.internal("data/coin2.wav"));
        flap = Gdx.audio.newSound(Gdx.files.internal("data/flap.wav"));
        fall = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));
        starPop1 = Gdx.audio.newSound(Gdx.files.internal("data/starPop1.wav"));
        starPop2 = Gdx.audio.newSound(Gdx.files.internal("data/starPop2.wav"));
        starPop3 = Gdx.audio.newSound(Gdx.files.internal("data/starPop3.wav"));
        advance = Gdx.audio.newSound(Gdx.files.internal("data/advance2.wav"));
        buttonClick= Gdx.audio.newSound(Gdx.files.internal("data/buttonclick2.wav"));
    }

    public static Color getSkyColor(){
        // Each call builds a new Color, so callers can change the result without affecting later
        // calls.
        switch(getTimePeriod()){
            case 0:return new Color(0.137f, 0.278f, 0.737f, 1);
            case 1:return new Color(0.376f, 0.651f, 0.969f, 1);
            case 2:return new Color(0.247f, 0.353f, 0.408f, 1);
            case 3:return new Color(112f/255f, 193f/255f, 255f/255f, 1);
            case 4:return new Color(124f/255f, 200f/255f, 255f/255f, 1);
            case 5:return new Color(73f/255f, 176f/255f, 255f/255f, 1);
            case 6:return new Color(112f/255f, 193f/255f, 255f/255f, 1);
            case 7:return new Color(112f/255f, 193f/255f, 255f/255f, 1);
            case 8:return new Color(112f/255f, 193f/255f, 255f/255f, 1);
            case 9:return new Color(112f/255f, 193f/255f, 255f/255f, 1);
            case 10:return new Color(122f/255f, 122f/255f, 122f/255f, 1);
            case 11:return new Color(0,0,0,1);
            case 12:return new Color(0,0,0,1);
            case 13:return new Color(135f/255f, 199f/255f, 0.968f, 1);
            case 14:return new Color(1, 205f/255f, 0.272f, 1);
            // Periods outside 0 to 14 fall here. These values are close to case 0, since 0.137
            // times 255 is about 35.
            default:return new Color(35f/255f, 71f/255f, 188f/255f, 1);
        }
    }
    public static Color getDirtColor(){
        switch(getTimePeriod()){
            case 0:return new Color(173f / 255f, 150f / 255f, 86f / 255f, 1);
            case 1:return new Color(244f / 255f, 176f / 255f, 97f / 255f, 1);
            case 2:return new Color(58f/255f, 137f/255f, 193f/255f, 1);
            case 3:return new Color(1, 205f/255f, 119f/255f, 1);
            case 4:return new Color(193f/255f, 141f/255f, 89f/255f, 1);
            case 5:return new Color(193f/255f, 120f/255f, 67f/255f, 1);
            case 6:return new Color(193f/255f, 141f/255f, 89f/255f, 1);
            case 7:return new Color(1, 205f/255f, 119f/255f, 1);
            case 8:return new Color(145f / 255f, 87f / 255f, 0f / 255f, 1);//145,87,0
            case 9:return new Color(107f/255f, 88f/255f, 20f/255f, 1);
            case 10:return new Color(186f / 255f, 186f / 255f, 186f / 255f, 1);
            case 11:return new Color(99f / 255f, 99f / 255f, 99f / 255f, 1);
            case 12:return new Color(0, 0, 0, 1);
            case 13:return new Color(219f/255f, 150f/255f, 48f/255f, 1);
            case 14:return new Color(150f/255f, 77f/255f, 21f/255f, 1);
            // The fallback is identical to case 0.
            default:return new Color(173f / 255f, 150f / 255f, 86f / 255f, 1);
        }
    }

    public static void setHighScore(int val) {
        // Each period has its own key, so period 2 writes "hs2". flush writes it to storage at
        // once.
        prefs.putInteger("hs"+getTimePeriod(), val);
        prefs.flush();
    }

    public static int getHighScore() {
        return getHighScoreSelect(getTimePeriod());
    }

    public static int getHighScoreSelect(int timePeriod){
        // A period with no stored score returns 0.
        return prefs.getInteger("hs"+timePeriod);
    }

    public static void setTimePeriod(int val) {
        // Only the stored value changes here. The loaded sheet stays the same until reTexture is
        // called.
        prefs.putInteger("timePeriod", val);
        prefs.flush();
    }

    public static int getTimePeriod() {
        return prefs.getInteger("timePeriod");
    }
    public static void setTimePeriodMax(int val) {
        prefs.putInteger("timePeriodMax", val);
        prefs.flush();
    }

    public static int getTimePeriodMax() {
        return prefs.getInteger("timePeriodMax");
    }


    public static void dispose() {
        if(logoTexture!=null) logoTexture.dispose();
        if(texture!=null) texture.dispose();
        if(textureCommon!=null) textureCommon.dispose();

        // Sounds and fonts are disposed without null checks, so this expects load to have
        // completed.
        dead.dispose();
        coin.dispose();
        flap.dispose();
        fall.dispose();
        starPop1.dispose();
        starPop2.dispose();
        starPop3.dispose();
        advance.dispose();
        buttonClick.dispose();
        font.dispose();
        shadow.dispose();
        whiteFont.dispose();
    }

    public static void toggleMute() {
        // The stored value flips between 0 and 1. An unset key reads as 1, so the first call
        // writes 0 and the next writes 1.
        prefs.putInteger("mute", 0==prefs.getInteger("mute", 1)?1:0);
        prefs.flush();
    }
    public static int getMute() {
        // Uses the same default of 1 as toggleMute, so an unset key reads the same in both places.
        return prefs.getInteger("mute", 1);
    }
}
