/*
 * Sets up the game on start: loads every sound, writes default settings into the preferences
 * store, loads and themes the graphics through AssetLoader, then shows the menu. Static sound
 * fields and preference getters and setters let other screens play effects and read or save
 * settings without holding this object, so create must run before any of them is called. Each play
 * method first checks the stored sound setting, where 0 means sound on. Instance methods pass
 * leaderboard, achievement, score, share, ad and purchase requests to the ActionResolver given at
 * construction.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MainClass extends Game{
	public static Music backgroundSound;
	public static Sound clickSound;
	public static Sound jumpSound;
	public static Sound barrierHitSound;
	public static Sound gameOverSound;
	public static Sound starSound;
	public static Sound[] pianoSound;
	/**
	 * Index of the next piano note to play; playPianoSound keeps it within 0 to 25.
	 */
	public static int pianoCount;
	public static int score;
	/**
	 * Starts at -1 so the first getColorValue call returns 0.
	 */
	public static int backgroundColorValue = -1;
	
	public static Preferences prefs;
	
	//Controller values
	private ActionResolver actionresolver;
	
	/**
	 * The resolver receives every platform call made by the callback methods near the end of the
	 * class.
	 */
	public MainClass(ActionResolver actionresolver){
		this.actionresolver = actionresolver;
	}
	@Override
	public void create() {	
		// Background music loops quietly at 5% volume and only starts when playBackgroundSound is
		// called with sound on.
		backgroundSound = Gdx.audio.newMusic(Gdx.files.internal("bg.mp3"));
		backgroundSound.setLooping(true);
		backgroundSound.setVolume(0.05f);
		clickSound = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("jump.mp3"));
		barrierHitSound = Gdx.audio.newSound(Gdx.files.internal("land.mp3"));
		gameOverSound = Gdx.audio.newSound(Gdx.files.internal("gameover.mp3"));
		starSound = Gdx.audio.newSound(Gdx.files.internal("star.mp3"));
		
		// Notes load from piano/1.mp3 to piano/26.mp3 into indices 0 to 25, so index i holds file
		// i + 1.
		pianoSound = new Sound[26];
		String pianoPath;
		int i;
		for(i = 0; i < 26; i++){
			pianoPath = "piano/";
			pianoPath = pianoPath.concat(Integer.toString(i + 1)).concat(".mp3");
			pianoSound[i] = Gdx.audio.newSound(Gdx.files.internal(pianoPath));
		}
		
		// Defaults are only put when a key is missing and are not flushed here; they reach storage
		// on this object's next flush, such as from a setter below.
		prefs = Gdx.app.getPreferences("DownHill");
		if(!prefs.contains("highScore")){
			prefs.putInteger("highScore", 0);
		}
		if(!prefs.contains("soundValue")){
			prefs.putInteger("soundValue", 0);
		}
		if(!prefs.contains("themes")){
			prefs.putInteger("themes", 1);
		}
		if(!prefs.contains("power")){
			prefs.putInteger("power", 0);
		}
		// Builds the keys themesLocked1 to themesLocked3; only the first defaults to 1, the other
		// two to 0.
		for(i = 0; i < 3; i++){
			String tStr = "themesLocked";
			tStr = tStr.concat(Integer.toString(i + 1));
			if(!prefs.contains(tStr)){
				if(i == 0){
					prefs.putInteger(tStr, 1);
				}else{
					prefs.putInteger(tStr, 0);
				}
			}
		}

		// Stores theme 1 on every launch, after the defaults, so Themes01 receives 1 whatever
		// value was saved before.
		MainClass.setThemes(1);
		AssetLoader.load();
		System.out.println("chch "+MainClass.getThemes());
		AssetLoader.Themes01(MainClass.getThemes());
		
		setScreen(new MenuScreen(this));
	}

	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}
	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}
	public static void setThemes(int val) {
		prefs.putInteger("themes", val);
		prefs.flush();
	}
	public static int getThemes() {
		return prefs.getInteger("themes");
	}
	public static void setPower(int val) {
		prefs.putInteger("power", val);
		prefs.flush();
	}
	public static int getPower() {
		return prefs.getInteger("power");
	}
	/**
	 * The key suffix is i itself, so callers pass 1 to 3 to match the keys seeded in create.
	 */
	public static int getThemesLocked(int i) {
		String tStr = "themesLocked";
		tStr = tStr.concat(Integer.toString(i));
		return prefs.getInteger(tStr);
	}
	public static void setThemesLocked(int i, int val){
		String tStr = "themesLocked";
		tStr = tStr.concat(Integer.toString(i));
		prefs.putInteger(tStr, val);
		prefs.flush();
	}
	public static void setSoundValue(int val) {
		prefs.putInteger("soundValue", val);
		prefs.flush();
	}
	public static int getSoundValue() {
		return prefs.getInteger("soundValue");
	}
	public void CallGameEngine() {
		setScreen(new GameEngine(this));
	}
	/**
	 * Cycles through 0 to 7 on successive calls: after 7 the increment gives 8, which wraps to 0.
	 */
	public static int getColorValue(){
		backgroundColorValue++;
		if(backgroundColorValue >= 8){
			backgroundColorValue = 0;
		}
		return backgroundColorValue;
	}
	public static void playClickSound(){
		if(MainClass.getSoundValue() == 0){
			clickSound.play();
		}
	}
	public static void playJumpSound(){
		if(MainClass.getSoundValue() == 0){
			jumpSound.play();
		}
	}
	public static void playBackgroundSound(){
		if(MainClass.getSoundValue() == 0){
			backgroundSound.play();
		}
	}
	public static void playTrackChangeSound(){
		if(MainClass.getSoundValue() == 0){
			barrierHitSound.play();
		}
	}
	public static void playGameOverSound(){
		if(MainClass.getSoundValue() == 0){
			gameOverSound.play();
		}
	}
	public static void playStarSound(){
		if(MainClass.getSoundValue() == 0){
			starSound.play();
		}
	}
	/**
	 * Advances to the next note only when sound is on, so muted calls do not move through the
	 * scale; after index 25 it wraps to 0.
	 */
	public static void playPianoSound(){
		if(MainClass.getSoundValue() == 0){
			pianoSound[pianoCount].play();
			pianoCount++;
			if(pianoCount >= 26){
				pianoCount = 0;
			}
		}
	}
	
	//CallBacks
	public void CallShowLeaderBoard() {
		actionresolver.getLeaderboardGPGS();
	}
	public void callShowAchievements(){
		actionresolver.getAchievementsGPGS();
	}
	public void shareGame(){
		actionresolver.shareGame("#New Indie Game, Twisty Circle");
	}
	public void setSubmitScore(int score){
		actionresolver.submitScoreGPGS(score);
	}
	/**
	 * Thresholds are cumulative: a score of 12000 unlocks the 2000, 5000 and 10000 achievements in
	 * one call, and later calls send the same unlocks again.
	 */
	public void unlockAchievements(int score){
		if(score >= 2000){
			//achievement_2000
			actionresolver.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_2000");
		}
		if(score >= 5000){
			//achievement_5000
			actionresolver.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_5000");			
		}
		if(score >= 10000){
			//achievement_10000
			actionresolver.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_10000");			
		}
		if(score >= 15000){
			//achievement_15000
			actionresolver.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_15000");
		}
		if(score >= 20000){
			//achievement_20000
			actionresolver.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_20000");
		}
	}
	public void showInterstital(){
		actionresolver.showOrLoadInterstital();
	}
	public void clickIAP(){
		actionresolver.iapClick();
	}
	public static void setAds(boolean removeAdsVersion){
		prefs = Gdx.app.getPreferences("");
		prefs.putBoolean("ads", removeAdsVersion);
		prefs.flush();
	}
	public static boolean getAds() {
		return prefs.getBoolean("ads", false);
	}
	
	
	/**
	 * Frees each loaded sound and all 26 piano notes; the preferences are left untouched.
	 */
	@Override
	public void dispose() {
		backgroundSound.dispose();
		clickSound.dispose();
		barrierHitSound.dispose();
		gameOverSound.dispose();
		jumpSound.dispose();
		starSound.dispose();
		for(int i = 0; i < 26; i++){
			pianoSound[i].dispose();
		}
	}
}
