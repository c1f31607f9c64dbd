/*
 * Draws the main menu and turns taps into actions: starting play, toggling sound, opening the
 * leaderboard, achievements, a web page or theme selection. show computes a size factor from the
 * screen, places each sprite held by AssetLoader by its centre and resets ten background sprites;
 * render draws them in layer order each frame and then advances the background animation. Touch
 * handling tests the tap against the same centre points used for placement, scaled by that factor.
 * Play and themes both move on to ThemeScreen through the shared MainClass.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Random;

public class MenuScreen implements Screen, InputProcessor {
	MainClass main;
	private float width, height;
	private float gameScale;
	
	//background instance of sprites
	private boolean[] bgAnimChe;
	/**
	 * Centre point chosen for each background slot when its animation starts, as {x, y}.
	 */
	private float[][] bgPos;
	/**
	 * Fade progress per slot, from 0 to 1 in steps of 0.01.
	 */
	private float[] bgAlpha;
	/**
	 * Frames to wait before an idle slot starts again, drawn from 0 to 99, paired with the frames
	 * counted so far in the next array.
	 */
	private int[] bgStartTimeValue;
	private int[] bgStartTimeCount;
	
	//Camera values
	private OrthographicCamera camera;
	
	public MenuScreen(MainClass main){
		this.main = main;
	}
	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		boolean searching = true;
		int i;
		// Searches i from 100 down for the first value where a 1536 by 2048 area scaled by i/100
		// fits the width or the height; a 1080 by 1920 screen passes the height test at 93, giving
		// 0.93 + 0.03 = 0.96. If no i passes, gameScale stays 0 and no tap can hit a button.
		for(i = 100; i > 0 && searching; i--){
			if(15.36 * i <= width || 20.48 * i <= height){
				searching = false;
				gameScale = (float)i / 100f + 0.03f;
			}
		}
		camera =  new OrthographicCamera(width, height);
		// Centring the camera makes world coordinates match pixel coordinates with the origin at
		// the bottom left.
		camera.position.set(width / 2f, height / 2f, 0);
		// Positions are given as centre points and turned into bottom-left corners by getExatPos;
		// touchDown tests these same centres.
		AssetLoader.menuBackgroundSprite.setPosition(getExatPos(width / 2f, AssetLoader.menuBackgroundSprite, 0), getExatPos(height / 2f, AssetLoader.menuBackgroundSprite, 1));
		AssetLoader.playSprite.setPosition(getExatPos(width / 2f, AssetLoader.playSprite, 0), getExatPos(height / 2.5f, AssetLoader.playSprite, 1));
		AssetLoader.soundBackSprite.setPosition(getExatPos((width / 2f) - (width / 5f * 2), AssetLoader.soundBackSprite, 0), getExatPos(height / 6f, AssetLoader.soundBackSprite, 1));
		AssetLoader.soundOnSprite.setPosition(getExatPos((width / 2f) - (width / 5f * 2), AssetLoader.soundOnSprite, 0), getExatPos(height / 6f, AssetLoader.soundOnSprite, 1));
		AssetLoader.soundOffSprite.setPosition(getExatPos((width / 2f) - (width / 5f * 2), AssetLoader.soundOffSprite, 0), getExatPos(height / 6f, AssetLoader.soundOffSprite, 1));
		AssetLoader.themesSprite.setPosition(getExatPos((width / 2f) + (width / 5f * 2), AssetLoader.highscoreSprite, 0), getExatPos(height / 6f, AssetLoader.highscoreSprite, 1));
		AssetLoader.achievementsSprite.setPosition(getExatPos(width / 2f, AssetLoader.highscoreSprite, 0), getExatPos(height / 6f, AssetLoader.highscoreSprite, 1));
		AssetLoader.shareSprite.setPosition(getExatPos((width / 2f) + (width / 5f), AssetLoader.achievementsSprite, 0), getExatPos(height / 6f, AssetLoader.achievementsSprite, 1));
		AssetLoader.highscoreSprite.setPosition(getExatPos((width / 2f) - (width / 5f), AssetLoader.shareSprite, 0), getExatPos(height / 6f, AssetLoader.shareSprite, 1));
		AssetLoader.riderSprite.setPosition(getExatPos(width / 2f, AssetLoader.riderSprite, 0), getExatPos(height / 1.3f, AssetLoader.riderSprite, 1));
		
		// Only the icon for the current setting is visible; values other than 0 or 1 leave both
		// alphas as they were.
		if(MainClass.getSoundValue() == 0){ //on
			AssetLoader.soundOnSprite.setAlpha(1F);
			AssetLoader.soundOffSprite.setAlpha(0F);
		}else if(MainClass.getSoundValue() == 1){ //off
			AssetLoader.soundOnSprite.setAlpha(0F);
			AssetLoader.soundOffSprite.setAlpha(1F);
		}
		//background sprites
		bgAnimChe = new boolean[10];
		bgPos = new float[10][2];
		bgAlpha = new float[10];
		bgStartTimeValue = new int[10];
		bgStartTimeCount = new int[10];
		for(i = 0; i < 10; i++){
			bgAnimChe[i] = false;
			Random random = new Random();
			bgStartTimeValue[i] = random.nextInt(100);
			// Parked off-screen until a slot's first animation places it.
			AssetLoader.bgAnimSprite[i].setPosition(-3000, 100);
		}
	}
	/**
	 * Turns a centre coordinate into a corner by subtracting half the sprite's width when xy is 0,
	 * otherwise half its height; a 200-wide sprite centred at 540 goes to x 440.
	 */
	private float getExatPos(float value, Sprite tSprite, int xy) {
		float xValue;
		if(xy == 0){ //x
			xValue = value - (tSprite.getWidth() / 2f);
		}else { //y
			xValue = value - (tSprite.getHeight() / 2f);
		}
		return xValue;
	}
	@Override
	public void render(float delta) {
		camera.update();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0.1176470588f, 0.1176470588f, 0.1176470588f, 1f);
		AssetLoader.batch.setProjectionMatrix(camera.combined);
		AssetLoader.batch.begin();
			AssetLoader.menuBackgroundSprite.draw(AssetLoader.batch);
			for(int i = 0; i < 10; i++){
				AssetLoader.bgAnimSprite[i].draw(AssetLoader.batch);
			}
			AssetLoader.highscoreSprite.draw(AssetLoader.batch);
			AssetLoader.achievementsSprite.draw(AssetLoader.batch);
			AssetLoader.shareSprite.draw(AssetLoader.batch);
			AssetLoader.themesSprite.draw(AssetLoader.batch);
			AssetLoader.soundBackSprite.draw(AssetLoader.batch);
			AssetLoader.soundOnSprite.draw(AssetLoader.batch);
			AssetLoader.soundOffSprite.draw(AssetLoader.batch);
			AssetLoader.playSprite.draw(AssetLoader.batch);
			AssetLoader.riderSprite.draw(AssetLoader.batch);
		AssetLoader.batch.end();
		// The animation advances once per rendered frame rather than by delta, so its speed
		// follows the frame rate.
		bgAnimationFunc();
	}
	public void bgAnimationFunc(){
		float tSpeed = 0.01f;
		Random random = new Random();
		for(int i = 0; i < 10; i++){
			if(!bgAnimChe[i]){
				bgStartTimeCount[i]++;
				// Once the wait runs out, a fresh wait is drawn for the next idle period and a
				// random centre within the screen is chosen; nextInt throws if width or height is
				// below 1.
				if(bgStartTimeCount[i] >= bgStartTimeValue[i]){
					bgStartTimeValue[i] = random.nextInt(100);
					bgStartTimeCount[i] = 0;
					bgAnimChe[i] = true;
					bgPos[i][0] = random.nextInt((int) width);
					bgPos[i][1] = random.nextInt((int) height);
				}
			}else{
				// Each active frame adds 0.01, so a slot shows for about 100 frames while its
				// alpha falls from 0.125 toward 0; on the frame it finishes, alpha is set to 0.
				bgAlpha[i] +=tSpeed;
				if(bgAlpha[i] >= 1){
					bgAlpha[i] = 0;
					bgAnimChe[i] = false;
				}
				AssetLoader.bgAnimSprite[i].setPosition(-(AssetLoader.bgAnimSprite[i].getWidth() / 2f) + bgPos[i][0], -(AssetLoader.bgAnimSprite[i].getHeight() / 2f) + bgPos[i][1]);
				AssetLoader.bgAnimSprite[i].setAlpha(bgAnimChe[i] ? 0.125f - (bgAlpha[i]/8f) : 0f);
			}
		}
	}

	@Override
	public void resize(int width, int height) {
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

	/**
	 * Equals bValue times gameScale: with gameScale 0.96 a half-width of 100 becomes 96.
	 */
	public float getBoundingValue(float bValue) {
		return (bValue / 100f) * (gameScale * 100f);
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {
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
		// Input reports y from the top while sprites are placed from the bottom, so y is flipped
		// before testing.
		int flippedY = Gdx.graphics.getHeight() - screenY;
		// The else-if chain means a tap acts on at most one button, checked in this order.
		if(touchCollision(screenX, flippedY, width / 2f, height / 2.5f, AssetLoader.playSprite)){
			main.playClickSound();
			main.playBackgroundSound();
			main.setScreen(new ThemeScreen(main));
		}else if(touchCollision(screenX, flippedY, (width / 2f) - (width / 5f * 2), height / 6f, AssetLoader.soundBackSprite)){
			main.playClickSound();
			// Setting 0 is on and 1 is off; the toggle saves the new value at once and swaps which
			// icon shows.
			if(MainClass.getSoundValue() == 0){//on
				MainClass.setSoundValue(1); //off
				AssetLoader.soundOnSprite.setAlpha(0F);
				AssetLoader.soundOffSprite.setAlpha(1F);
			}else if(MainClass.getSoundValue() == 1){//off
				MainClass.setSoundValue(0); //on
				AssetLoader.soundOnSprite.setAlpha(1F);
				AssetLoader.soundOffSprite.setAlpha(0F);
			}
		}else if(touchCollision(screenX, flippedY, (width / 2f) - (width / 5f), height / 6f, AssetLoader.highscoreSprite)){
			main.playClickSound();
			main.CallShowLeaderBoard();
		}else if(touchCollision(screenX, flippedY, (width / 2f), height / 6f, AssetLoader.achievementsSprite)){
			main.playClickSound();
			main.callShowAchievements();
		}else if(touchCollision(screenX, flippedY, (width / 2f) + (width / 5f), height / 6f, AssetLoader.shareSprite)){
			main.playClickSound();
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.monstertruck");
		}else if(touchCollision(screenX, flippedY, (width / 2f) + (width / 5f * 2), height / 6f, AssetLoader.themesSprite)){
			main.playClickSound();
			main.setScreen(new ThemeScreen(main));
		}
		return true;
	}
	/**
	 * Tests whether the point lies strictly inside a box centred on (findX, findY) whose
	 * half-sizes are the sprite's half-sizes scaled by gameScale; points on the edge do not count.
	 */
	private boolean  touchCollision(int screenX, int screenY, float findX, float findY, Sprite findSprite){
		boolean hit = false;
		if(screenX > findX - getBoundingValue(findSprite.getWidth() / 2f) 
			&& screenX < getBoundingValue(findSprite.getWidth() / 2f) + findX
			&& screenY > findY - getBoundingValue(findSprite.getHeight() / 2f)
			&& screenY < getBoundingValue(findSprite.getHeight() / 2f) + findY){
			hit = true;
		}
		return hit;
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

}
