/*
 * Shows a timed splash: an icon, plus seven letter images taken from PuzzleGame.atlasCounting that
 * render adds to the stage one or two at a time. altext holds the letters not yet shown, and its
 * size tells render which step comes next. All timings are offsets from time1, which show takes
 * after building everything. After 5.5 s render queues a 1.5 s fade and then switches to MainPage.
 * Ad banners stay hidden throughout.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class LoadingPage extends InputAdapter implements Screen {

	Image imgicon;
	Stage stage;
	Texture texture;
	/**
	 * Set when the fade is queued, so render queues it only once.
	 */
	boolean isAction = false;
	/**
	 * Wall-clock start in milliseconds.
	 */
	long time1;
	/**
	 * Region names looked up in the atlas in this order, one letter image each, laid out left to
	 * right.
	 */
	String textValue[] = { "76", "111", "97", "100", "105", "110","103" };
	
	int sizeValue;
	/**
	 * Letters waiting to be shown; render moves them from the front onto the stage, so the list
	 * shrinks from 7 to 0.
	 */
	ArrayList<Image> altext =new ArrayList<Image>();

	@Override
	public void show() {
		time1=0;
		isAction = false;
		altext.clear();
		// Both banners are hidden during the splash; MainPage turns them back on.
		PuzzleGame.adsObj.isTopAds(false);
		PuzzleGame.adsObj.isBottomAds(false);
		stage = new Stage();
		texture = new Texture(Gdx.files.internal("images/ci.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		imgicon = new Image(texture);
		imgicon.setSize(PuzzleGame.width * 0.4f, PuzzleGame.width * 0.4f);
		imgicon.setPosition(PuzzleGame.width * 0.27f, PuzzleGame.height * 0.5f);
		stage.addActor(imgicon);

		for (int i = 0; i < textValue.length; i++) {
				TextureRegion imgtext = PuzzleGame.atlasCounting.findRegion(textValue[i]);
				// The filter is set on the region's whole atlas texture, so it affects every
				// region on that page.
				imgtext.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
				Image img = new Image(imgtext);
				img.setSize(PuzzleGame.width*0.09f, PuzzleGame.width*0.1f);
				// Letter i sits at 27.5% + 6% × i of width; with width 480, letter 3 is at 132 +
				// 86.4 = 218.4.
				img.setPosition(PuzzleGame.width*0.275f + PuzzleGame.width*0.06f * i, PuzzleGame.height*0.17f);
				// Origin at the centre of the 9% × 10% letter.
				img.setOrigin(PuzzleGame.width*0.045f, PuzzleGame.width*0.05f);
				altext.add(img);
		}
		// Taken last, so loading time does not shorten the reveal.
		time1 = System.currentTimeMillis();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
		if(System.currentTimeMillis()>=time1+5500 && !isAction)
		{
			isAction=true;
			
			stage.addAction(Actions.sequence(Actions.fadeOut(1.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					((Game) Gdx.app.getApplicationListener()).setScreen(new MainPage());
				}
			})));
		}
		
		
		
		// letters are revealed one step at a time as the elapsed time advances
		if(System.currentTimeMillis()>0 && System.currentTimeMillis()<=time1+1000)
		{
			// The exact-size check makes each step fire once: a step adds a letter only while the
			// list holds its expected count.
			if(altext.size()==7)
			{
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		
		
		else if(System.currentTimeMillis()>1000 && System.currentTimeMillis()<=time1+1500)
		{
			if(altext.size()==6)
			{
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		
		else if(System.currentTimeMillis()>1500 && System.currentTimeMillis()<=time1+2500)
		{
			if(altext.size()==5)
			{
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>2500 && System.currentTimeMillis()<=time1+4000)
		{
			// This step shows two letters at once; removing index 0 twice drops both, since the
			// second shifts to the front.
			if(altext.size()==4)
			{
				stage.addActor(altext.get(0));
				stage.addActor(altext.get(1));
				altext.remove(0);
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>4000 && System.currentTimeMillis()<=time1+4500)
		{
			if(altext.size()==2)
			{
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>4500 && System.currentTimeMillis()<=time1+5000)
		{
			if(altext.size()==1)
			{
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		// Acting comes last: opening the main page disposes this stage through hide.
		stage.act(delta);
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
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		// Only the icon texture is created here; the letters use regions from
		// PuzzleGame.atlasCounting.
		texture.dispose();
	}

}
