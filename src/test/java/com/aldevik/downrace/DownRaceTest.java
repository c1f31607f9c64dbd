/*
 * Runs the real game inside a headless libGDX backend that has a mocked GL and a fixed 540x960, 60
 * fps graphics object, so screens build and render without a window. Each test clears the stored
 * preferences, builds a fresh MainClass around a mocked ActionResolver and calls create. It then
 * drives the game with click, which feeds touchDown to the current screen, and renderUntil, which
 * steps frames by hand. Private game state is read by reflection through field and num, so a
 * renamed GameEngine field breaks these tests only at run time. MainClass keeps its sounds and
 * counters in static fields, so tests swap in mocks and reset counters themselves.
 */
package com.aldevik.downrace;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.physics.box2d.World;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

/**
 * Drives the game as the launcher joins it: MainClass with a mocked platform, create, then clicks
 * (layout coordinates, y from the bottom of a 540x960 screen) and rendered frames.
 */
public class DownRaceTest {

	private ActionResolver resolver;
	private MainClass main;
	private Preferences prefs;

	@BeforeClass
	public static void startBackend() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend's own loop from calling render, so frames advance only
		// through main.render in the tests.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs-downrace-test/";
		// The empty adapter only sets up Gdx.app, Gdx.files and the other globals; the game is
		// created and rendered by hand instead.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Smart nulls make unstubbed GL calls return harmless defaults instead of null.
		GL20 gl = mock(GL20.class, RETURNS_SMART_NULLS);
		// libGDX's ShaderProgram treats a handle of 0 as a failed shader or program, so the mock
		// returns 1.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writing 1 into the status buffer makes compile and link queries report success;
		// otherwise the shaders behind the game's sprite batches would count as uncompiled.
		Answer<Void> one = inv -> {
			((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(one).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(one).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// This comes after the HeadlessApplication constructor, which assigns its own Gdx globals
		// and would otherwise replace these.
		Gdx.gl = Gdx.gl20 = gl;
		// A fixed delta of 1/60 makes frame counts into times: 480 frames are 8 seconds.
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 540; }
			public int getHeight() { return 960; }
			public float getDeltaTime() { return 1 / 60f; }
		};
	}

	@Before
	public void startGame() {
		prefs = Gdx.app.getPreferences("DownHill");
		// Clearing and flushing lets create write every default from scratch, as the first test
		// checks.
		prefs.clear();
		prefs.flush();
		// A mocked Net records openURI instead of opening a browser.
		Gdx.net = mock(Net.class);
		resolver = mock(ActionResolver.class);
		main = new MainClass(resolver);
		main.create();
		// pianoCount is static and survives between tests, so it is zeroed after create.
		MainClass.pianoCount = 0;
	}

	/**
	 * Layout y runs up from the bottom, touch y runs down from the top: click(54, 160) sends
	 * touchDown(54, 800).
	 */
	private void click(float x, float y) {
		((InputProcessor) main.getScreen()).touchDown((int) x, (int) (960 - y), 0, 0);
	}

	private static float num(Object o, String name) {
		return ((Number) field(o, name)).floatValue();
	}

	/**
	 * getDeclaredField finds only fields declared on the object's own runtime class, not inherited
	 * ones. A missing field becomes an AssertionError, so the test fails.
	 */
	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The condition is checked before every frame, so it returns true after zero frames if it
	 * already holds. It returns false if the frame limit runs out first.
	 */
	private boolean renderUntil(BooleanSupplier done, int frames) {
		for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
			main.render();
		}
		return done.getAsBoolean();
	}

	/**
	 * The menu's play button opens the theme screen, and the centre button there starts theme 1,
	 * which is unlocked by default.
	 */
	private GameEngine play() {
		click(270, 384);
		click(270, 530);
		return (GameEngine) main.getScreen();
	}

	/** Renders until the orbiting arrow points at (x, y), then taps. */
	private void tapToward(GameEngine game, float x, float y) {
		// atan2(dx, dy) measures the angle clockwise from straight up: a target directly to the
		// right gives 90.
		double target = Math.toDegrees(Math.atan2(x - num(game, "heroX"), y - num(game, "heroY")));
		// The difference is wrapped into -180..180. For heroAngle 725 and target 0: 725 % 360 = 5,
		// +540 = 545, % 360 = 185, -180 = 5, so the loop keeps rendering until the arrow is within
		// 2 degrees.
		assertTrue(renderUntil(() -> Math.abs(((num(game, "heroAngle") - target) % 360 + 540) % 360 - 180) <= 2, 100));
		click(270, 700);
	}

	/**
	 * Reads the index stored in the named slot field and returns that circle's x, y row from
	 * dashPos.
	 */
	private float[] circle(GameEngine game, String slot) {
		return ((float[][]) field(game, "dashPos"))[(int) num(game, slot)];
	}

	private boolean over(GameEngine game) {
		return (Boolean) field(game, "restartChe");
	}

	/**
	 * After a frame, only the shown theme's border sprite sits on screen; the others are parked
	 * far to the left. It returns 0 if none is placed.
	 */
	private int shownTheme() {
		main.render();
		for (int i = 0; i < 3; i++) {
			if (AssetLoader.themesBorderSprite[i].getX() > -3000) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * The background texture's file name shows which theme's art was loaded.
	 */
	private static String background() {
		return ((FileTextureData) AssetLoader.backgroundSprite.getTexture().getTextureData()).getFileHandle().name();
	}

	@Test
	public void startWritesMissingDefaultsResetsThemeAndShowsMenu() {
		assertTrue(main.getScreen() instanceof MenuScreen);
		assertEquals(0, prefs.getInteger("highScore", -1));
		assertEquals(0, prefs.getInteger("soundValue", -1));
		assertEquals(1, prefs.getInteger("themes", -1));
		assertEquals(0, prefs.getInteger("power", -1));
		assertEquals(1, prefs.getInteger("themesLocked1", -1));
		assertEquals(0, prefs.getInteger("themesLocked2", -1));
		assertEquals(0, prefs.getInteger("themesLocked3", -1));

		// On a second create, the stored theme goes back to 1 while power and unlocked flags are
		// kept.
		prefs.putInteger("themes", 3).putInteger("power", 7).putInteger("themesLocked3", 1).flush();
		main.create();
		assertEquals(1, MainClass.getThemes());
		assertEquals(7, MainClass.getPower());
		assertEquals(1, MainClass.getThemesLocked(3));
		assertEquals("background1.png", background());
	}

	@Test
	public void playClicksStartsMusicAndOpensThemes() {
		MainClass.clickSound = mock(Sound.class);
		MainClass.backgroundSound = mock(Music.class);
		click(270, 384);
		verify(MainClass.clickSound).play();
		verify(MainClass.backgroundSound).play();
		assertTrue(main.getScreen() instanceof ThemeScreen);
	}

	@Test
	public void soundButtonFlipsStoredValueAndIcon() {
		// soundValue 1 means sound off: the on icon fades to alpha 0 and the off icon shows.
		click(54, 160);
		assertEquals(1, prefs.getInteger("soundValue"));
		assertEquals(0, AssetLoader.soundOnSprite.getColor().a, 0);
		assertEquals(1, AssetLoader.soundOffSprite.getColor().a, 0);
		click(54, 160);
		assertEquals(0, prefs.getInteger("soundValue"));
		assertEquals(1, AssetLoader.soundOnSprite.getColor().a, 0);
		assertEquals(0, AssetLoader.soundOffSprite.getColor().a, 0);
	}

	@Test
	public void soundOffKeepsEveryPlayMethodSilent() {
		// With soundValue 1, every play helper and the play button stay silent, and the piano
		// counter does not advance.
		MainClass.setSoundValue(1);
		Sound sound = mock(Sound.class);
		MainClass.backgroundSound = mock(Music.class);
		MainClass.clickSound = MainClass.jumpSound = MainClass.barrierHitSound = MainClass.gameOverSound = MainClass.starSound = sound;
		MainClass.pianoSound[0] = sound;
		MainClass.playClickSound();
		MainClass.playJumpSound();
		MainClass.playBackgroundSound();
		MainClass.playTrackChangeSound();
		MainClass.playGameOverSound();
		MainClass.playStarSound();
		MainClass.playPianoSound();
		click(270, 384);
		verifyNoInteractions(sound, MainClass.backgroundSound);
		assertEquals(0, MainClass.pianoCount);
	}

	@Test
	public void leaderboardButtonAsksThePlatform() {
		click(162, 160);
		verify(resolver).getLeaderboardGPGS();
	}

	@Test
	public void achievementsButtonAsksThePlatform() {
		click(270, 160);
		verify(resolver).getAchievementsGPGS();
	}

	@Test
	public void shareButtonOpensTheStorePage() {
		click(378, 160);
		verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.example.monstertruck");
	}

	@Test
	public void themesButtonOpensThemes() {
		click(486, 160);
		assertTrue(main.getScreen() instanceof ThemeScreen);
	}

	@Test
	public void arrowsStepThroughThemesAndWrap() {
		click(486, 160);
		assertEquals(1, shownTheme());
		// The left arrow steps back and wraps from 1 to 3. The right arrow steps forward and wraps
		// from 3 to 1.
		click(108, 120);
		assertEquals(3, shownTheme());
		click(432, 120);
		assertEquals(1, shownTheme());
		click(432, 120);
		click(432, 120);
		assertEquals(3, shownTheme());
	}

	@Test
	public void buyingAThemeSpendsPowerUnlocksAndStartsIt() {
		MainClass.setPower(150);
		click(486, 160);
		click(432, 120);
		// Theme 2 costs 100 power: 150 - 100 leaves 50, and the theme is unlocked, stored and
		// started.
		click(270, 530);
		assertEquals(50, MainClass.getPower());
		assertEquals(1, MainClass.getThemesLocked(2));
		assertEquals(2, MainClass.getThemes());
		assertEquals("background2.png", background());
		assertTrue(main.getScreen() instanceof GameEngine);
	}

	@Test
	public void purchaseShortOfPowerOrOutOfOrderChangesNothing() {
		// 99 power is one short of the price. Theme 3 is then refused even with 300 power, because
		// theme 2 is still locked.
		MainClass.setPower(99);
		click(486, 160);
		click(432, 120);
		click(270, 530);
		MainClass.setPower(300);
		click(432, 120);
		click(270, 530);
		assertEquals(300, MainClass.getPower());
		assertEquals(0, MainClass.getThemesLocked(2));
		assertEquals(0, MainClass.getThemesLocked(3));
		assertEquals(1, MainClass.getThemes());
		assertTrue(main.getScreen() instanceof ThemeScreen);
	}

	@Test
	public void unlockedThemeStartsWithoutPaying() {
		MainClass.setPower(300);
		MainClass.setThemesLocked(3, 1);
		click(486, 160);
		click(108, 120);
		click(270, 530);
		assertEquals(300, MainClass.getPower());
		assertEquals(3, MainClass.getThemes());
		assertEquals("background3.png", background());
		assertEquals(3, (int) num(main.getScreen(), "themesValue"));
	}

	@Test
	public void homeLeavesThemes() {
		click(486, 160);
		// A point one third of the way into the home sprite from the top-left corner lands on the
		// home button.
		click(AssetLoader.homeSprite.getWidth() / 3, 960 - AssetLoader.homeSprite.getHeight() / 3);
		assertTrue(main.getScreen() instanceof MenuScreen);
	}

	@Test
	public void landingScoresTheTimeLeftAndMovesOn() {
		MainClass.pianoSound[0] = mock(Sound.class);
		MainClass.jumpSound = mock(Sound.class);
		GameEngine game = play();
		float[] next = circle(game, "nextDashValue");
		tapToward(game, next[0], next[1]);
		verify(MainClass.pianoSound[0]).play();
		float time = 0;
		// time is read before each frame, so when the loop ends it holds the timer from the frame
		// that scored.
		for (int i = 0; i < 80 && num(game, "score") == 0; i++) {
			time = num(game, "timeScaleCount");
			main.render();
		}
		// Landing scores the time left plus 100: a timer of 30 gives flyScore 70 and score 170.
		assertEquals((int) ((100 - time) + 100), (int) num(game, "score"));
		assertEquals((int) (100 - time), (int) num(game, "flyScore"));
		assertEquals(1, (int) num(game, "currDashValue"));
		assertEquals(2, (int) num(game, "nextDashValue"));
		verify(MainClass.jumpSound).play();
		assertTrue(renderUntil(() -> !(Boolean) field(game, "moveChe"), 60));
		// After the move, the newly reached circle settles at a height of about 240, within 15.
		assertEquals(240, circle(game, "currDashValue")[1], 15);
	}

	@Test
	public void flyingThroughTheStarAddsOnePowerOnceAndLands() {
		MainClass.starSound = mock(Sound.class);
		GameEngine game = play();
		// Flying through the star is followed by a landing, so the score turns positive while the
		// game continues.
		tapToward(game, num(game, "powerupPosX"), num(game, "powerupPosY"));
		assertTrue(renderUntil(() -> num(game, "score") > 0, 80));
		assertEquals(1, MainClass.getPower());
		verify(MainClass.starSound).play();
		assertFalse(over(game));
	}

	@Test
	public void gameOverStoresABeatenHighScoreAndReportsIt() {
		GameEngine game = play();
		float[] next = circle(game, "nextDashValue");
		tapToward(game, next[0], next[1]);
		assertTrue(renderUntil(() -> num(game, "score") > 0 && !(Boolean) field(game, "moveChe"), 120));
		int score = (int) num(game, "score");
		MainClass.backgroundSound = mock(Music.class);
		// Aiming straight at the right edge sends the hero off screen, which ends the game.
		tapToward(game, 540, num(game, "heroY"));
		assertTrue(renderUntil(() -> over(game), 120));
		assertEquals(1, AssetLoader.scoreboardSprite.getColor().a, 0);
		assertEquals(1, AssetLoader.restartSprite.getColor().a, 0);
		assertEquals(score, MainClass.getHighScore());
		verify(MainClass.backgroundSound).stop();
		verify(resolver).submitScoreGPGS(score);
		verify(resolver).showOrLoadInterstital();
	}

	@Test
	public void wrongCircleLeavingTheScreenAndTimeOutEachEndTheGame() {
		MainClass.setHighScore(500);
		GameEngine game = play();
		tapToward(game, 0, num(game, "heroY"));
		assertTrue(renderUntil(() -> over(game), 120));
		// A score of 0 leaves the stored 500 untouched.
		assertEquals(500, MainClass.getHighScore());

		main.setScreen(new GameEngine(main));
		GameEngine idle = (GameEngine) main.getScreen();
		// An idle game lasts beyond 480 frames (8 s) and ends within the next 60, so the timeout
		// falls between 8 and 9 seconds.
		assertFalse(renderUntil(() -> over(idle), 480));
		assertTrue(renderUntil(() -> over(idle), 60));

		main.setScreen(new GameEngine(main));
		GameEngine wrong = (GameEngine) main.getScreen();
		// The circles are placed so the next one is at (470, 600). Landing on circle 2 at (60,
		// 520) instead ends the game, hides that circle and scores nothing.
		float[][] dashPos = (float[][]) field(wrong, "dashPos");
		dashPos[1][0] = 470;
		dashPos[1][1] = 600;
		dashPos[2][0] = 60;
		dashPos[2][1] = 520;
		tapToward(wrong, 60, 520);
		assertTrue(renderUntil(() -> over(wrong), 80));
		assertEquals(0, AssetLoader.dashSprite[2].getColor().a, 0);
		assertEquals(0, (int) num(wrong, "score"));
	}

	@Test
	public void achievementsUnlockAtEachThreshold() {
		// Each call unlocks every achievement whose threshold is at or below the score, so 20000
		// repeats the 2000 unlock and adds the four higher ones.
		main.unlockAchievements(1999);
		verifyNoInteractions(resolver);
		main.unlockAchievements(2000);
		verify(resolver).unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_2000");
		verifyNoMoreInteractions(resolver);
		main.unlockAchievements(20000);
		verify(resolver, times(2)).unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_2000");
		verify(resolver).unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_5000");
		verify(resolver).unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_10000");
		verify(resolver).unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_15000");
		verify(resolver).unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_20000");
	}

	@Test
	public void afterGameOverRestartPlaysAgainAndHomeShowsMenu() {
		GameEngine game = play();
		// A spy on the world shows that restarting disposes the old Box2D world.
		World world = spy(game.world);
		game.world = world;
		tapToward(game, 540, num(game, "heroY"));
		assertTrue(renderUntil(() -> over(game), 120));
		// The restart button at (270, 240) replaces the screen with a fresh GameEngine.
		click(270, 240);
		verify(world).dispose();
		GameEngine again = (GameEngine) main.getScreen();
		assertNotSame(game, again);
		assertFalse(over(again));
		tapToward(again, 0, num(again, "heroY"));
		assertTrue(renderUntil(() -> over(again), 120));
		click(AssetLoader.homeSprite.getWidth() / 3, 960 - AssetLoader.homeSprite.getHeight() / 3);
		assertTrue(main.getScreen() instanceof MenuScreen);
	}
}
