/*
 * Runs one round of a tap-timing climbing game, using Box2D bodies only to detect contacts while
 * body positions are set through setTransform. show builds ten static circle bodies, a star body
 * and a dynamic hero box. Each render draws the sprites, then updates background sparkles, circle
 * placement and the timer, hero motion, scrolling and the blast, in that order. The hero orbits
 * the current circle until a tap sends it outward; touching the next circle makes that circle the
 * new pivot and scrolls the view. Shared fields and AssetLoader's static sprites carry the state,
 * and touchDown handles taps, restart and return to the menu.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

/**
 * Acts as both the screen and its input processor; show registers it with Gdx.input so touches
 * reach touchDown.
 */
public class GameEngine implements Screen, InputProcessor {

	private OrthographicCamera camera;
	private Box2DDebugRenderer renderer;
	/**
	 * Box2D world whose contact callbacks decide landings, star pickups and circle crashes; show
	 * creates a new one each time the screen is shown.
	 */
	public World world;
	private float width;
	private float height;
	MainClass main;
	private float cWidth;
	private float cHeight;
	/**
	 * Multiplier applied to sprite half-sizes in touch hit tests, computed in show from the screen
	 * size.
	 */
	private float gameScale;
	/**
	 * Centre where DashGenerate puts the next circle; the initializer runs while width is still 0,
	 * so show sets it again.
	 */
	private float lastX = width / 2;
	private float lastY;

	/**
	 * False while the hero orbits its pivot, true while a tap has it extending outward; a landing
	 * sets it back to false.
	 */
	private boolean tapStartChe = false;
	/**
	 * Pivot centre, meaning the current circle's position rather than the hero sprite's, which
	 * sits heroRadius away at heroAngle.
	 */
	private float heroX;
	private float heroY;
	/**
	 * Degrees measured clockwise from straight up, matching the sin-for-x, cos-for-y formula in
	 * heroMovement.
	 */
	private float heroAngle;
	private float heroRadius = 80;
	/**
	 * Hero's actual position this frame, also the centre that the blast particles fly out from.
	 */
	private float moveHeroX;
	private float moveHeroY;
	/**
	 * True while moveScreen scrolls everything down; moveValue2 tracks the landed circle's height
	 * during that scroll.
	 */
	private boolean moveChe = false;
	private float moveValue2;
	private Body heroBody;

	/**
	 * Ten reusable circle slots: body, centre, and whether the slot currently holds a placed
	 * circle.
	 */
	private Body dashBody[];
	private float dashPos[][];
	private boolean dashChe[];
	/**
	 * Trail segments placed during the current extension; a landing needs at least 1 and a crash
	 * needs at least 3.
	 */
	private int collideValue = 0;
	/**
	 * Index of the circle to land on next and of the current pivot; both advance together modulo
	 * 10, starting at 1 and 0.
	 */
	private int nextDashValue = 1;
	private int currDashValue = 0;
	/**
	 * Landing pulse on the landed circle: the count runs from 0 to 2 in steps of 0.1, so the pulse
	 * lasts 20 frames.
	 */
	private float dashAnimationCount;
	private boolean dashAnimationChe = false;
	private int dashAnimationValue;

	/**
	 * Set when the run is lost; it freezes hero updates and starts blastFunc.
	 */
	private boolean blastChe;
	/**
	 * Per-particle data for 25 blast pieces: target distance, direction in degrees, current
	 * distance and fade amount.
	 */
	private float blastRadius[];
	private float blastAngle[];
	private float blastRadiusCount[];
	private float blastAlphaCount[];
	/**
	 * True until blastFunc has randomized the particles once.
	 */
	private boolean blastChe2 = true;

	/**
	 * Grows by 4 per frame after a loss, so the end-of-run panel appears after 25 frames.
	 */
	private int gameOverCount;
	private float gameOverAlphaCount;

	/**
	 * Trail segments drawn behind the extending hero, each with its own distance from the pivot.
	 */
	private boolean wallChe[];
	private float wallPos[][];
	private float wallRadius[];
	/**
	 * Timeout countdown that climbs from 0.1 to 100 in steps of 0.2 per frame, about 500 frames;
	 * at 100 the current circle blasts, and what is left below 100 feeds the landing bonus.
	 */
	private float timeScaleCount = 0.1f;

	/**
	 * Run score; scoreCount is the displayed value, which climbs toward it by 5 per frame.
	 */
	private int score;
	private int themesValue;
	private int scoreCount;
	/**
	 * Frames since the last trail segment; a segment is added on every fifth frame of extension.
	 */
	private int radiusCount;
	/**
	 * True once the end-of-run panel is up; it switches the text layout and turns taps into
	 * restart and home buttons.
	 */
	private boolean restartChe;

	/**
	 * Ten background sparkles: fade counter, active flag, random wait length, centre, and frames
	 * waited so far.
	 */
	private float bgAlpha[];
	private boolean bgAnimChe[];
	private int bgStartTimeValue[];
	private float bgPos[][];
	private int bgStartTimeCount[];

	/**
	 * Star pickup state: powerupangle is the path direction from the pivot to the next circle in
	 * the hero's angle convention, twistyChe marks a star on the field, and the two visibility
	 * counters space out star appearances.
	 */
	private float powerupangle;
	private float powerupPosX;
	private float powerupPosY;
	private boolean twistyChe = false;
	private Body starBody;
	private int twistyRoatateAngle;
	private int twistyRandomVisible;
	private int twistyRandomVisible2;
	/**
	 * Stars collected in total, loaded from MainClass and saved back to it on each pickup.
	 */
	private int powerCollect;
	private int localPowerUpCount;
	private boolean powerUpChe;
	private int powerAutoMoveCount;
	/**
	 * Floating "+points" label: start position, rise counter (0 means hidden) and the number
	 * shown.
	 */
	private float flyFontX;
	private float flyFontY;
	private float flyFontCount;
	private int flyScore;

	public GameEngine(MainClass main) {
		this.main = main;
	}

	@Override
	public void show() {

		// The theme selects colours, sparkle fades and whether the timer sprite on the next circle
		// is drawn.
		themesValue = MainClass.getThemes();
		powerCollect = MainClass.getPower();

		Gdx.input.setInputProcessor(this);
        // Screen size in pixels doubles as world size, because the camera below spans exactly
        // width by height.
        width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		// The first circle and the hero pivot both start at the horizontal centre, a quarter of
		// the way up the screen.
		lastX = width / 2;
		lastY = height / 4;
		heroX = lastX;
		heroY = lastY;

		// pick the largest scale whose reference size fits the screen
		boolean searching = true;
		// On a 1080 by 1920 screen the width test fails above i = 70, but the height test passes
		// at i = 93 (20.48 * 93 = 1904.64), so the loop stops there with gameScale 0.96; if
		// neither test ever passes, gameScale stays 0.
		for (int i = 100; i > 0 && searching; i --) {

			if (15.36*i <= width || 20.48*i <= height) {
				searching = false;
				gameScale = (float)i/100 + 0.03f;
				cWidth = 15.36f*i;
				cHeight = 20.48f*i;
			}
		}


		// Centring the camera on the screen makes world units equal pixels, with the origin at the
		// bottom-left.
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);

		renderer = new Box2DDebugRenderer();
		// Static bodies ignore gravity, so it acts only on the hero, the one dynamic body; the
		// second argument lets idle bodies sleep.
		world = new World(new Vector2(0, -98f), true);

		// create circles
		dashBody = new Body[10];
		dashChe = new boolean[10];
		dashPos = new float[10][2];

		for (int i = 0; i < 10; i++) {
			dashChe[i] = false;
			// definimos el circulo
			BodyDef bdcirculo = new BodyDef();
			bdcirculo.type = BodyDef.BodyType.StaticBody;
			bdcirculo.position.set(new Vector2(0, 0));

			// definimos el cuerpo del circulo
			dashBody[i] = world.createBody(bdcirculo);
			if (i == 0) {
				dashBody[i].setUserData("circle0");
			} else if (i == 1) {
				dashBody[i].setUserData("circle1");
			} else if (i == 2) {
				dashBody[i].setUserData("circle2");
			} else if (i == 3) {
				dashBody[i].setUserData("circle3");
			} else if (i == 4) {
				dashBody[i].setUserData("circle4");
			} else if (i == 5) {
				dashBody[i].setUserData("circle5");
			} else if (i == 6) {
				dashBody[i].setUserData("circle6");
			} else if (i == 7) {
				dashBody[i].setUserData("circle7");
			} else if (i == 8) {
				dashBody[i].setUserData("circle8");
			} else if (i == 9) {
				dashBody[i].setUserData("circle9");
			}
			// definimos la forma
			CircleShape scircle2 = new CircleShape();
			scircle2.setRadius(72);

			// definimos el fixture del circulo
			FixtureDef fdcircle2 = new FixtureDef();
			fdcircle2.density = 0.6f;
			fdcircle2.friction = 0.5f;
			fdcircle2.restitution = 0.5f;
			fdcircle2.shape = scircle2;

			dashBody[i].createFixture(fdcircle2);
			// The fixture keeps its own copy of the shape, so the shape can be released right
			// after createFixture.
			scircle2.dispose();
			// dashBlast sets this shared sprite's alpha to 0, so each new round makes it visible
			// again.
			AssetLoader.dashSprite[i].setAlpha(1f);
		}

		// create hero body
		createHeroBody();

		// Fills all ten slots, the first at the starting lastX, lastY, where the hero pivot also
		// sits.
		DashGenerate();

		// Wall
		wallChe = new boolean[15];
		wallPos = new float[15][2];

		for (int i = 0; i < 15; i++) {
			wallChe[i] = false;
			// Segments wait off screen until heroMovement places them.
			AssetLoader.wallSprite[i].setPosition(-5000, 0);
		}
		wallRadius = new float[15];

		collideValue = 0;
		nextDashValue = 1;

		blastRadius = new float[25];
		blastAngle= new float[25];
		blastRadiusCount= new float[25];
		blastAlphaCount= new float[25];

		for (int i = 0; i < 25; i++) {
			// Blast pieces wait off screen until blastFunc moves them.
			AssetLoader.blastSprite[i].setPosition(-3000, 0);
		}
		
		bgAnimChe = new boolean[10];
		bgPos = new float[10][2];
		bgAlpha = new float[10];
		bgStartTimeValue = new int[10];
		bgStartTimeCount = new int[10];
		
		for (int i = 0; i < 10; i++) {
			bgAnimChe[i] = false;
			// Each sparkle waits a random 0 to 399 frames before its first appearance.
			Random random = new Random();
			bgStartTimeValue[i] = random.nextInt(400);
			AssetLoader.bgAnimSprite[i].setPosition(
					-3000,100);
		}

		AssetLoader.backgroundSprite.setPosition(
				-AssetLoader.backgroundSprite.getWidth() / 2 + width / 2,
				-AssetLoader.backgroundSprite.getHeight() / 2 + height / 2);
		// The second background is drawn over the scene only after a loss, as the fading overlay.
		AssetLoader.backgroundSprite2.setPosition(
				-AssetLoader.backgroundSprite.getWidth() / 2 + width / 2,
				-AssetLoader.backgroundSprite.getHeight() / 2 + height / 2);
		// Scoreboard and restart button start invisible and are revealed by blastFunc; touchDown
		// tests the restart button at this same centre.
		AssetLoader.scoreboardSprite.setPosition(
				-AssetLoader.scoreboardSprite.getWidth() / 2 + width / 2,
				-AssetLoader.scoreboardSprite.getHeight() / 2 + height / 1.5f);
		AssetLoader.circleOutSprite.setPosition(
				-5000,
				0);
		AssetLoader.restartSprite.setPosition(
				-AssetLoader.restartSprite.getWidth() / 2 + width / 2,
				-AssetLoader.restartSprite.getHeight() / 2 + height / 4);
		AssetLoader.restartSprite.setAlpha(0f);
		AssetLoader.scoreboardSprite.setAlpha(0f);
		
		AssetLoader.heroSprite.setPosition(
				-2000,
				0);
		
		// The timer ring and the next circle's time sprite start dimmed.
		AssetLoader.timeOverSprite.setAlpha(0.3f);
		AssetLoader.timeSprite[nextDashValue].setAlpha(0.3f);
		// Places the home button's centre a third of its size in from the top-left corner, the
		// same point touchDown tests.
		AssetLoader.homeSprite.setPosition(
				-AssetLoader.homeSprite.getWidth()/2 + AssetLoader.homeSprite.getWidth() / 3,
				-AssetLoader.homeSprite.getHeight()/2 + height - AssetLoader.homeSprite.getHeight() / 3);
		// Places the star counter in the top-right corner.
		AssetLoader.starCountSprite.setPosition(
				-AssetLoader.starCountSprite.getWidth()/2 + width - AssetLoader.starCountSprite.getWidth()/2,
				-AssetLoader.starCountSprite.getHeight()/2 + height - AssetLoader.starCountSprite.getHeight());
		
		// create star circle
		BodyDef bdcirculo2 = new BodyDef();
		bdcirculo2.type = BodyDef.BodyType.StaticBody;
		bdcirculo2.position.set(new Vector2(0, 0));

		// definimos el cuerpo del circulo
		starBody = world.createBody(bdcirculo2);
		starBody.setUserData("star");
		// definimos la forma
		CircleShape scircle3 = new CircleShape();
		scircle3.setRadius(4);

		// definimos el fixture del circulo
		FixtureDef fdcircle3 = new FixtureDef();
		fdcircle3.density = 0.6f;
		fdcircle3.friction = 0.5f;
		fdcircle3.restitution = 0.5f;
		fdcircle3.shape = scircle3;

		starBody.createFixture(fdcircle3);
		scircle3.dispose();
		
		// Places the first star between circle 0 and circle 1 and marks it as on the field.
		findAngleFunc();
		
		heroColorFunc();
		Random random = new Random();
		// The star waits 2 or 3 landings before moveScreen may place another one.
		twistyRandomVisible2 = 2 + random.nextInt(2);
		
		// Theme 3 uses dark text; every other theme uses white.
		if(themesValue == 3){
			AssetLoader.scoreFont.setColor(0, 0, 0, 1f);
			AssetLoader.mainScoreFont.setColor(0, 0, 0, 1f);
			AssetLoader.plusFont.setColor(0, 0, 0, 1f);
		}
		else{
			AssetLoader.scoreFont.setColor(1, 1, 1, 1f);
			AssetLoader.mainScoreFont.setColor(1, 1, 1, 1f);
			AssetLoader.plusFont.setColor(1, 1, 1, 1f);
		}
	}

	@Override
	public void render(float delta) {
		camera.update();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		Gdx.gl.glClearColor(30f / 255f, 30f / 255f,
				30f / 255f, 1f);

		// Steps physics with the real frame time, using 6 velocity and 2 position iterations;
		// contacts are tested against the body transforms set by the previous frame's updates.
		world.step(Gdx.graphics.getDeltaTime(), 6, 2);

		// render the map
		AssetLoader.batch.setProjectionMatrix(camera.combined);
		AssetLoader.batch.begin();
		// Drawing runs back to front: background, sparkles, pulse ring, trail, hero, star,
		// circles, timer sprites, loss overlay, blast, then panel and buttons.
		AssetLoader.backgroundSprite.draw(AssetLoader.batch);
		for (int i = 0; i < 10; i++) {
			AssetLoader.bgAnimSprite[i].draw(AssetLoader.batch);
		}
		AssetLoader.circleOutSprite.draw(AssetLoader.batch);
		for (int i = 0; i < 15; i++) {
			AssetLoader.wallSprite[i].draw(AssetLoader.batch);
		}
		AssetLoader.heroSprite.draw(AssetLoader.batch);
		AssetLoader.starSprite.draw(AssetLoader.batch);
		for (int i = 0; i < 10; i++) {
			AssetLoader.dashSprite[i].draw(AssetLoader.batch);
		}
		
		// Only theme 1 draws the shrinking time sprite on the next circle.
		if (themesValue == 1) {
			AssetLoader.timeSprite[nextDashValue].draw(AssetLoader.batch);
		}
		AssetLoader.timeOverSprite.draw(AssetLoader.batch);
		
		if(gameOverCount != 0){
			AssetLoader.backgroundSprite2.draw(AssetLoader.batch);
		}
		
		for (int i = 0; i < 25; i++) {
			AssetLoader.blastSprite[i].draw(AssetLoader.batch);
		}
		AssetLoader.restartSprite.draw(AssetLoader.batch);
		AssetLoader.scoreboardSprite.draw(AssetLoader.batch);
		AssetLoader.homeSprite.draw(AssetLoader.batch);
		AssetLoader.starCountSprite.draw(AssetLoader.batch);
		
		// The star and the star counter spin 3 degrees per frame, a full turn every 120 frames.
		twistyRoatateAngle += 3;
		if(twistyRoatateAngle >= 360){
			twistyRoatateAngle = 0;
		}
		
		AssetLoader.starSprite.setRotation(twistyRoatateAngle);
		AssetLoader.starCountSprite.setRotation(twistyRoatateAngle);
		
		
		
		GlyphLayout glyphLayout = new GlyphLayout();
		
		String item;
		// Before the end panel this font shows the stars collected beside the counter icon;
		// afterwards it shows the final score left of centre, mirrored by the best score on the
		// right.
		if(!restartChe){
			item = Integer.toString(powerCollect);
		}
		else{
			item = Integer.toString(score);
		}
		
		glyphLayout.setText(AssetLoader.scoreFont, item);
		float w = glyphLayout.width;
		if(!restartChe){
		AssetLoader.scoreFont.draw(AssetLoader.batch, glyphLayout,
				AssetLoader.starCountSprite.getX() - AssetLoader.starCountSprite.getWidth()/4 - w ,
				AssetLoader.starCountSprite.getY() + AssetLoader.starCountSprite.getHeight()/(1.5f));
		}
		else{
			AssetLoader.scoreFont.draw(AssetLoader.batch, glyphLayout,
					(width - w) / 2 - width/(6.8f),
					height/2 + height/12);
		}
		
		
		GlyphLayout glyphLayout2 = new GlyphLayout();
		
		String item2 = Integer.toString(MainClass.getHighScore());
		glyphLayout2.setText(AssetLoader.bestFont, item2);
		float w2 = glyphLayout2.width;
		// During play the best score is drawn at x = -3000, off screen.
		if(!restartChe){
		AssetLoader.bestFont.draw(AssetLoader.batch, glyphLayout2,
				-3000,
				height/2 + height/12);
		}
		else{
		AssetLoader.bestFont.draw(AssetLoader.batch, glyphLayout2,
				(width - w2) / 2 + width/(6.8f),
				height/2 + height/12);
		}
		
		
		
		GlyphLayout glyphLayout3 = new GlyphLayout();
		
		String plusText = "+";
		
		plusText = plusText.concat(Integer.toString(flyScore));
		
		glyphLayout3.setText(AssetLoader.plusFont, plusText);
		// A flyFontCount of 1 starts the label, which rises 2 pixels per frame and hides once the
		// count reaches 100; that takes 50 frames (1 + 2 * 50 = 101).
		if(flyFontCount >= 1f){
			flyFontCount += 2f;
			AssetLoader.plusFont.draw(AssetLoader.batch, glyphLayout3,
					flyFontX ,
					flyFontY + flyFontCount);
			if(flyFontCount >= 100f){
				flyFontCount = 0f;
			}
		}
		else{
			AssetLoader.plusFont.draw(AssetLoader.batch, glyphLayout3,
					-3000 ,
					flyFontY + flyFontCount);
		}

		
		GlyphLayout glyphLayout4 = new GlyphLayout();
		
		String item4 = Integer.toString(scoreCount);
		glyphLayout4.setText(AssetLoader.mainScoreFont, item4);
		float w4 = glyphLayout4.width;
		// During play the ticker is centred at the top; after the panel is up it is drawn off
		// screen.
		if(!restartChe){
		AssetLoader.mainScoreFont.draw(AssetLoader.batch, glyphLayout4,
				this.width / 2 - w4 / 2 ,
				(height) - glyphLayout4.height);
		}
		else{
			AssetLoader.scoreFont.draw(AssetLoader.batch, glyphLayout4,
					-3000 ,
					(0));
		}

		AssetLoader.batch.end();
		
		
		// Updates run after drawing, so each frame shows the state left by the previous frame's
		// updates.
		bgAnimationFunc();

		// setContactListener replaces any earlier listener, so calling it each frame still leaves
		// exactly one listener installed.
		createCollisionListener();
		DashGenerate();
		roadMovementFunc(delta);
		heroMovement(delta);
		moveScreen();
		blastFunc();
		
		// For example, going from 0 to a score of 159 takes 32 frames: the count reaches 160 and
		// is clamped back to 159.
		scoreCount += 5;
		if(scoreCount >= score){
			scoreCount = score;
		}
	}

	/**
	 * Animates each sparkle on its own. An idle sparkle counts frames up to its random wait, then
	 * appears at a random screen point and rotation. An active one fades as bgAlpha climbs 0.01
	 * per frame (0.005 in theme 3); at 1 the counter wraps to 0 and the sparkle goes idle with a
	 * new wait.
	 */
	public void bgAnimationFunc() {
		Random random = new Random();
		for (int i = 0; i < 10; i++) {
			if (!bgAnimChe[i]) {
				bgStartTimeCount[i] += 1;
				if (bgStartTimeCount[i] >= bgStartTimeValue[i]) {
					bgStartTimeValue[i] = random.nextInt(400);
					bgStartTimeCount[i] = 0;
					bgAnimChe[i] = true;
					// nextInt needs a positive bound, so width and height must be at least 1 pixel
					// after the cast.
					bgPos[i][0] = random.nextInt((int)width);
					bgPos[i][1] = random.nextInt((int)height);
					
					AssetLoader.bgAnimSprite[i].setRotation(random.nextInt(360));
				}
			} else {
				if(themesValue == 3){
					bgAlpha[i] += 0.005f;
				}
				else{
					bgAlpha[i] += 0.01f;
				}
				if (bgAlpha[i] >= 1) {
					bgAlpha[i] = 0;
					bgAnimChe[i] = false;
				}
				AssetLoader.bgAnimSprite[i].setPosition(
						-AssetLoader.bgAnimSprite[i].getWidth() / 2
								+ bgPos[i][0],
						-AssetLoader.bgAnimSprite[i].getHeight() / 2
								+ bgPos[i][1]);
				
				// Visible alpha falls as bgAlpha rises: in theme 1 from 0.125 to 0, in theme 2
				// from 0.325 to 0.2, in theme 3 from 0.5 to 0. For example, theme 2 at bgAlpha 0.4
				// gives 0.275.
				if(themesValue == 1){
				AssetLoader.bgAnimSprite[i].setAlpha((0.125f)
						- (bgAlpha[i] / 8));
				}
				else if(themesValue == 2){
					AssetLoader.bgAnimSprite[i].setAlpha((0.325f)
							- (bgAlpha[i] / 8));
				}
				else if(themesValue == 3){
					// Skipping the frame where bgAlpha has just wrapped to 0 keeps the last,
					// nearly transparent value instead of jumping back to 0.5.
					if(bgAlpha[i] != 0){
						AssetLoader.bgAnimSprite[i].setAlpha((0.5f)
								- (bgAlpha[i] / 2));
					}
				}
			}
		}

	}
	
	/**
	 * Places a new star on the path from the current circle to the next. Negating findAngle's
	 * result minus 90.1 turns an angle A counterclockwise from east into about 90 - A clockwise
	 * from north, the hero's convention, and the star is then set 130 units back from the next
	 * circle along that direction. For example, with the next circle straight above the current
	 * one, A = 90, so the star sits 130 below the next circle's centre.
	 */
	public void findAngleFunc(){
		twistyChe = true;
		float lAngle = findAngle(dashPos[currDashValue][0],dashPos[currDashValue][1],dashPos[nextDashValue][0],dashPos[nextDashValue][1]) - 90.1f;
		findSpeed(dashPos[currDashValue][0],dashPos[currDashValue][1],dashPos[nextDashValue][0],dashPos[nextDashValue][1]);
		powerupangle = -lAngle;
		
		powerupPosX = dashPos[nextDashValue][0] + ((float) Math.sin(-lAngle * Math.PI / 180)  * -130);
		powerupPosY = dashPos[nextDashValue][1] + ((float) Math.cos(-lAngle * Math.PI / 180)  * -130);
		
		AssetLoader.starSprite.setPosition(
				-AssetLoader.starSprite.getWidth()/2 + powerupPosX,
				-AssetLoader.starSprite.getHeight()/2 + powerupPosY);
		// The star body follows the sprite, so contact with the hero can collect it.
		starBody.setTransform(new Vector2(powerupPosX,powerupPosY), 0);
		
		
		AssetLoader.starSprite.setRotation(lAngle);
		
	}

	/**
	 * Installs a listener whose beginContact acts only on pairs where fixture A belongs to the
	 * hero and fixture B to a circle or the star.
	 */
	private void createCollisionListener() {
		world.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact contact) {
				// get the fixtures
				Fixture fa = contact.getFixtureA();
				Fixture fb = contact.getFixtureB();

				// check if the hero touched one of the dash circles

				if (fa.getBody().getUserData().toString() == "hero"
						&&(fb.getBody().getUserData().toString() == "circle0"
								|| fb.getBody().getUserData().toString() == "circle1"
								|| fb.getBody().getUserData().toString() == "circle2"
								|| fb.getBody().getUserData().toString() == "circle3"
								|| fb.getBody().getUserData().toString() == "circle4"
								|| fb.getBody().getUserData().toString() == "circle5"
								|| fb.getBody().getUserData().toString() == "circle6"
								|| fb.getBody().getUserData().toString() == "circle7"
								|| fb.getBody().getUserData().toString() == "circle8" 
								|| fb.getBody().getUserData().toString() == "circle9")) {
					
					
					// The == matches work because the user data strings come from the same
					// literals, which Java interns, and String.toString returns the string itself;
					// this chain turns the name back into the slot index.
					int checkValue = 0;
					if (fb.getBody().getUserData().toString() == "circle0") {
						checkValue = 0;
					} else if (fb.getBody().getUserData().toString() == "circle1") {
						checkValue = 1;
					} else if (fb.getBody().getUserData().toString() == "circle2") {
						checkValue = 2;
					} else if (fb.getBody().getUserData().toString() == "circle3") {
						checkValue = 3;
					} else if (fb.getBody().getUserData().toString() == "circle4") {
						checkValue = 4;
					} else if (fb.getBody().getUserData().toString() == "circle5") {
						checkValue = 5;
					} else if (fb.getBody().getUserData().toString() == "circle6") {
						checkValue = 6;
					} else if (fb.getBody().getUserData().toString() == "circle7") {
						checkValue = 7;
					} else if (fb.getBody().getUserData().toString() == "circle8") {
						checkValue = 8;
					} else if (fb.getBody().getUserData().toString() == "circle9") {
						checkValue = 9;
					}

					// A landing counts only on the next circle and only after at least one trail
					// segment; touching it with no segments out is ignored.
					if (checkValue == nextDashValue && collideValue >= 1) {
						dashAnimationValue = checkValue;
						// Both indices wrap from 9 to 0, following the ten recycled slots.
						nextDashValue += 1;
						if (nextDashValue >= 10) {
							nextDashValue = 0;
						}
						currDashValue += 1;
						if (currDashValue >= 10) {
							currDashValue = 0;
						}
						heroColorFunc();
						// The touched circle's centre becomes the new pivot, and moveChe starts
						// scrolling it down to a quarter of the screen height.
						heroX = fb.getBody().getPosition().x;
						heroY = fb.getBody().getPosition().y;
						moveValue2 = heroY;
						moveChe = true;

						tapStartChe = false;

						heroRadius = 80;
						dashAnimationChe = true;
						collideValue = 0;

						// Flipping by 180 puts the hero 80 units back along its line of travel, on
						// the side of the new circle that faces the one it left.
						heroAngle = heroAngle - 180;

						for (int i = 0; i < 15; i++) {
							wallChe[i] = false;
							AssetLoader.wallSprite[i].setAlpha(0);
						}

						// The bonus is 200 minus the elapsed timer, and the compound assignment
						// casts the sum back to int. For example, landing at timer 40.1 adds
						// 159.9, so a score of 0 becomes 159, while flyScore shows 59 (100 - 40.1,
						// truncated).
						score += (100-timeScaleCount) + 100;
						MainClass.playJumpSound();
						
						flyFontCount = 1;
						flyFontX = fb.getBody().getPosition().x;
						flyFontY = fb.getBody().getPosition().y;
						flyScore = (int)(100-timeScaleCount);
						
						timeScaleCount = 0.1f;
						// While powerUpChe is set, landings count toward a theme limit of 1 for
						// theme 2, 2 for theme 3 and 0 otherwise; the state clears after the first
						// landing, or after the second in theme 3.
						if(powerUpChe){
							powerAutoMoveCount += 1;
							
							int tValue = 0;
							if(themesValue == 2){
								tValue = 1;
							}
							else if(themesValue == 3){
								tValue = 2;
							}
							
							if(powerAutoMoveCount >= tValue){
								powerUpChe = false;
								powerAutoMoveCount = 0;
								localPowerUpCount = 0;
							}
						}
						
					} else if (collideValue >= 3) {
						dashBlast(checkValue);
					}
				} 
				else if(fa.getBody().getUserData().toString() == "hero"
						&&(fb.getBody().getUserData().toString() == "star")) {
					// The twistyChe guard counts each star once. The body stays where it is, since
					// Box2D forbids moving it during the step; findAngleFunc moves it for the next star.
					if(twistyChe){
						AssetLoader.starSprite.setPosition(
								-3000,
								-200);
						powerupPosX = -3000;
						
						powerCollect += 1;
						
						MainClass.setPower(powerCollect);
						MainClass.playStarSound();
						
						twistyChe = false;
					}
				}
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});

	}

	/**
	 * Hides the given circle and flags the loss; both callers run before blastFunc in the same
	 * render call, so the explosion starts that frame.
	 */
	public void dashBlast(int cValue) {
		AssetLoader.dashSprite[cValue].setAlpha(0);
		blastChe = true;
	}

	/**
	 * Scrolls the pivot, the pending circle position, the star and every circle centre down 15
	 * units per frame until the landed circle reaches a quarter of the screen height; the hero and
	 * trail follow because they are computed from heroY. For example, a circle landed at 700 on a
	 * 1600-pixel screen stops after 20 frames, at 400.
	 */
	public void moveScreen() {

		if (moveChe) {
			if(!restartChe){
				moveValue2 -= 15;
				heroY -= 15;
				lastY -= 15;
				powerupPosY -= 15;
				for (int i = 0; i < 10; i++) {
					dashPos[i][1] -= 15;
				}

				if (moveValue2 <= height / 4) {
					moveValue2 = height / 4;
					moveChe = false;
					// Refreshes powerupangle for the new pivot and next circle.
					float angle = findAngle(dashPos[currDashValue][0],dashPos[currDashValue][1],dashPos[nextDashValue][0],dashPos[nextDashValue][1]) - 90.1f;
					powerupangle = -angle;
					
					// After each scroll with no star on the field, the counter tallies landings;
					// when it reaches the target of 2 or 3 a star is placed and a new target
					// drawn. Because the counter is bumped after the reset, the next cycle starts
					// at 1.
					if(!twistyChe){
						Random random = new Random();
						if(twistyRandomVisible >= twistyRandomVisible2){
							twistyRandomVisible = 0;
							twistyRandomVisible2 = 2 + random.nextInt(2);
							findAngleFunc();
						}
						twistyRandomVisible += 1;
					}
					
				}
			}
		}
		
		// While a star is on the field its sprite and body follow the scroll; once the sprite's
		// bottom edge reaches 0 or below, the star is dropped as missed.
		if(twistyChe){
			
			AssetLoader.starSprite.setPosition(
					-AssetLoader.starSprite.getWidth()/2 + powerupPosX,
					-AssetLoader.starSprite.getHeight()/2 + powerupPosY);
			
			starBody.setTransform(new Vector2(powerupPosX,powerupPosY), 0);

			if(AssetLoader.starSprite.getY() <= 0){
				twistyChe = false;
			}
		}
	}
	
	/**
	 * In theme 1 only, tints the hero, the pulse ring and all trail segments with a colour chosen
	 * by the current circle index, so the colour changes on each landing; other themes leave these
	 * sprites' colours as they are.
	 */
	public void heroColorFunc(){
		if(themesValue == 1){
		if(currDashValue == 0){
			AssetLoader.heroSprite.setColor(
					26f / 255f, 
					188f / 255f, 
					156f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					26f / 255f, 
					188f / 255f, 
					156f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						26f / 255f, 
						188f / 255f, 
						156f / 255f, 1f);
			}
		}
		else if(currDashValue == 1){
			AssetLoader.heroSprite.setColor(
					46f / 255f, 
					204f / 255f, 
					113f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					46f / 255f, 
					204f / 255f, 
					113f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						46f / 255f, 
						204f / 255f, 
						113f / 255f, 1f);
			}
		}
		else if(currDashValue == 2){
			AssetLoader.heroSprite.setColor(
					52f / 255f, 
					152f / 255f, 
					219f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					52f / 255f, 
					152f / 255f, 
					219f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						52f / 255f, 
						152f / 255f, 
						219f / 255f, 1f);
				}
		}
		else if(currDashValue == 3){
			AssetLoader.heroSprite.setColor(
					155f / 255f, 
					89f / 255f, 
					182f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					155f / 255f, 
					89f / 255f, 
					182f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						155f / 255f, 
						89f / 255f, 
						182f / 255f, 1f);
				}
		}
		else if(currDashValue == 4){
			AssetLoader.heroSprite.setColor(
					52f / 255f, 
					73f / 255f, 
					94f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					52f / 255f, 
					73f / 255f, 
					94f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						52f / 255f, 
						73f / 255f, 
						94f / 255f, 1f);
			}
		}
		
		else if(currDashValue == 5){
			AssetLoader.heroSprite.setColor(
					241f / 255f, 
					196f / 255f, 
					15f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					241f / 255f, 
					196f / 255f, 
					15f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						241f / 255f, 
						196f / 255f, 
						15f / 255f, 1f);
				}
		}
		else if(currDashValue == 6){
			AssetLoader.heroSprite.setColor(
					230f / 255f, 
					126f / 255f, 
					34f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					230f / 255f, 
					126f / 255f, 
					34f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						230f / 255f, 
						126f / 255f, 
						34f / 255f, 1f);
				}
		}
		
		else if(currDashValue == 7){
			AssetLoader.heroSprite.setColor(
					231f / 255f, 
					76f / 255f, 
					60f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					231f / 255f, 
					76f / 255f, 
					60f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						231f / 255f, 
						76f / 255f, 
						60f / 255f, 1f);
				}
		}
		
		else if(currDashValue == 8){
			AssetLoader.heroSprite.setColor(
					236f / 255f, 
					240f / 255f, 
					241f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					236f / 255f, 
					240f / 255f, 
					241f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						236f / 255f, 
						240f / 255f, 
						241f / 255f, 1f);
				}
		}
		
		else if(currDashValue == 9){
			AssetLoader.heroSprite.setColor(
					149f / 255f, 
					165f / 255f, 
					166f / 255f, 1f);
			AssetLoader.circleOutSprite.setColor(
					149f / 255f, 
					165f / 255f, 
					166f / 255f, 1f);
			for (int i = 0; i < 15; i++) {
				AssetLoader.wallSprite[i].setColor(
						149f / 255f, 
						165f / 255f, 
						166f / 255f, 1f);
				}
		}
	}
	}

	/**
	 * Runs every frame: refills free slots above the highest circle, syncs each circle's sprite
	 * and body to its centre, plays the landing pulse, advances the timer and places the timer
	 * sprites. A slot whose centre falls below minus half the sprite height is freed, and the next
	 * call refills it.
	 */
	public void DashGenerate() {

		Random random = new Random();

		for (int i = 0; i < 10; i++) {
			if (!dashChe[i]) {
				dashChe[i] = true;
				// A slot takes the pending centre, then a new pending centre is drawn. Its x keeps
				// the whole sprite on screen, and its y is two sprite heights plus 0 to 149
				// higher. For example, with 100-pixel sprites on a 1080-wide screen, x runs from
				// 50 to 1029 and the gap from 200 to 349; nextInt needs width to exceed the sprite
				// width.
				dashPos[i][0] = lastX;
				dashPos[i][1] = lastY;
				lastX = (AssetLoader.dashSprite[0].getWidth() / 2)
						+ random.nextInt((int) width
								- (int) AssetLoader.dashSprite[0].getWidth());
				lastY = random.nextInt(150)
						+ (AssetLoader.dashSprite[0].getHeight() * 2) + lastY;
			}
		}

		for (int i = 0; i < 10; i++) {
			if (dashChe[i]) {
				AssetLoader.dashSprite[i].setPosition(
						-AssetLoader.dashSprite[i].getWidth() / 2
								+ dashPos[i][0],
						-AssetLoader.dashSprite[i].getHeight() / 2
								+ dashPos[i][1]);
				dashBody[i].setTransform(
						new Vector2(dashPos[i][0], dashPos[i][1]), 0);

				if (dashPos[i][1] <= -AssetLoader.dashSprite[i].getHeight() / 2) {
					dashChe[i] = false;
				}
			}
		}

		// During the pulse the ring grows from scale 1 toward 3 while fading from 1 to 0, and the
		// circle swells to 1.5 at the midpoint, then shrinks back to 1.
		if (dashAnimationChe) {
			dashAnimationCount += 0.1f;
			if (dashAnimationCount >= 2) {
				dashAnimationCount = 0;
				dashAnimationChe = false;
			}
			AssetLoader.circleOutSprite.setPosition(
					-AssetLoader.circleOutSprite.getWidth() / 2
							+ dashPos[dashAnimationValue][0],
					-AssetLoader.circleOutSprite.getHeight() / 2
							+ dashPos[dashAnimationValue][1]);

			AssetLoader.circleOutSprite.setScale(dashAnimationCount + 1);
			AssetLoader.circleOutSprite.setAlpha(1 - (dashAnimationCount / 2));

			float scale = 0;
			if (dashAnimationCount <= 1) {
				scale = dashAnimationCount;
			} else {
				scale = 1 - (dashAnimationCount - 1);
			}
			AssetLoader.dashSprite[dashAnimationValue].setScale((scale / 2) + 1);

			if (!dashAnimationChe) {
				AssetLoader.circleOutSprite.setAlpha(0);
			}
		}

		// The timer advances whenever it is at least 0.1, its reset value; at 100 it clamps and
		// blasts the current circle.
		if (timeScaleCount >= 0.1f) {
			timeScaleCount += 0.2f;
			if (timeScaleCount >= 100) {
				timeScaleCount = 100;

				dashBlast(currDashValue);
			}
		}
		
		// Theme 1's time sprite on the next circle shrinks from scale 1 to 0 as the timer ring
		// around the pivot grows from 0 to 1; at timer 50 both are at half scale.
		if (themesValue == 1) {
			AssetLoader.timeSprite[nextDashValue].setPosition(
					-AssetLoader.timeSprite[nextDashValue].getWidth() / 2
							+ dashPos[nextDashValue][0],
					-AssetLoader.timeSprite[nextDashValue].getHeight() / 2
							+ dashPos[nextDashValue][1]);

			AssetLoader.timeSprite[nextDashValue]
					.setScale(1 - (timeScaleCount / 100f));
		}
		
		AssetLoader.timeOverSprite.setPosition(
				-AssetLoader.timeOverSprite.getWidth() / 2 + heroX,
				-AssetLoader.timeOverSprite.getHeight() / 2 + heroY);
		AssetLoader.timeOverSprite.setScale(timeScaleCount / 100f);
	}

	/**
	 * Orbits the hero around the pivot at 4 degrees per frame; while extending, it grows
	 * heroRadius by 10 per frame and drops a trail segment every fifth frame. Hero sprite, trail
	 * and body all use sin for x and cos for y, so angle 0 points up and angles increase
	 * clockwise. Nothing here moves once blastChe is set.
	 */
	public void heroMovement(float delta) {

		if (!blastChe) {

			if (!tapStartChe) {
				// A full orbit takes about 90 frames, and the angle wraps to 0 just past 360.
				heroAngle += 4;
				if (heroAngle > 360) {
					heroAngle = 0;
				}

			} else {

				heroRadius += 10;

				radiusCount += 1;
				if (radiusCount >= 5) {
					radiusCount = 0;

					// Only the first free slot among 0 to 13 receives the segment, because
					// clearing placed stops the scan. For example, the fifth extension frame gives
					// heroRadius 130, so the segment sits 93 from the pivot. The fourteenth
					// segment, at frame 70 and radius 780, ends the run.
					boolean placed = true;
					for (int i = 0; i < 14 && placed; i++) {
						if (!wallChe[i]) {
							collideValue += 1;
							AssetLoader.wallSprite[i].setAlpha(1f);
							wallChe[i] = true;

							wallRadius[i] = heroRadius - 37;
							placed = false;

							if (collideValue >= 14) {
								blastChe = true;
							}
						}
					}
				}
			}

			moveHeroX = heroX
					+ ((float) Math.sin(heroAngle * Math.PI / 180) * heroRadius);
			moveHeroY = heroY
					+ ((float) Math.cos(heroAngle * Math.PI / 180) * heroRadius);

			AssetLoader.heroSprite.setPosition(
					-AssetLoader.heroSprite.getWidth() / 2 + moveHeroX,
					-AssetLoader.heroSprite.getHeight() / 2 + moveHeroY);
			AssetLoader.heroSprite.setRotation(-heroAngle);
			for (int i = 0; i < 14; i++) {
				if (wallChe[i]) {
					wallPos[i][0] = heroX
							+ ((float) Math.sin(heroAngle * Math.PI / 180) * wallRadius[i]);
					wallPos[i][1] = heroY
							+ ((float) Math.cos(heroAngle * Math.PI / 180) * wallRadius[i]);

					AssetLoader.wallSprite[i].setPosition(
							-AssetLoader.wallSprite[i].getWidth() / 2
									+ wallPos[i][0],
							-AssetLoader.wallSprite[i].getHeight() / 2
									+ wallPos[i][1]);
					AssetLoader.wallSprite[i].setRotation(-heroAngle);
				}

			}

			// The body follows the hero, with the angle negated and converted to radians for
			// Box2D.
			heroBody.setTransform(new Vector2(moveHeroX, moveHeroY),
					-(heroAngle * (float) (Math.PI / 180)) + 0.75f);
		}

		// Extending past any screen edge also ends the run.
		if (tapStartChe && !blastChe) {
			if (moveHeroX < 0) {
				blastChe = true;
			} else if (moveHeroX >= width) {
				blastChe = true;
			} else if (moveHeroY >= height) {
				blastChe = true;
			} else if (moveHeroY <= 0) {
				blastChe = true;
			}
		}

	}
	
	/**
	 * After a loss, the first call picks random directions and distances (0 to 299) for 25
	 * particles, clears the trail and hides the hero. Each frame the particles fly 4 units further
	 * from the hero's last position, then fade over 25 frames, shrinking from scale 0.25 to 0.
	 * Once gameOverCount reaches 100 the end panel appears, score and high score are recorded, and
	 * an interstitial is requested.
	 */
	public void blastFunc() {

		Random random = new Random();
		if (blastChe) {
			if (blastChe2) {
				for (int i = 0; i < 25; i++) {
					blastAngle[i] = random.nextInt(360);
					blastRadius[i] = random.nextInt(300);
				}
				blastChe2 = false;
				for (int i = 0; i < 15; i++) {
					wallChe[i] = false;
					AssetLoader.wallSprite[i].setAlpha(0);
				}
				AssetLoader.heroSprite.setPosition(
						-3000,
						0);
			}

			for (int i = 0; i < 25; i++) {
				blastRadiusCount[i] = blastRadiusCount[i] + 4f;
				if (blastRadiusCount[i] >= blastRadius[i]) {
					blastRadiusCount[i] = blastRadius[i];

					blastAlphaCount[i] = blastAlphaCount[i] + 0.04f;
					if (blastAlphaCount[i] >= 1) {
						blastAlphaCount[i] = 1;
					}
				}

				float xx = moveHeroX
						+ ((float) Math.sin(blastAngle[i] * Math.PI / 180) * blastRadiusCount[i]);
				float yy = moveHeroY
						+ ((float) Math.cos(blastAngle[i] * Math.PI / 180) * blastRadiusCount[i]);

				AssetLoader.blastSprite[i].setPosition(
						-AssetLoader.blastSprite[i].getWidth() / 2 + xx,
						-AssetLoader.blastSprite[i].getHeight() / 2 + yy);

				AssetLoader.blastSprite[i].rotate(5);
				AssetLoader.blastSprite[i]
						.setScale((1 - (blastAlphaCount[i])) / 4);

			}
			
			
			// restartChe makes the end-of-run work happen only once.
			if(!restartChe){
				gameOverCount += 4;
				if (gameOverCount >= 100) {
					AssetLoader.restartSprite.setAlpha(1);
					AssetLoader.scoreboardSprite.setAlpha(1);
					
					AssetLoader.timeOverSprite.setAlpha(0f);
					
					AssetLoader.starCountSprite.setPosition(
							-3000,
							0);
					
					// The end panel forces white text, even in theme 3.
					AssetLoader.scoreFont.setColor(1, 1, 1, 1f);
					restartChe = true;
					
					MainClass.backgroundSound.stop();
					
					main.setSubmitScore(score);
					main.unlockAchievements(score);
					
					MainClass.score = score;
					if(score > MainClass.getHighScore()){
						MainClass.setHighScore(score);
					}
					MainClass.pianoCount = 0;
					
					main.showInterstital();
				}
				
				AssetLoader.circleOutSprite.setAlpha(0);
			}
			
			
			// Overlay opacity drops from 0.98 to 0.7 over 15 frames and then holds.
			gameOverAlphaCount += 0.02f;
			if(gameOverAlphaCount >= 0.3f){
				gameOverAlphaCount = 0.3f;
			}
			
			AssetLoader.backgroundSprite2.setAlpha(1 - gameOverAlphaCount);

			

		}
	}

	public void roadMovementFunc(float delta) {
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Hiding releases the physics world; show builds a new one if the screen is shown again.
		dispose();

	}

	/**
	 * Destroys the circle bodies, then the world, which frees the remaining hero and star bodies,
	 * then the debug renderer. The trail sprites are hidden because AssetLoader's static sprites
	 * outlive this screen.
	 */
	@Override
	public void dispose() {

		for (int i = 0; i < 10; i++) {
			world.destroyBody(dashBody[i]);
		}
		world.dispose();
		renderer.dispose();

		for (int i = 0; i < 15; i++) {
			wallChe[i] = false;
			AssetLoader.wallSprite[i].setAlpha(0);
		}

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

	/**
	 * A tap during orbiting starts the extension; once the end panel is up, taps on the restart or
	 * home button switch screens.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// Input y grows downward while the camera's grows upward, so y is flipped before the hit
		// tests.
		int flippedY = Gdx.graphics.getHeight() - screenY;

		if (!tapStartChe) {
			if (!restartChe) {
				if (!blastChe) {
					callTapFunc();
				}
			}
		}

		if(restartChe){

			if(touchCollision(screenX, flippedY, width / 2,
					height / 4,
					AssetLoader.restartSprite)){
				MainClass.playClickSound();
				// A fresh GameEngine rebuilds all of its state in show.
				main.setScreen(new GameEngine(main));
			}
			else if(touchCollision(screenX, flippedY,
					AssetLoader.homeSprite.getWidth()/3,
					height - AssetLoader.homeSprite.getHeight()/3,
					AssetLoader.homeSprite)){
				MainClass.playClickSound();
				main.setScreen(new MenuScreen(main));
			}
		}
		
		return false;
	}
	
	public void callTapFunc(){
		if (!restartChe) {
			AssetLoader.timeSprite[nextDashValue].setAlpha(0.3f);
			
			tapStartChe = true;
			MainClass.playPianoSound();
		}
		
		
	}
	
	/**
	 * Axis-aligned box test around (xPos, yPos) with half-sizes scaled by gameScale, edges
	 * excluded. For example, a 200-pixel-wide sprite with gameScale 0.96 accepts touchX within 96
	 * of xPos.
	 */
	private boolean touchCollision(int touchX, int touchY, float xPos, float yPos, Sprite findSprite){
		boolean collChe = false;
    	if(touchX > xPos - getBoundingValue(findSprite.getWidth()/2) && touchX < getBoundingValue(findSprite.getWidth()/2) + xPos){
    		if(touchY > yPos - getBoundingValue(findSprite.getHeight()/2) && touchY < getBoundingValue(findSprite.getHeight()/2) + yPos){
    			collChe = true;
    		}
    	}
    	return collChe;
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
	 * Equals bValue * gameScale; with gameScale 0 every hit box collapses and no touch registers.
	 */
	public float getBoundingValue(float bValue) {
		return (bValue / 100) * (gameScale * 100);

	}

	/**
	 * Converts a centre coordinate to the sprite's lower-left corner, using the width when xy is 0
	 * and the height otherwise. For example, centre 500 with a 100-wide sprite gives 450.
	 */
	private float getExatPos(float value, Sprite sprite, int xy) {
		float xValue;
		if (xy == 0) {
			xValue = (value) - (sprite.getWidth() / 2);
		} else {
			xValue = (value) - (sprite.getHeight() / 2);
		}
		return xValue;
	}

	/**
	 * The hero is dynamic because Box2D reports contacts only when at least one body is dynamic,
	 * and the circles and star are static. Its user data ends up as the string hero, which
	 * beginContact matches, since the second setUserData replaces the sprite.
	 */
	public void createHeroBody() {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(0, 0);
		heroBody = world.createBody(bodyDef);
		heroBody.setUserData(AssetLoader.heroSprite);
		heroBody.setUserData("hero");
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(15, 15);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1f;
		heroBody.createFixture(fixtureDef);
		shape.dispose();
	}

	/**
	 * Approximates the direction from the main point to the found point in degrees,
	 * counterclockwise from the positive x axis. Instead of atan2, it splits each quadrant's 90
	 * degrees in proportion to |dx| and |dy|. For example, (0,0) to (30,10) gives 90 * 10 / 40 =
	 * 22.5, where the true angle is about 18.4; axes and diagonals come out exact. Coincident
	 * points give 0/0, which is NaN.
	 */
	public float findAngle(float mainX, float mainY, float findX,
			float findY) {
		float x2 = findX;
		float y2 = findY;
		
		float x1 = mainX;
		float y1 = mainY;
		float lAngle = 0;

		if (x2 <= x1) {
			if (y2 >= y1) {
				float xx = x1 - x2;
				float yy = y2 - y1;
				float anglexx = xx / ((xx + yy) / 90);
				lAngle = anglexx + 90;

			} else {
				float xx = (x1 - x2);
				float yy = (y1 - y2);
				float AngleYY = yy / ((xx + yy) / 90);
				lAngle = AngleYY + 180;
			}
		} else {
			if (y2 >= y1) {
				float xx = (x2 - x1);
				float yy = (y2 - y1);
				float AngleYY = yy / ((xx + yy) / 90);
				lAngle = AngleYY;
			} else {
				float xx = (x2 - x1);
				float yy = (y1 - y2);
				float anglexx = xx / ((xx + yy) / 90);
				lAngle = anglexx + 270;
			}
		}

		return lAngle;
	}
	
	/**
	 * Returns the Manhattan distance |dx| + |dy|, the same sum findAngle divides by, and every
	 * branch computes it. For example, (0,0) to (30,-10) gives 40.
	 */
	public float findSpeed(float mainX, float mainY, float findX,
			float findY) {
		float x2 = findX;
		float y2 = findY;
		
		float x1 = mainX;
		float y1 = mainY;
		float distance = 0;
		
		if (x2 <= x1) {
			if (y2 >= y1) {
				float xx = (x1 - x2);
				float yy = (y2 - y1);
				distance = xx + yy;
			} else {
				float xx = (x1 - x2);
				float yy = (y1 - y2);
				distance = xx + yy;
			}
		} else {
			if (y2 >= y1) {
				float xx = (x2 - x1);
				float yy = (y2 - y1);
				distance = xx + yy;
			} else {
				float xx = (x2 - x1);
				float yy = (y1 - y2);
				distance = xx + yy;
			}
		}
		return distance;
	}

}
