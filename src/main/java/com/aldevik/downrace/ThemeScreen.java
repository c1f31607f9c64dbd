/*
 * Shows a theme (level) picker with three themes, one shown at a time and cycled by left and right
 * arrow sprites, plus a home button and a counter of the player's power. show() works out a scale
 * for hit boxes, places the fixed sprites, moves every theme sprite off-screen at x -3000, and
 * turns the saved one-based theme number into a zero-based index. render() draws all sprites and
 * text, then positions the selected theme's sprites for the next frame and parks the others
 * off-screen. touchDown() flips y and hit-tests against the same centers render() uses. A touch
 * can buy a locked theme with power, start the game with an unlocked one, go back to the menu, or
 * step the selection with wraparound.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ThemeScreen implements Screen, InputProcessor {

    /**
     * Zero-based index from 0 to themeCount-1. Themes stored in main are numbered from one, so
     * calls into main pass index + 1.
     */
    private int currentThemeValue;
    /**
     * Bound for wrapping currentThemeValue in touchDown; the sprite loops use a literal 3.
     */
    private int themeCount = 3;
    private OrthographicCamera camera;
    MainClass main;
    private float width;
    private float height;
    private float gameScale;

    public ThemeScreen(MainClass main){
        this.main = main;
    }

    @Override
    public void show() {

        Gdx.input.setInputProcessor(this);

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // Counts i down from 100 and stops at the first i where 15.36*i fits the width or 20.48*i
        // fits the height, then scale = i/100 + 0.03. For 768x1280: 20.48*62 = 1269.76 <= 1280, so
        // the scale is 0.65. If no i matches, gameScale keeps its earlier value (0 on first show).
        int i = 100;
        boolean searching = true;
        while (i>0 && searching){
            if (15.36*i <= width || 20.48*i <= height){
                searching = false;
                gameScale = (float)(i)/100;
                gameScale = gameScale + 0.03f;
            }
            i--;
        }

        // Viewport equals the screen in pixels and is centered on it, so world coordinates match
        // pixels with the origin at bottom-left; touchDown relies on this after flipping y.
        camera = new OrthographicCamera(width, height);
        camera.position.set(width / 2, height / 2, 0);

        // Puts the home sprite's center a third of its width from the left edge and a third of its
        // height below the top; touchDown tests that same center.
        AssetLoader.homeSprite.setPosition(-AssetLoader.homeSprite.getWidth()/2 + AssetLoader.homeSprite.getWidth()/3, -AssetLoader.homeSprite.getHeight()/2 + height - AssetLoader.homeSprite.getHeight()/3);

        AssetLoader.starCountSprite.setPosition(-AssetLoader.starCountSprite.getWidth()/2 +width - AssetLoader.starCountSprite.getWidth()/2, -AssetLoader.starCountSprite.getHeight()/2 + height - AssetLoader.starCountSprite.getHeight());
        // Nothing theme-specific is visible until render() has positioned the selected theme,
        // which happens after the first frame's draw.
        for (i=0; i<3; i++){
            AssetLoader.themesBorderSprite[i].setPosition(-3000, 0);
            AssetLoader.themesLockedSprite[i].setPosition(-3000, 0);
            AssetLoader.themesPricesSprite[i].setPosition(-3000, 0);
            AssetLoader.themesPlaySprite[i].setPosition(-3000, 0);
        }

        // getExatPos turns a center into a lower-left corner, so the arrows are centered at 1/5
        // and 4/5 of the width, an eighth of the height up.
        AssetLoader.themesNextSprite[0].setPosition(getExatPos(width/5, AssetLoader.themesNextSprite[0], 0), getExatPos(height / 8, AssetLoader.themesNextSprite[0], 1));
        AssetLoader.themesNextSprite[1].setPosition(getExatPos(width - width/5, AssetLoader.themesNextSprite[1], 0), getExatPos(height / 8, AssetLoader.themesNextSprite[1], 1));
        // Mirrors the left arrow so one image serves both directions.
        AssetLoader.themesNextSprite[0].setFlip(true, false);


        // If getThemes() returns 0, the index is -1 and no theme is shown until an arrow is
        // pressed.
        currentThemeValue = main.getThemes() - 1;

    }

    @Override
    public void render(float delta) {

        camera.update();
        // glClear uses the clear color already set, so this frame's clear uses the color set on
        // the previous frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0.11764706f, 0.11764706f, 0.11764706f, 1);

        AssetLoader.batch.setProjectionMatrix(camera.combined);

        AssetLoader.batch.begin();

        AssetLoader.homeSprite.draw(AssetLoader.batch);

        for (int i=0; i<3; i++){
            AssetLoader.themesBorderSprite[i].draw(AssetLoader.batch);
        }

        for (int i=0; i<2; i++){
            AssetLoader.themesNextSprite[i].draw(AssetLoader.batch);
        }

        for (int i=0; i<3; i++){
            AssetLoader.themesLockedSprite[i].draw(AssetLoader.batch);
        }

        for (int i=0; i<3; i++){
            AssetLoader.themesPricesSprite[i].draw(AssetLoader.batch);
        }

        for (int i=0; i<3; i++){
            AssetLoader.themesPlaySprite[i].draw(AssetLoader.batch);
        }

        AssetLoader.starCountSprite.draw(AssetLoader.batch);

        final GlyphLayout layout = new GlyphLayout();
        final String score = Integer.toString(main.getPower());
        layout.setText(AssetLoader.scoreFont, score);
        final float width = layout.width;
        // Right-aligns the power number so it ends a quarter of the star sprite's width left of
        // that sprite.
        AssetLoader.scoreFont.draw(AssetLoader.batch, layout, AssetLoader.starCountSprite.getX() - AssetLoader.starCountSprite.getWidth()/4 - width, AssetLoader.starCountSprite.getY() + AssetLoader.starCountSprite.getHeight()/1.5f);

        final GlyphLayout layout2 = new GlyphLayout();
        final String score2 = "SELECT LEVEL";
        layout2.setText(AssetLoader.bestFont, score2);
        final float width2 = layout2.width;
        // The local width above shadows the field, hence this.width. The title is centered, with
        // its baseline 60 px below the top.
        AssetLoader.bestFont.draw(AssetLoader.batch, layout2, this.width/2 - width2/2, this.height - 60);


        AssetLoader.batch.end();

        // Runs after batch.end(), so these positions show on the next frame. When the selected
        // theme is locked (0), it gets its border, locked overlay and price; otherwise it gets the
        // play sprite, whose corner is worked out from the price sprite's size.
        for (int i=0; i<3; i++){

            if (i == currentThemeValue){
                AssetLoader.themesBorderSprite[i].setPosition(getExatPos(this.width/2, AssetLoader.themesBorderSprite[i], 0), getExatPos(this.height/2 + 50, AssetLoader.themesBorderSprite[i], 1));
                if (main.getThemesLocked(i+1) == 0){
                    AssetLoader.themesLockedSprite[i].setPosition(getExatPos(this.width/2, AssetLoader.themesLockedSprite[i], 0), getExatPos(this.height/2 + 50, AssetLoader.themesLockedSprite[i], 1));
                    AssetLoader.themesPricesSprite[i].setPosition(getExatPos(this.width/2, AssetLoader.themesPricesSprite[i], 0), getExatPos(this.height/4, AssetLoader.themesPricesSprite[i], 1));
                }else {
                    AssetLoader.themesPlaySprite[i].setPosition(getExatPos(this.width/2, AssetLoader.themesPricesSprite[i], 0), getExatPos(this.height/4, AssetLoader.themesPricesSprite[i], 1));
                }
            }else {
                AssetLoader.themesBorderSprite[i].setPosition(-3000, 100);
                AssetLoader.themesLockedSprite[i].setPosition(-3000, 100);
                AssetLoader.themesPricesSprite[i].setPosition(-3000, 100);
                AssetLoader.themesPlaySprite[i].setPosition(-3000, 100);
            }

        }


    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void resize(int x, int y) {

    }

    /**
     * Equals bValue * gameScale, e.g. 200 at scale 0.65 gives 130. It scales only hit boxes, not
     * how sprites are drawn.
     */
    public float getBoundingValue(float bValue){
        return bValue / 100 * (gameScale * 100);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Key events are consumed without any action.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Touch y grows downward, so flip it to match the camera: with height 1280, a touch at 100
        // becomes 1180.
        screenY = Gdx.graphics.getHeight() - screenY;

        for (int i=0; i<3; i++){

            // Only the selected theme's border is tested, at the center render() gives it.
            if (i == currentThemeValue && touchCollision(screenX, screenY, this.width/2, this.height/2 + 50, AssetLoader.themesBorderSprite[i])){
                // Price by index: 0 and 1 cost 100, index 2 costs 250.
                int lockedValue = 100;
                if (i+1 == 2){
                    lockedValue = 100;
                }else if (i+1 == 3){
                    lockedValue = 250;
                }

                // Buys only if this theme is locked, power covers the price, and theme number i
                // (the previous one) is unlocked. For example, power 300 buying theme 3 leaves 50;
                // the purchase then saves the theme and starts the game.
                if ( main.getThemesLocked(i+1) == 0 && main.getPower() >= lockedValue && main.getThemesLocked(i - 1 + 1) == 1 ){
                    main.setPower(main.getPower() - lockedValue);
                    main.setThemesLocked(i+1, 1);
                    main.setThemes(i+1);
                    AssetLoader.ResetTheme01();
                    AssetLoader.Themes01(i+1);
                    main.playClickSound();
                    main.setScreen(new GameEngine(main));
                }else if (main.getThemesLocked(i+1) == 1){
                    main.playClickSound();
                    main.setThemes(i+1);
                    AssetLoader.ResetTheme01();
                    AssetLoader.Themes01(i+1);
                    main.setScreen(new GameEngine(main));
                }

            }

        }

        // An else-if chain, so one touch triggers at most one of home, left or right.
        if (touchCollision(screenX, screenY, AssetLoader.homeSprite.getWidth()/3, this.height - AssetLoader.homeSprite.getHeight()/3 , AssetLoader.homeSprite)){
            main.playClickSound();
            main.setScreen(new MenuScreen(main));
        }
        else if (touchCollision2(screenX, screenY, this.width/5, this.height/8, AssetLoader.themesNextSprite[0])){
            main.playClickSound();
            // Wraps 0 to 2.
            currentThemeValue--;
            if (currentThemeValue < 0){
                currentThemeValue = themeCount-1;
            }
        }
        else if (touchCollision2(screenX, screenY, this.width - this.width/5, this.height/8, AssetLoader.themesNextSprite[1])){
            main.playClickSound();
            // Wraps 2 to 0.
            currentThemeValue++;
            if (currentThemeValue >= themeCount){
                currentThemeValue = 0;
            }
        }

        return true;
    }

    /**
     * Box centered on (findX, findY) with half-extents scaled by gameScale. Comparisons are
     * strict, so a touch exactly on the edge misses.
     */
    private boolean touchCollision(int screenX, int screenY, float findX, float findY, Sprite findSprite){

        boolean inside = false;

        if (screenX > findX - getBoundingValue(findSprite.getWidth()/2) && screenX < getBoundingValue(findSprite.getWidth()/2) + findX &&
                screenY > findY - getBoundingValue(findSprite.getHeight()/2) && screenY < getBoundingValue(findSprite.getHeight()/2) + findY){
            inside = true;
        }

        return inside;

    }

    private boolean touchCollision2(int screenX, int screenY, float findX, float findY, Sprite findSprite){

        boolean inside = false;

        if (screenX > findX - getBoundingValue(findSprite.getWidth()) && screenX < getBoundingValue(findSprite.getWidth()) + findX &&
                screenY > findY - getBoundingValue(findSprite.getHeight()) && screenY < getBoundingValue(findSprite.getHeight()) + findY){
            inside = true;
        }

        return inside;

    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * xy 0 centers on x using the width; any other value uses the height. For example, a value of
     * 384 with width 100 gives 334.
     */
    private float getExatPos(float value, Sprite tSprite, int xy){
        float xValue;
        //center X
        if (xy == 0){
            xValue = value - tSprite.getWidth()/2;
        }
        //center Y
        else {
            xValue = value - tSprite.getHeight()/2;
        }
        return xValue;
    }
}
