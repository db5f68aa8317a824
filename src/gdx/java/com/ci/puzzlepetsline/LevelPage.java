/*
 * Builds a vertically scrolling level-select screen. Six full-screen page images sit in their own
 * groups, stacked in a table inside a ScrollPane. A button is placed for each level index, on the
 * group picked by pageChangeCounter. Indices up to PuzzleGame.levelOpen get an unlock image,
 * coloured stars counted from PuzzleGame.starar and a touch listener; the rest get a lock and
 * three dull stars. Touching an open level fades the stage, stores the index in
 * PuzzleGame.currentLevel, loads it through LevelMatrix.getLevel and switches to GamePlay, while
 * Back or Escape returns to MainPage. Every texture made in show is kept in altexture so dispose,
 * run from hide, can release it.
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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

public class LevelPage extends InputAdapter implements Screen {

	/**
	 * Created anew in each show and disposed in dispose; the touch callback fades this whole stage
	 * before the screen switch.
	 */
	Stage stage;
	/**
	 * Index of the grouppage entry that each level button and its stars are added to; it starts at
	 * 0.
	 */
	public int pageChangeCounter;
	/**
	 * Side of a level button, set in show to 12% of screen width; stars are placed btnSize above
	 * the button's y.
	 */
	public float btnSize;
	/**
	 * X of each level button by level index, read together with drawy at the same index, so both
	 * arrays need the same length; the initializers read PuzzleGame.width when the object is
	 * constructed, so it must already be set.
	 */
	public float drawx[]={
			PuzzleGame.width*0.15f,
			PuzzleGame.width*0.32f,
			PuzzleGame.width*0.36f,
			PuzzleGame.width*0.4f,
			PuzzleGame.width*0.43f,
			PuzzleGame.height*0.29f,
			};
	/**
	 * Y of each level button by level index, paired with drawx; read from PuzzleGame.height at
	 * construction time.
	 */
	public float drawy[]={
			
			PuzzleGame.height*0.01f,
			PuzzleGame.height*0.02f,
			PuzzleGame.height*0.12f,
			PuzzleGame.height*0.2f,
			PuzzleGame.height*0.28f,
			PuzzleGame.height*0.36f
			
			};
	/**
	 * Reassigned in each show; the delayed scroll action reads it here.
	 */
	public static ScrollPane pane;
	/**
	 * Level buttons in creation order, so a button's position in this list equals its level index;
	 * the touch callback relies on that through indexOf.
	 */
	ArrayList<Image> alimg = new ArrayList<Image>();
	ArrayList<Texture> altexture = new ArrayList<Texture>();
	public Group[] grouppage = new Group[6];
	public Table table = new Table();

	@Override
	public void show() {
		stage=new Stage();
		// Catching Back lets keyDown handle the Android back button.
		Gdx.input.setCatchBackKey(true);
		// This screen gets input first; keyDown returns true for every key, so keys never reach
		// the stage, while touches fall through because InputAdapter's touchDown returns false.
		InputMultiplexer multitouch = new InputMultiplexer(this, stage);
		Gdx.input.setInputProcessor(multitouch);
		
		
		btnSize=PuzzleGame.width*0.12f;
		

		for(int i=0;i<grouppage.length;i++)
		{
			grouppage[i]=new Group();
	
		// For i from 0 to 5 this loads levelpage/page1.jpg to page6.jpg.
		Texture texture = new Texture(Gdx.files.internal("levelpage/page"+(i+1)+".jpg"));
		altexture.add(texture);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image img=new Image(texture);
		
		img.setSize(PuzzleGame.width*1.0f, PuzzleGame.height*1.0f);
		img.setPosition(PuzzleGame.width*0.0f, PuzzleGame.height*0.0f);
		grouppage[i].addActor(img);
		}
		
		// pages are stacked top-down in reverse, so the first page ends up at the bottom
		for(int i=grouppage.length-1;i>=0;i--)
		{
			table.add(grouppage[i]).width(PuzzleGame.width).height(PuzzleGame.height);
			table.row();
		}
		
		pane = new ScrollPane(table);
		pane.setSize(PuzzleGame.width*1.0f, PuzzleGame.height);
		// Only vertical scrolling is allowed; the table is six screens tall.
		pane.setScrollingDisabled(true, false);
		pane.setPosition(PuzzleGame.width*0.0f, PuzzleGame.height*0.0f);
		stage.addActor(pane);
		
		
		
		
		for (int i = 0; i < drawx.length; i++) {

			if(i==11)
			{
				pageChangeCounter++;
			}
			Texture texlevel;
			// levelOpen is inclusive: with levelOpen 2, indices 0, 1 and 2 are open.
			if(i<=PuzzleGame.levelOpen)
			{
			texlevel = new Texture(Gdx.files.internal("images/unlock0.png"));
			}
			else
			{
				texlevel = new Texture(Gdx.files.internal("images/lock.png"));
			}
			altexture.add(texlevel);
			texlevel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			final Image imgLevel = new Image(texlevel);
			imgLevel.setSize(btnSize, btnSize);
			// Centre origin keeps the press animation shrinking around the middle of the button.
			imgLevel.setOrigin(btnSize / 2f, btnSize / 2f);
			imgLevel.setPosition(drawx[i], drawy[i]);
			grouppage[pageChangeCounter].addActor(imgLevel);
			alimg.add(imgLevel);

			


			if (i <= PuzzleGame.levelOpen) {
				// Star count comes from PuzzleGame.starar for this index; star 0 is red, 1 green,
				// 2 blue.
				for (int star = 0; star < PuzzleGame.starar[i]; star++) {
					Texture texstar = null;
					if (star == 0) {
						texstar = new Texture(Gdx.files.internal("images/sred.png"));
					} else if (star == 1) {
						texstar = new Texture(Gdx.files.internal("images/sgreen.png"));
					} else if (star == 2) {
						texstar = new Texture(Gdx.files.internal("images/sblue.png"));
					}

					altexture.add(texstar);
					texstar.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					Image imgStar = new Image(texstar);
					imgStar.setSize(PuzzleGame.width * 0.03f, PuzzleGame.width * 0.03f);
					grouppage[pageChangeCounter].addActor(imgStar);
					// Stars sit in a row just above the button, 4% of width apart: star 2 lands at
					// drawx[i] + 0.08 × width, drawy[i] + btnSize.
					imgStar.setPosition(drawx[i] + star * PuzzleGame.width * 0.04f, drawy[i] + btnSize);
				}

				imgLevel.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						
						// Shrink by 0.4 over 0.25 s, grow back over 0.25 s, then fade the stage
						// for 1 s, so the switch comes about 1.5 s after the touch.
						imgLevel.addAction(Actions.sequence(Actions.scaleBy(-0.4f, -0.4f, 0.25f),Actions.scaleBy(0.4f, 0.4f, 0.25f),Actions.run(new Runnable() {
							@Override
							public void run() {
								stage.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.run(new Runnable() {
									@Override
									public void run() {
										int index = alimg.indexOf(imgLevel);
										PuzzleGame.currentLevel = index;
										// Level data is loaded before GamePlay is constructed.
										LevelMatrix.getLevel(index);
										((Game) Gdx.app.getApplicationListener()).setScreen(new GamePlay());
									}
								})));
							}
						})));
						// Returning true claims the touch for this listener.
						return true;
					}
				});

			} else {

				// Locked levels always show three dull stars, a little larger (4% of width) than
				// earned ones (3%).
				for (int k = 0; k < 3; k++) {

					Texture texdull = new Texture(Gdx.files.internal("images/sdull.png"));
					altexture.add(texdull);
					texdull.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					Image imgDull = new Image(texdull);
					imgDull.setSize(PuzzleGame.width * 0.04f, PuzzleGame.width * 0.04f);
					grouppage[pageChangeCounter].addActor(imgDull);
					imgDull.setPosition(drawx[i] + k * PuzzleGame.width * 0.04f, drawy[i] + btnSize);
				}

			}

		}
		
		
		
		
		// Scrolling runs from an action after 0.1 s, during a later stage.act, rather than
		// directly in show.
		grouppage[0].addAction(Actions.sequence(Actions.delay(0.1f),Actions.run(new Runnable() {
			@Override
			public void run() {
				// Scroll y grows with levelOpen, at 5% of width per level below 50 and 6% from 50
				// up; levelOpen 10 with width 480 gives y = 240.
				if(PuzzleGame.levelOpen<50)
				pane.scrollTo(PuzzleGame.width*0.0f, PuzzleGame.height*0.0f+PuzzleGame.levelOpen*PuzzleGame.width*0.05f,PuzzleGame.width,
						PuzzleGame.height);
				else
				pane.scrollTo(PuzzleGame.width*0.0f, PuzzleGame.height*0.0f+PuzzleGame.levelOpen*PuzzleGame.width*0.06f,PuzzleGame.width,
						PuzzleGame.height);
				
			}
		})));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
		// Acting comes last: opening a level disposes this stage through hide.
		stage.act();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// setScreen calls hide on this screen, which disposes the stage and textures before alimg
		// is cleared.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			((Game) Gdx.app.getApplicationListener()).setScreen(new MainPage());
			alimg.clear();
		}
		// Returning true for every key keeps all key events from the stage.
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
		// All resources are freed as soon as the screen is left.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		// Dropping the buttons also drops the listeners and captured images they hold.
		alimg.clear();
		// The stage does not own the textures of its images.
		for (Texture texture : altexture)
			texture.dispose();
		altexture.clear();
		
	}

}
