/*
 * Holds only field declarations for a libGDX play screen that is also an input adapter: a stage, a
 * particle effect, two animations and their per-frame deltas, static groups, static flags and
 * counters, and static lists of images and strings. Every list and flag except the FPS logger,
 * stage, effect and animations is static, so all instances share one copy.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;

// State for the play screen: groups, flags, timers, counters, and the lists of
// images and strings that track the board, pets, hints and special tiles.
public class GamePlay extends InputAdapter implements Screen {

	public FPSLogger  fpsObj;	
	Stage stage;	
	ParticleEffect effect;		
	
	/**
	 * Static, so these times are shared by every instance and keep their values when a new screen
	 * object is created.
	 */
	public static long      hintTime;
	public static Image     imgBar,imgMusic,imgPlay;
	public static long		pauseTime,gamePauseTime;
	
	/**
	 * Static deltas start at 0 and are shared by every instance, while the two animations belong
	 * to each instance.
	 */
	static float animdoubeDelta = 0,animSprDelta = 0;
	Animation animDouble,animSprite;

	/**
	 * Each list is created once when the class loads and is never replaced, so anything added
	 * stays across instances until it is cleared.
	 */
	private static ArrayList<Image> alimage      = new ArrayList<Image>();
	private static ArrayList<String> alpos       = new ArrayList<String>();
	private static ArrayList<String> alcurrent   = new ArrayList<String>();
	private static ArrayList<Image>  alshiftimg  = new ArrayList<Image>();
	private static ArrayList<String> alshift     = new ArrayList<String>();
	/**
	 * The public lists can be read and changed from other classes in the package and beyond,
	 * unlike the private ones above.
	 */
	public  static ArrayList<Image>  alboundimg  = new ArrayList<Image>();
	public  static ArrayList<Image>  alline      = new ArrayList<Image>();
	private static ArrayList<String> alhint      = new ArrayList<String>();
	public  static ArrayList<Integer> alPetHowMany = new ArrayList<Integer>();
	public  static ArrayList<Integer> alPetTarget  = new ArrayList<Integer>();
	public  static ArrayList<Integer> alPetCurrent = new ArrayList<Integer>();
	public  static ArrayList<Integer> alPetDisplay  = new ArrayList<Integer>();
	public  static ArrayList<String> alChocolate  = new ArrayList<String>();
	public  static ArrayList<Image> alChocoImg = new ArrayList<Image>();
	
	public static ArrayList<String> alDoubleLayer    = new ArrayList<String>();
	public static ArrayList<Image> alDoubleLayerImg  = new ArrayList<Image>();
	
	public static ArrayList<String> alRowColPos      = new ArrayList<String>();
	public static ArrayList<String> alSpecial        = new ArrayList<String>();
	
	public static ArrayList<String> alRowTemp        = new ArrayList<String>();
	public static ArrayList<Image> alRowTempImg      = new ArrayList<Image>();
	public static ArrayList<Image> alRowColPosImg    = new ArrayList<Image>();
	public static ArrayList<Image> alSpecialImg      = new ArrayList<Image>();
	
	private static Group groupPlay,groupLine,groupInfoPanel,groupTarget,groupRowCol;
	private static Group groupGameOver;
	/**
	 * Flags listed without an initialiser, such as isTouchEnable, start false by Java's default,
	 * like the others.
	 */
	private static boolean isParticle = false,isFail = false,isTouchEnable,isShift = false,isGameOver = false,isHint = false,isPetLevelComplete = false,isSprite = false;
	private static boolean isComplete = false;

	/**
	 * All counters start at 0.
	 */
	private static int tempScoreCounter = 0,sprTextValue = 0,image = 0,particleCounter = 0;
	

}
