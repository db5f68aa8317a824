/*
 * Main menu screen with a background, three buttons and three looping animated decorations. The
 * rate and more buttons play a squash animation, then open PuzzleGame.RateUrl or
 * PuzzleGame.defaultUrl. The play button fades the stage and switches to Level_Screen. show turns
 * both ad banners on and records every texture in altexture so dispose, called from hide, can
 * release it. Back or Escape saves through PuzzleGame.saveData and exits the app.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.ci.puzzlepetsline.level.Level_Screen;

import java.util.ArrayList;

public class MainPage extends InputAdapter implements Screen {

	Stage stage;
	/**
	 * Includes both textures of each decoration that swaps images, so the swapped-out one is still
	 * released.
	 */
	ArrayList<Texture> altexture = new ArrayList<Texture>();
	
	@Override
	public void show() {
		stage=new Stage();
		PuzzleGame.adsObj.isTopAds(true);
		PuzzleGame.adsObj.isBottomAds(true);
		Gdx.input.setCatchBackKey(true);
		// Keys go to keyDown first, and it returns true for all of them; touches fall through to
		// the stage because InputAdapter's touchDown returns false.
		InputMultiplexer multitouch = new InputMultiplexer(this, stage);
		Gdx.input.setInputProcessor(multitouch);
		
		Texture texbg = new Texture(Gdx.files.internal("images/menubg.jpg"));
		altexture.add(texbg);
		texbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image imgbg=new Image(texbg);
		imgbg.setSize(PuzzleGame.width*1.0f, PuzzleGame.height*1.0f);
		imgbg.setPosition(PuzzleGame.width*0.0f, PuzzleGame.height*0.0f);
		stage.addActor(imgbg);
		
		Texture texplay1 = new Texture(Gdx.files.internal("images/rate.png"));
		altexture.add(texplay1);
		texplay1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image imgplay1=new Image(texplay1);
		imgplay1.setSize(PuzzleGame.width*0.15f, PuzzleGame.width*0.15f);
		// Centre origin keeps the squash animation centred on the 15% square.
		imgplay1.setOrigin(PuzzleGame.width*0.075f, PuzzleGame.width*0.075f);
		imgplay1.setPosition(PuzzleGame.width*0.15f, PuzzleGame.height*0.44f);
		stage.addActor(imgplay1);
		imgplay1.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// Squash x by 0.3 and y by 0.5 over 0.2 s, restore, then open the link about 0.4 s
				// after the touch.
				imgplay1.addAction(Actions.sequence(Actions.scaleBy(-0.3f, -0.5f, 0.2f),Actions.scaleBy(0.3f, 0.5f, 0.2f),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// The link is handed to the platform; this screen stays active.
						Gdx.net.openURI(PuzzleGame.RateUrl);
						
					}
				})));
				
				// Returning true claims the touch so this listener gets the pointer's later
				// events.
				return true;
			}
		});
		
		
		
		Texture texplay2 = new Texture(Gdx.files.internal("images/more.png"));
		altexture.add(texplay2);
		texplay2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image imgplay2=new Image(texplay2);
		imgplay2.setSize(PuzzleGame.width*0.15f, PuzzleGame.width*0.15f);
		imgplay2.setOrigin(PuzzleGame.width*0.075f, PuzzleGame.width*0.075f);
		imgplay2.setPosition(PuzzleGame.width*0.7f, PuzzleGame.height*0.44f);
		stage.addActor(imgplay2);
		imgplay2.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				imgplay2.addAction(Actions.sequence(Actions.scaleBy(-0.3f, -0.5f, 0.2f),Actions.scaleBy(0.3f, 0.5f, 0.2f),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						Gdx.net.openURI(PuzzleGame.defaultUrl);
						
					}
				})));
				
				return true;
			}
		});
		
		
		Texture texplay = new Texture(Gdx.files.internal("images/playbtn.png"));
		altexture.add(texplay);
		texplay.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image imgplay=new Image(texplay);
		imgplay.setSize(PuzzleGame.width*0.2f, PuzzleGame.width*0.2f);
		imgplay.setOrigin(PuzzleGame.width*0.1f, PuzzleGame.width*0.1f);
		// Play sits slightly higher (46% of height against 44%) and larger (20% of width) than the
		// side buttons.
		imgplay.setPosition(PuzzleGame.width*0.4f, PuzzleGame.height*0.46f);
		stage.addActor(imgplay);
		imgplay.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// A deeper squash (0.5, 0.7) over 0.25 s each way, then a 1 s stage fade, then the
				// screen switch.
				imgplay.addAction(Actions.sequence(Actions.scaleBy(-0.5f, -0.7f, 0.25f),Actions.scaleBy(0.5f, 0.7f, 0.25f),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// Level_Screen replaces this one only after the fade completes.
						stage.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.run(new Runnable() {
							@Override
							public void run() {
								((Game) Gdx.app.getApplicationListener()).setScreen(new Level_Screen());
							}
						})));
						
					}
				})));
				
				return true;
			}
		});
		
		
		Texture regOrange = new Texture(Gdx.files.internal("images/mopen1.png"));
		altexture.add(regOrange);
		regOrange.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image imgOrange = new Image(regOrange);
		imgOrange.setSize(PuzzleGame.width * 0.4f, PuzzleGame.height* 0.15f);
		imgOrange.setOrigin(PuzzleGame.width * 0.4f/2f, PuzzleGame.height* 0.15f/2f);
		// A negative x lets part of the image hang off the left edge; it is tilted 4 degrees
		// around its centre.
		imgOrange.setPosition(-PuzzleGame.width* 0.06f, PuzzleGame.height* 0.22f);
		imgOrange.rotateBy(-4f);
		// Pulses forever on a 1 s cycle, growing by 0.15 scale over 0.5 s and shrinking back.
		imgOrange.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.15f, 0.15f, 0.5f),Actions.scaleBy(-0.15f, -0.15f, 0.5f))));
		stage.addActor(imgOrange);
		
		
		final Texture regGreen = new Texture(Gdx.files.internal("images/mclose0.png"));
		final Texture regGreenOpen = new Texture(Gdx.files.internal("images/mopen0.png"));
		altexture.add(regGreen);
		altexture.add(regGreenOpen);
		regGreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image imgGreen = new Image(regGreen);
		imgGreen.setSize(PuzzleGame.width * 0.4f, PuzzleGame.height* 0.2f);
		imgGreen.setOrigin(PuzzleGame.width * 0.4f/2f, PuzzleGame.height* 0.2f/2f);
		imgGreen.setPosition(PuzzleGame.width* 0.3f, PuzzleGame.height* 0.1f);
		// Loops every 6 s: rotate to 50 degrees over 2 s, switch to the open image, rotate to −50
		// over 4 s, switch back; the first pass starts from 0.
		imgGreen.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(50, 2.0f),Actions.run(new  Runnable() {
			
			@Override
			public void run() {
				// Each swap wraps the shared texture in a new Sprite and drawable; the texture is
				// not reloaded.
				imgGreen.setDrawable(new SpriteDrawable(new Sprite(regGreenOpen)));

			}
		}),Actions.rotateTo(-50, 4.0f),Actions.run(new  Runnable() {
			
			@Override
			public void run() {
				imgGreen.setDrawable(new SpriteDrawable(new Sprite(regGreen)));

			}
		}))));
		stage.addActor(imgGreen);



		final Texture regBlue = new Texture(Gdx.files.internal("images/mclose2.png"));
		final Texture regBlueOpen = new Texture(Gdx.files.internal("images/mopen2.png"));
		altexture.add(regBlue);
		altexture.add(regBlueOpen);
		regBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image imgBlue = new Image(regBlue);
		imgBlue.setSize(PuzzleGame.width * 0.2f, PuzzleGame.height* 0.14f);
		imgBlue.setPosition(PuzzleGame.width* 0.82f, PuzzleGame.height* 0.14f);
		// No origin is set, so the 19 degree rotation turns about the lower-left corner, the
		// scene2d default.
		imgBlue.setRotation(19f);
		// Blinks every 0.65 s: closed for 0.25 s, open for 0.40 s.
		imgBlue.addAction(Actions.forever(Actions.sequence(Actions.delay(0.25f),Actions.run(new  Runnable() {
			
			@Override
			public void run() {
				imgBlue.setDrawable(new SpriteDrawable(new Sprite(regBlueOpen)));

			}
		}),Actions.delay(0.40f),Actions.run(new  Runnable() {
			
			@Override
			public void run() {
				imgBlue.setDrawable(new SpriteDrawable(new Sprite(regBlue)));

			}
		}))));
		stage.addActor(imgBlue);
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
		// Acting comes last: opening the level screen disposes this stage through hide.
		stage.act();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			// Progress is saved before exit is requested.
			PuzzleGame.saveData();
			Gdx.app.exit();
		}
		return true;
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
		// All textures and the stage are released as soon as the menu is left.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		// The stage does not own the textures of its images.
		for (Texture texture : altexture)
			texture.dispose();
		altexture.clear();
		
	}

}
