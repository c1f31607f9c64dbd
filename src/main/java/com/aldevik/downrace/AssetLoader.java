/*
 * Builds every texture, sprite and bitmap font the game draws and keeps them in static fields that
 * other classes read directly. load() reads the screen size, derives one uniform scale factor,
 * creates the SpriteBatch and the sprites and fonts that do not depend on a theme. Themes01 builds
 * a second set whose file names carry the theme number, and it uses the scale factor, so load()
 * has to run first. ResetTheme01 disposes the textures of that theme set; the sprites keep
 * pointing at those textures, so Themes01 must build them again before they are drawn.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class AssetLoader {

    /**
     * Created by load() and shared for drawing; each call to load() replaces it with a new batch.
     */
    public static SpriteBatch batch;

    /**
     * Uniform scale from the search in load(). It is applied to most menu sprites, three of the
     * fonts and some theme sprites, and stays 0 until load() has found a fitting size.
     */
    private static float gameScale;
    /**
     * Screen size in pixels, read at the start of load() and used only for the scale search.
     */
    private static float width, height;

    /**
     * The menu sprites and the theme arrays are filled by load(); the background, hero,
     * scoreboard, dash, wall, time and coin sprites are filled by Themes01. Each field is null
     * until its method has run.
     */
    public static Sprite backgroundSprite, backgroundSprite2, menuBackgroundSprite, starSprite, starCountSprite,
            homeSprite, bgAnimSprite[], riderSprite, restartSprite, soundOnSprite, soundOffSprite, soundBackSprite,
            highscoreSprite, achievementsSprite, heroSprite, wallSprite[], dashSprite[], scoreboardSprite, playSprite,
            timeSprite[], circleOutSprite, timeOverSprite, shareSprite, themesSprite, themesBorderSprite[],
            themesLockedSprite[], themesPricesSprite[], themesPlaySprite[], themesNextSprite[];

    /**
     * Holds the 25 sprites built by Themes01; the image for each slot depends on the theme.
     */
    public static Sprite blastSprite[];
    /**
     * All four fonts are built from the same .fnt and page image. Each gets its own font data, so
     * scaling one does not change the others.
     */
    public static BitmapFont scoreFont, bestFont, plusFont, mainScoreFont;

    /**
     * Scratch handle reused for every file; it only means something right after it is assigned.
     */
    static FileHandle curFileHandle;

    public static void load() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        boolean search = true;

        // Pick the largest percentage at which the 1536x2048 reference size
        // fits the screen in at least one dimension
        for (int i = 100; i > 0; i--) {
            // Example on a 1080x1920 screen: width needs i <= 70, height needs i <= 93. At i=94,
            // 1443.84 > 1080 and 1925.12 > 1920; at i=93, 1904.64 <= 1920 matches. If no i from
            // 100 down to 1 fits, gameScale keeps its previous value.
            if (15.36 * i <= width || 20.48 * i <= height) {
                search = false;
                // Adds three percentage points on top of the fitting size. The example above gives
                // 0.93 + 0.03 = 0.96, and a screen that fits the full reference size gives 1.03.
                gameScale = (float) (i) / 100 + 0.03f;
                // setScale(gameScale) is x and y
            } else {
                continue;
            }
            // Only the matching branch reaches this check, because the else branch skips it. The
            // loop therefore stops at the first and largest fitting percentage.
            if (search == false) {
                break;
            }
        }


        batch = new SpriteBatch();
        // The String constructor loads without mipmaps and no filter is set, so this texture keeps
        // the default filtering, unlike the mipmapped ones below.
        Texture menuBackgroundTexture = new Texture("background1.png");

        // Create a sprite using the texture already loaded
        menuBackgroundSprite = new Sprite(menuBackgroundTexture);
        menuBackgroundSprite.setScale(gameScale);
        // Scaling is applied around the origin, so centring it makes the sprite grow or shrink
        // about its middle instead of its lower-left corner.
        menuBackgroundSprite.setOrigin(menuBackgroundSprite.getWidth() / 2, menuBackgroundSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("sound_on.png");
        // The true argument builds mipmaps, which the MipMapLinearLinear minification filter on
        // the next line samples from.
        Texture soundBackTexture = new Texture(curFileHandle, true);
        soundBackTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        soundBackSprite = new Sprite(soundBackTexture);
        soundBackSprite.setScale(gameScale);
        soundBackSprite.setOrigin(soundBackSprite.getWidth() / 2, soundBackSprite.getHeight() / 2);
        // Uses the same image as the sound-on button in a separate texture, and starts fully
        // transparent. Drawing code must raise its alpha for it to be seen.
        soundBackSprite.setAlpha(0f);

        curFileHandle = Gdx.files.internal("sound_on.png");
        Texture soundOnTexture = new Texture(curFileHandle, true);
        soundOnTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        soundOnSprite = new Sprite(soundOnTexture);
        soundOnSprite.setScale(gameScale);
        // Starts invisible like the other sound sprites; only the alpha set later decides which
        // sound icon shows.
        soundOnSprite.setAlpha(0f);
        soundOnSprite.setOrigin(soundOnSprite.getWidth() / 2, soundOnSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("sound_off.png");
        Texture soundOffTexture = new Texture(curFileHandle, true);
        soundOffTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        soundOffSprite = new Sprite(soundOffTexture);
        soundOffSprite.setScale(gameScale);
        soundOffSprite.setAlpha(0f);
        soundOffSprite.setOrigin(soundOffSprite.getWidth() / 2, soundOffSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("highscore.png");
        Texture highscoreTexture = new Texture(curFileHandle, true);
        highscoreTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        highscoreSprite = new Sprite(highscoreTexture);
        highscoreSprite.setScale(gameScale);
        highscoreSprite.setOrigin(highscoreSprite.getWidth() / 2, highscoreSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("achievements.png");
        Texture achievementsTexture = new Texture(curFileHandle, true);
        achievementsTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        achievementsSprite = new Sprite(achievementsTexture);
        achievementsSprite.setScale(gameScale);
        achievementsSprite.setOrigin(achievementsSprite.getWidth() / 2, achievementsSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("share.png");
        Texture shareTexture = new Texture(curFileHandle, true);
        shareTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        shareSprite = new Sprite(shareTexture);
        shareSprite.setScale(gameScale);
        shareSprite.setOrigin(shareSprite.getWidth() / 2, shareSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("themes.png");
        Texture themesTexture = new Texture(curFileHandle, true);
        themesTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        themesSprite = new Sprite(themesTexture);
        themesSprite.setScale(gameScale);
        themesSprite.setOrigin(themesSprite.getWidth() / 2, themesSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("play.png");
        Texture playTexture = new Texture(curFileHandle, true);
        playTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        playSprite = new Sprite(playTexture);
        playSprite.setScale(gameScale);
        playSprite.setOrigin(playSprite.getWidth() / 2, playSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("restart.png");
        Texture restartTexture = new Texture(curFileHandle, true);
        restartTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        restartSprite = new Sprite(restartTexture);
        restartSprite.setScale(gameScale);
        restartSprite.setOrigin(restartSprite.getWidth() / 2, restartSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("rider.png");
        Texture riderTexture = new Texture(curFileHandle, true);
        riderTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        riderSprite = new Sprite(riderTexture);
        riderSprite.setScale(gameScale);
        riderSprite.setOrigin(riderSprite.getWidth() / 2, riderSprite.getHeight() / 2);

        curFileHandle = Gdx.files.internal("home.png");
        Texture homeTexture = new Texture(curFileHandle, true);
        homeTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        homeSprite = new Sprite(homeTexture);
        homeSprite.setScale(gameScale);
        homeSprite.setOrigin(homeSprite.getWidth() / 2, homeSprite.getHeight() / 2);

        // ******************** FONTS ***************************//
        scoreFont = new BitmapFont(Gdx.files.internal("NewFont.fnt"), Gdx.files.internal("NewFont_0.png"), false);
        // Scales glyph sizes and line height with the screen, so text keeps its proportion to the
        // scaled sprites.
        scoreFont.getData().setScale(gameScale);

        bestFont = new BitmapFont(Gdx.files.internal("NewFont.fnt"), Gdx.files.internal("NewFont_0.png"), false);
        bestFont.getData().setScale(gameScale);

        plusFont = new BitmapFont(Gdx.files.internal("NewFont.fnt"), Gdx.files.internal("NewFont_0.png"), false);
        plusFont.getData().setScale(gameScale);

        mainScoreFont = new BitmapFont(Gdx.files.internal("NewFont.fnt"), Gdx.files.internal("NewFont_0.png"), false);
        // Fixed at 0.8, so this font keeps the same size on every screen.
        mainScoreFont.getData().setScale(0.8f);

        // Ten slots are allocated but only indices 0 to 2 are filled, and the rest stay null.
        // Callers must stay below 3.
        themesBorderSprite = new Sprite[10];
        for (int i = 0; i < 3; i++) {
            String themeIM = "theme";
            // For i = 0 this gives theme1.png; the loop loads theme1 to theme3.
            themeIM = themeIM.concat(Integer.toString(i + 1)).concat(".png");
            curFileHandle = Gdx.files.internal(themeIM);
            Texture themesBorderTexture = new Texture(curFileHandle, true);
            themesBorderTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            themesBorderSprite[i] = new Sprite(themesBorderTexture);
            themesBorderSprite[i].setScale(gameScale);
            themesBorderSprite[i].setOrigin(themesBorderSprite[i].getWidth() / 2,
                    themesBorderSprite[i].getHeight() / 2);
        }

        // Three separate textures of the same locked image, one per theme slot. Unlike the border
        // sprites, these are not scaled by gameScale.
        themesLockedSprite = new Sprite[10];
        for (int i = 0; i < 3; i++) {
            curFileHandle = Gdx.files.internal("locked.png");
            Texture themesLockedTexture = new Texture(curFileHandle, true);
            themesLockedTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            themesLockedSprite[i] = new Sprite(themesLockedTexture);
            themesLockedSprite[i].setOrigin(themesLockedSprite[i].getWidth() / 2,
                    themesLockedSprite[i].getHeight() / 2);
        }

        themesPricesSprite = new Sprite[10];
        for (int i = 0; i < 3; i++) {
            String thPr = "theme_price";
            // Builds theme_price1.png to theme_price3.png, one per theme slot and again unscaled.
            thPr = thPr.concat(Integer.toString(i + 1)).concat(".png");
            curFileHandle = Gdx.files.internal(thPr);
            Texture themesPricesTexture = new Texture(curFileHandle, true);
            themesPricesTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            themesPricesSprite[i] = new Sprite(themesPricesTexture);
            themesPricesSprite[i].setOrigin(themesPricesSprite[i].getWidth() / 2,
                    themesPricesSprite[i].getHeight() / 2);
        }

        themesPlaySprite = new Sprite[10];
        for (int i = 0; i < 3; i++) {
            curFileHandle = Gdx.files.internal("theme_play.png");
            Texture themesPlayTexture = new Texture(curFileHandle, true);
            themesPlayTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            themesPlaySprite[i] = new Sprite(themesPlayTexture);
            themesPlaySprite[i].setOrigin(themesPlaySprite[i].getWidth() / 2, themesPlaySprite[i].getHeight() / 2);
        }

        // Exactly two sprites here, matching the loop bound, each with its own copy of the same
        // image.
        themesNextSprite = new Sprite[2];
        for (int i = 0; i < 2; i++) {
            curFileHandle = Gdx.files.internal("theme_next.png");
            Texture themesNextTexture = new Texture(curFileHandle, true);
            themesNextTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            themesNextSprite[i] = new Sprite(themesNextTexture);
            themesNextSprite[i].setOrigin(themesNextSprite[i].getWidth() / 2, themesNextSprite[i].getHeight() / 2);
        }
    }

    /**
     * Builds the sprites for one theme. File names append numberTheme, and the explicit branches
     * cover only 1, 2 and 3.
     */
    public static void Themes01(int numberTheme) {

        // New unseeded generator on each call, used only to pick the theme 1 blast images.
        Random r = new Random();

        String Back = "background";
        // Theme 2, for example, loads background2.png.
        Back = Back.concat(Integer.toString(numberTheme)).concat(".png");
        /*
         * 1) THIS PATH IS THE BACKGROUND IMAGE
		 */
        curFileHandle = Gdx.files.internal(Back);
        Texture backgroundTexture = new Texture(curFileHandle, true);
        backgroundTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        backgroundSprite = new Sprite(backgroundTexture);
        backgroundSprite.setScale(gameScale);
        backgroundSprite.setOrigin(backgroundSprite.getWidth() / 2, backgroundSprite.getHeight() / 2);

        String BackGr = "g_background";
        BackGr = BackGr.concat(Integer.toString(numberTheme)).concat(".png");
        /*
         * 2) THIS PATH IS THE GRADIENT BACKGROUND IMAGE
		 */
        Texture backgroundTexture2 = new Texture(BackGr);
        // The gradient texture was loaded through the String constructor, so it has no mipmaps and
        // no filter set. It is scaled like the main background.
        backgroundSprite2 = new Sprite(backgroundTexture2);
        backgroundSprite2.setScale(gameScale);
        backgroundSprite2.setOrigin(backgroundSprite2.getWidth() / 2, backgroundSprite2.getHeight() / 2);

        String Arrow = "arrow";
        Arrow = Arrow.concat(Integer.toString(numberTheme)).concat(".png");
        /*
         * 3) THIS PATH IS THE ARROW IMAGE
		 */
        curFileHandle = Gdx.files.internal(Arrow);
        Texture heroTexture = new Texture(curFileHandle, true);
        heroTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        heroSprite = new Sprite(heroTexture);
        // The hero sprite is centred but not scaled by gameScale, so it keeps its image size on
        // every screen.
        heroSprite.setOrigin(heroSprite.getWidth() / 2, heroSprite.getHeight() / 2);

        String Sboard = "scoreboard";
        // Theme 2 reuses scoreboard1.png. Themes 1 and 3 load their own file, for example
        // scoreboard3.png.
        if (numberTheme == 2) {
            Sboard = Sboard.concat(Integer.toString(1));
        } else {
            Sboard = Sboard.concat(Integer.toString(numberTheme));
        }
        Sboard = Sboard.concat(".png");
        /*
         * 4) THIS PATH IS THE SCOREBOARD IMAGE
		 */
        curFileHandle = Gdx.files.internal(Sboard);
        Texture scoreboardTexture = new Texture(curFileHandle, true);
        scoreboardTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        scoreboardSprite = new Sprite(scoreboardTexture);
        scoreboardSprite.setScale(gameScale);
        scoreboardSprite.setOrigin(scoreboardSprite.getWidth() / 2, scoreboardSprite.getHeight() / 2);

        dashSprite = new Sprite[10];
        // Name is circle, then theme, then index. Theme 2 with i = 7 gives circle27.png, so each
        // theme needs files circle{n}0 to circle{n}9.
        for (int i = 0; i < 10; i++) {
            String DotT = "circle";
            DotT = DotT.concat(Integer.toString(numberTheme));
            DotT = DotT.concat(Integer.toString(i)).concat(".png");
            /*
             * 5) THIS PATH IS THE WALL DASH IMAGE
			 */
            curFileHandle = Gdx.files.internal(DotT);
            Texture dashTexture = new Texture(curFileHandle, true);
            dashTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            dashSprite[i] = new Sprite(dashTexture);
            dashSprite[i].setOrigin(dashSprite[i].getWidth() / 2, dashSprite[i].getHeight() / 2);
        }

        // Fifteen sprites, each with its own texture of the same wall image chosen below.
        wallSprite = new Sprite[15];
        for (int i = 0; i < 15; i++) {
            if (numberTheme == 1) {
                /***
                 * 6A) THIS PATH IS THE WALL IMAGE FOR THEME 1
                 */
                curFileHandle = Gdx.files.internal("wall.png");
            } else if (numberTheme == 2) {
                /***
                 * 6B) THIS PATH IS THE WALL IMAGE FOR THEME 2
                 */
                curFileHandle = Gdx.files.internal("wall2.png");
            } else if (numberTheme == 3) {
                /***
                 * 6C) THIS PATH IS THE WALL IMAGE FOR THEME 3
                 */
                curFileHandle = Gdx.files.internal("wall3.png");
            }
            Texture wallTexture = new Texture(curFileHandle, true);
            wallTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            wallSprite[i] = new Sprite(wallTexture);
            wallSprite[i].setOrigin(wallSprite[i].getWidth() / 2, wallSprite[i].getHeight() / 2);
            // Starts 3000 pixels left of the origin, off screen, until game code moves it.
            wallSprite[i].setPosition(-3000, 0);
        }

        String th = "circleout";
        th = th.concat(Integer.toString(numberTheme)).concat(".png");

        /*
         * 7) THIS PATH IS THE CIRCLE OVER THE ARROW IMAGE
		 */
        curFileHandle = Gdx.files.internal(th);
        Texture circleOutTexture = new Texture(curFileHandle, true);
        circleOutTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        circleOutSprite = new Sprite(circleOutTexture);
        circleOutSprite.setOrigin(circleOutSprite.getWidth() / 2, circleOutSprite.getHeight() / 2);

        blastSprite = new Sprite[25];
        for (int i = 0; i < 25; i++) {
            String th1 = "";
            if (numberTheme == 1) {
                th1 = "blast";
                // nextInt(5) + 1 yields 1 to 5. If ko is 3, this slot uses blast3.png, so the 25
                // slots mix the five blast images at random.
                int ko = r.nextInt(5) + 1;
                th1 = th1.concat(Integer.toString(ko)).concat(".png");
                /***
                 * 8A) THIS PATH IS THE BLAST IMAGE FOR THEME 1
                 */
            } else if (numberTheme == 2) {
                th1 = "blast_planets.png";
                /***
                 * 8B) THIS PATH IS THE BLAST IMAGE FOR THEME 2
                 */
            } else if (numberTheme == 3) {
                // Theme 3 reuses the arrow3.png image, the same file as the hero sprite, as a
                // separate texture.
                th1 = "arrow3.png";
                /***
                 * 8C) THIS PATH IS THE BLAST IMAGE FOR THEME 3
                 */
            }
            curFileHandle = Gdx.files.internal(th1);
            Texture blastTexture = new Texture(curFileHandle, true);
            blastTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            blastSprite[i] = new Sprite(blastTexture);
            blastSprite[i].setOrigin(blastSprite[i].getWidth() / 2, blastSprite[i].getHeight() / 2);
        }

        bgAnimSprite = new Sprite[10];
        for (int i = 0; i < 10; i++) {
            String th1 = "";
            if (numberTheme == 1) {
                th1 = "circle";
                // For theme 1 these are the same circle1{i} files the dash sprites load, as
                // separate textures.
                th1 = th1.concat(Integer.toString(numberTheme)).concat(Integer.toString(i)).concat(".png");
                /***
                 * 9A) THIS PATH IS THE BG ANIMATION FOR THEME 1
                 */
            } else if (numberTheme == 2) {
                th1 = "star.png";
                /***
                 * 9B) THIS PATH IS THE BG ANIMATION FOR THEME 2
                 */
            } else if (numberTheme == 3) {
                th1 = "bg_anim";
                th1 = th1.concat(Integer.toString(numberTheme)).concat(Integer.toString(i)).concat(".png");
                /***
                 * 9C) THIS PATH IS THE BG ANIMATION FOR THEME 3
                 */
            }
            curFileHandle = Gdx.files.internal(th1);
            Texture bgAnimTexture = new Texture(curFileHandle, true);
            bgAnimTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            bgAnimSprite[i] = new Sprite(bgAnimTexture);
            // Only theme 1 is shrunk to 0.4. Theme 2 is set to 1 explicitly, and theme 3 keeps the
            // sprite's default scale of 1.
            if (numberTheme == 1) {
                bgAnimSprite[i].setScale(0.4f);
            } else if (numberTheme == 2) {
                bgAnimSprite[i].setScale(1);
            }
            bgAnimSprite[i].setOrigin(bgAnimSprite[i].getWidth() / 2, bgAnimSprite[i].getHeight() / 2);
        }

        timeSprite = new Sprite[10];
        for (int i = 0; i < 10; i++) {
            String th2 = "circle";
            th2 = th2.concat(Integer.toString(numberTheme));
            // The index is always 9, so all ten time sprites use the last dash image of the theme;
            // theme 1 gives circle19.png.
            th2 = th2.concat(Integer.toString(9)).concat(".png");

            curFileHandle = Gdx.files.internal(th2);
            /***
             * 10) THIS PATH IS THE TIME IMAGE
             */
            Texture timeTexture = new Texture(curFileHandle, true);
            timeTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            timeSprite[i] = new Sprite(timeTexture);
            // Drawn at 0.4 scale and 30 percent opacity, so these appear small and faint.
            timeSprite[i].setScale(0.4f);
            timeSprite[i].setAlpha(0.3f);
            timeSprite[i].setOrigin(timeSprite[i].getWidth() / 2, timeSprite[i].getHeight() / 2);
        }

        /***
         * 11) THIS PATH IS THE BG IMAGE FOR TIME OVER
         */
        curFileHandle = Gdx.files.internal("timecircle.png");
        // timecircle.png is the same for every theme, yet it is reloaded on each call, as are the
        // two coin images below.
        Texture timeOverTexture = new Texture(curFileHandle, true);
        timeOverTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        timeOverSprite = new Sprite(timeOverTexture);
        timeOverSprite.setOrigin(timeOverSprite.getWidth() / 2, timeOverSprite.getHeight() / 2);

        /***
         * 12) THIS PATH IS THE FIRST COIN OBJECT
         */
        curFileHandle = Gdx.files.internal("coin.png");
        // The coin image does not depend on the theme, but it is stored as starSprite.
        Texture starTexture = new Texture(curFileHandle, true);
        starTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        starSprite = new Sprite(starTexture);
        starSprite.setOrigin(starSprite.getWidth() / 2, starSprite.getHeight() / 2);

        /***
         * 13) THIS PATH IS THE SECOND COIN OBJECT
         */
        curFileHandle = Gdx.files.internal("coin2.png");
        Texture starCountTexture = new Texture(curFileHandle, true);
        starCountTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        starCountSprite = new Sprite(starCountTexture);
        starCountSprite.setOrigin(starCountSprite.getWidth() / 2, starCountSprite.getHeight() / 2);

    }

    /**
     * Disposes the texture behind each sprite group that Themes01 creates; the menu textures from
     * load() are left alone. If Themes01 has never run, the first line dereferences a null field
     * and throws.
     */
    public static void ResetTheme01() {
        backgroundSprite.getTexture().dispose();
        backgroundSprite2.getTexture().dispose();
        heroSprite.getTexture().dispose();
        scoreboardSprite.getTexture().dispose();
        // Loop bounds of 10, 15, 25, 10 and 10 match the array sizes Themes01 allocates. Changing
        // one without the other either leaves textures undisposed or goes past the array.
        for (int i = 0; i < 10; i++) {
            dashSprite[i].getTexture().dispose();
        }
        for (int i = 0; i < 15; i++) {
            wallSprite[i].getTexture().dispose();
        }
        circleOutSprite.getTexture().dispose();
        for (int i = 0; i < 25; i++) {
            blastSprite[i].getTexture().dispose();
        }
        for (int i = 0; i < 10; i++) {
            bgAnimSprite[i].getTexture().dispose();
        }
        for (int i = 0; i < 10; i++) {
            timeSprite[i].getTexture().dispose();
        }
        // The textures are released, but the sprites still reference them. Drawing before the next
        // Themes01 call would use disposed textures.
        timeOverSprite.getTexture().dispose();

        starSprite.getTexture().dispose();
        starCountSprite.getTexture().dispose();
    }
}
