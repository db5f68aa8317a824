/*
 * Runs the end-of-level sequence of the game screen and reads most level state from static fields
 * on PuzzleGame. gameOverPanel sends input to the stage and computes a star rating from the moves
 * left. It then shows a completed or failed banner that swings up through the screen, and
 * afterwards either plays a hinted move while moves remain or hands over to PassOrFail. PassOrFail
 * decides the result for the current level type, slides the play group off to the left, then drops
 * in a result panel from above with the level number, star slots, score and best score. The best
 * score is updated whatever the outcome; a completed level also raises the stored rating, unlocks
 * the next level and starts a particle effect, while a failed one calls comingButtons.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;

/**
 * Acts as both a libGDX Screen and an input listener, and keeps its end-of-level state in static
 * fields so the nested Runnables below can read and change it.
 */
public class GamePlay extends InputAdapter implements Screen {
    /**
     * Holds the result panel that PassOrFail builds above the screen and then slides down into
     * view.
     */
    private static Group groupGameOver;
    private static Group groupInfoPanel;
    private static Group groupPlay;
    /**
     * Matrix value of the first cell of the move played automatically after the banner, read from
     * PuzzleGame.matrix.
     */
    private static int image;
    /**
     * Rating from 1 to 3, set in gameOverPanel and stored only once PassOrFail's panel has landed
     * and the level is complete.
     */
    private static int star;
    /**
     * PassOrFail sets at most one of isComplete and isFail, and the result panel reads them to
     * choose its caption; gameOverPanel sets isGameOver on entry.
     */
    private static boolean isComplete, isFail, isParticle, isGameOver, isPetLevelComplete;
    /**
     * Cell keys whose first two characters are the row and column digits, decoded that way below
     * when a move is played automatically.
     */
    private static ArrayList<String> alcurrent = new ArrayList<String>();
    private static ArrayList<String> alhint = new ArrayList<String>();
    /**
     * The win tests below use only the sizes of these two lists.
     */
    public static ArrayList<String> alChocolate = new ArrayList<String>();
    public static ArrayList<String> alDoubleLayer = new ArrayList<String>();
    Stage stage;
    ParticleEffect effect;

    /**
     * Starts the end-of-level flow and builds a result banner in the info panel from scratch. Once
     * its animation ends, it either plays one more move or calls PassOrFail.
     */
    protected void gameOverPanel() {
        isGameOver=true;
        // Hands input to the stage before the banner animates.
        Gdx.input.setInputProcessor(stage);

        groupInfoPanel.clear();
        groupInfoPanel.setPosition(0, 0);

        TextureRegion regionbar = PuzzleGame.atlasPlay.findRegion("bottompanel");
        regionbar.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgBar = new Image(regionbar);
        imgBar.setSize(PuzzleGame.width, PuzzleGame.height * 0.10f);
        // Starts the bar just below the bottom edge, one bar height down, so the upward move
        // reveals it.
        imgBar.setPosition(0, -PuzzleGame.height * 0.10f);
        groupInfoPanel.addActor(imgBar);

        // Star rating from the share of moves left
        star = 0;
        // Worked example with 20 total moves: 9 left gives 9 >= 9.0 and 3 stars, 6 left gives 6 >=
        // 6.0 and 2 stars, and 5 left gives 1 star.
        if (PuzzleGame.moves >= PuzzleGame.totalMoves * 0.45f) {
            star = 3;
        } else if (PuzzleGame.moves >= PuzzleGame.totalMoves * 0.30f)
            star = 2;
        else {
            star = 1;
        }
        // Each level type has its own banner test. Move-based types require moves >= 0, while type
        // 2 checks timeLeft instead.
        if (PuzzleGame.levelType < 2) {
            if (PuzzleGame.moves >= 0 && PuzzleGame.score >= PuzzleGame.targetScore && alChocolate.size() == 0) {
                // The shorter "level failed" text starts at 0.20 of the width instead of 0.16, so
                // both captions sit near the same centre.
                drawText("level completed", PuzzleGame.width * 0.16f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);

            } else {
                drawText("level failed", PuzzleGame.width * 0.20f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);

            }
        } else if (PuzzleGame.levelType == 2) {
            if (PuzzleGame.timeLeft >= 0 && PuzzleGame.score >= PuzzleGame.targetScore && alChocolate.size() == 0) {

                drawText("level completed", PuzzleGame.width * 0.16f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);
            } else {

                drawText("level failed", PuzzleGame.width * 0.20f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);
            }
        } else if ((PuzzleGame.levelType == 3) || (PuzzleGame.levelType == 7)) {
            // Types 3 and 7 depend only on the isPetLevelComplete flag and ignore score and
            // chocolate.
            if (PuzzleGame.moves >= 0 && isPetLevelComplete)
                drawText("level completed", PuzzleGame.width * 0.16f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);
            else
                drawText("level failed", PuzzleGame.width * 0.20f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);

        } else if ((PuzzleGame.levelType == 4) || (PuzzleGame.levelType == 6)) {
            // Types 4 and 6 need both the chocolate list and the double-layer list to be empty.
            if (PuzzleGame.moves >= 0 && alChocolate.size() == 0 && alDoubleLayer.size() == 0) {
                drawText("level completed", PuzzleGame.width * 0.16f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);

            } else {
                drawText("level failed", PuzzleGame.width * 0.20f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);
            }
        }else if(PuzzleGame.levelType==5){
            // Type 5 passes once the double-layer list holds at least as many entries as the
            // chocolate list, e.g. sizes 3 and 3 pass but 2 and 3 fail.
            if (PuzzleGame.moves >= 0 && (alDoubleLayer.size()>=alChocolate.size())) {
                drawText("level completed", PuzzleGame.width * 0.16f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);

            } else {
                drawText("level failed", PuzzleGame.width * 0.20f, -PuzzleGame.height * 0.06f, PuzzleGame.width * 0.060f, 0.060f * PuzzleGame.width, 0);
            }
        }

        // The banner rises to 55% of the screen height in 0.85 s, pauses for 0.5 s, then moves to
        // 125%, which is above the top, before the Runnable runs.
        groupInfoPanel.addAction(Actions.sequence(Actions.moveTo(0, PuzzleGame.height * 0.55f, 0.85f, Interpolation.swing), Actions.delay(0.5f),
                Actions.moveTo(0, PuzzleGame.height * 1.25f, 0.75f, Interpolation.swing),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the panel so later checks see no children.
                        groupInfoPanel.clear();
                        groupInfoPanel.setPosition(0, 0);

                        // Lists every type except 2. Time-based type 2 goes straight to
                        // PassOrFail.
                        if (PuzzleGame.levelType == 0 ||PuzzleGame.levelType==1 ||PuzzleGame.levelType==3||PuzzleGame.levelType==4||PuzzleGame.levelType==5||PuzzleGame.levelType==6||PuzzleGame.levelType==7) {

                            // The panel was cleared just above, so the child-count test holds at
                            // this point. The outcome depends on moves and isGameOver.
                            if (isGameOver && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                // Moves remain: play a hinted move automatically
                                hint(true);
                                // Copies the hinted cells into the current selection, appending to
                                // whatever alcurrent already holds.
                                for (int i = 0; i < alhint.size(); i++) {
                                    alcurrent.add(alhint.get(i));
                                }


                                // Turns the first key's two digit characters into matrix indices,
                                // e.g. "34" reads matrix[3][4].
                                char[] ch = alcurrent.get(0).toCharArray();
                                image = PuzzleGame.matrix[ch[0] - '0'][ch[1] - '0'];
                                alhint.clear();

                                // Returns right after the automatic move, so PassOrFail runs only
                                // on a later pass when moves reach 0.
                                touchUp();
                                return;
                            } else if (isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0)
                                PassOrFail();
                        }else if (PuzzleGame.levelType==2) {
                            PassOrFail();
                        }
                    }
                })));
    }

    /**
     * Sets isComplete or isFail, then runs two nested animations that build and show the result
     * panel.
     */
    public void PassOrFail() {
        System.out.println("pass or fail is checking");
        if (PuzzleGame.levelType < 2) {
            // Unlike the banner test, a move-based win here needs moves to be exactly 0 and the
            // info panel to be empty.
            if (isGameOver && PuzzleGame.moves == 0 && PuzzleGame.score >= PuzzleGame.targetScore && groupInfoPanel.getChildren().size == 0 && alChocolate.size() == 0)
                isComplete = true;
            else
                isFail = true;
        } else if (PuzzleGame.levelType == 2) {
            if (isGameOver && PuzzleGame.timeLeft >= 0 && PuzzleGame.score >= PuzzleGame.targetScore && groupInfoPanel.getChildren().size == 0 && alChocolate.size() == 0)
                isComplete = true;
            else
                isFail = true;
        } else if ((PuzzleGame.levelType == 3) || (PuzzleGame.levelType ==7)) {
            if (isGameOver && isPetLevelComplete && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0)
                isComplete = true;
            else
                isFail = true;
        } else if ((PuzzleGame.levelType == 4)||(PuzzleGame.levelType == 6)) {
            if (isGameOver && PuzzleGame.moves == 0
                    && groupInfoPanel.getChildren().size == 0 && alChocolate.size() == 0 && alDoubleLayer.size() == 0) {
                isComplete = true;
            } else
                isFail = true;
        }else if(PuzzleGame.levelType==5){
            if (isGameOver && PuzzleGame.moves == 0
                    && groupInfoPanel.getChildren().size == 0  && (alDoubleLayer.size()>=alChocolate.size())) {
                isComplete = true;
            } else
                isFail = true;
        }
        // Slides the play group one full screen width to the left over 1 s, and only then builds
        // the result panel.
        groupPlay.addAction(Actions.sequence(Actions.moveTo(-PuzzleGame.width, 0, 1f, Interpolation.swingOut), Actions.run(new Runnable() {
            @Override
            public void run() {
                System.out.println("run method");
                groupGameOver.clear();
                groupGameOver.setPosition(0, 0);
                TextureRegion regImg = PuzzleGame.atlasPlay.findRegion("readypanel");
                regImg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Image imgPassFail = new Image(regImg);
                imgPassFail.setSize(PuzzleGame.width * 0.77f, PuzzleGame.height * 0.59f);
                // Every part of this panel is placed one screen or more up and then shifted down
                // by 0.75 of the height, so y = height ends at 0.25 of the height.
                imgPassFail.setPosition(PuzzleGame.width * 0.115f, PuzzleGame.height);
                groupGameOver.addActor(imgPassFail);

                TextureRegion regLevel = PuzzleGame.atlasPlay.findRegion("readylevel");
                regLevel.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Image imgLevel = new Image(regLevel);
                imgLevel.setSize(PuzzleGame.width * 0.450f, PuzzleGame.height * 0.085f);
                imgLevel.setPosition(PuzzleGame.width * 0.275f, PuzzleGame.height * 1.525f);
                groupGameOver.addActor(imgLevel);

                // Start position and font size shrink as the level number gains digits, e.g. Level
                // 9 uses 0.057 of the width and Level 10 uses 0.052. A number of 1000 or more
                // draws no label.
                if (PuzzleGame.currentLevel + 1 < 10) {
                    drawText("Level " + (PuzzleGame.currentLevel + 1), PuzzleGame.width * 0.34f, PuzzleGame.height * 1.55f, PuzzleGame.width * 0.057f, PuzzleGame.width * 0.08f, 1);
                } else if (PuzzleGame.currentLevel + 1 < 100) {
                    drawText("Level " + (PuzzleGame.currentLevel + 1), PuzzleGame.width * 0.335f, PuzzleGame.height * 1.55f, PuzzleGame.width * 0.052f, PuzzleGame.width * 0.08f, 1);
                } else if (PuzzleGame.currentLevel + 1 < 1000) {
                    drawText("Level " + (PuzzleGame.currentLevel + 1), PuzzleGame.width * 0.33f, PuzzleGame.height * 1.55f, PuzzleGame.width * 0.049f, PuzzleGame.width * 0.08f, 1);
                }
                for (int k = 0; k < 3; k++) {
                    TextureRegion regDull = PuzzleGame.atlasPlay.findRegion("dull");
                    regDull.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    Image imgDull = new Image(regDull);
                    imgDull.setSize(PuzzleGame.width * 0.22f, PuzzleGame.width * 0.22f);
                    // Three empty star slots spaced 0.23 of the width apart, with the middle one
                    // raised from 1.33 to 1.38 of the height.
                    if (k == 1)
                        imgDull.setPosition(PuzzleGame.width * 0.165f + PuzzleGame.width * 0.23f * k, PuzzleGame.height * 1.38f);
                    else
                        imgDull.setPosition(PuzzleGame.width * 0.165f + PuzzleGame.width * 0.23f * k, PuzzleGame.height * 1.33f);
                    groupGameOver.addActor(imgDull);
                }
                if (isComplete)
                    drawText("completed", PuzzleGame.width * 0.26f, PuzzleGame.height * 1.25f, PuzzleGame.width * 0.07f, PuzzleGame.width * 0.09f, 1);
                else if (isFail)
                    drawText("failed", PuzzleGame.width * 0.33f, PuzzleGame.height * 1.25f, PuzzleGame.width * 0.07f, PuzzleGame.width * 0.09f, 1);
                // The panel drops 0.75 of the height over 1 s, and the score rows and outcome
                // effects are added only after it lands.
                groupGameOver.addAction(Actions.sequence(Actions.moveTo(0, -PuzzleGame.height * 0.75f, 1f, Interpolation.swingOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The best score is saved whether the level passed or failed.
                        if (PuzzleGame.score > PuzzleGame.bestar[PuzzleGame.currentLevel])
                            PuzzleGame.bestar[PuzzleGame.currentLevel] = PuzzleGame.score;

                        // Two identical patches sit behind the score value at 1.15 and the best
                        // value at 1.075 of the height.
                        TextureRegion reg = PuzzleGame.atlasPlay.findRegion("targetpatch");
                        reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        Image img1 = new Image(reg);
                        img1.setSize(PuzzleGame.width * 0.30f, PuzzleGame.height * 0.07f);
                        img1.setPosition(PuzzleGame.width * 0.52f, PuzzleGame.height * 1.15f);
                        groupGameOver.addActor(img1);

                        TextureRegion reg1 = PuzzleGame.atlasPlay.findRegion("targetpatch");
                        reg1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        Image img2 = new Image(reg1);
                        img2.setSize(PuzzleGame.width * 0.30f, PuzzleGame.height * 0.07f);
                        img2.setPosition(PuzzleGame.width * 0.52f, PuzzleGame.height * 1.075f);
                        groupGameOver.addActor(img2);

                        drawText("score", PuzzleGame.width * 0.23f, PuzzleGame.height * 1.16f, PuzzleGame.width * 0.07f, PuzzleGame.width * 0.08f, 1);
                        drawText(PuzzleGame.score + "", PuzzleGame.width * 0.55f, PuzzleGame.height * 1.16f, PuzzleGame.width * 0.07f, PuzzleGame.width * 0.08f, 1);
                        drawText("best", PuzzleGame.width * 0.25f, PuzzleGame.height * 1.085f, PuzzleGame.width * 0.07f, PuzzleGame.width * 0.08f, 1);
                        drawText(PuzzleGame.bestar[PuzzleGame.currentLevel] + "", PuzzleGame.width * 0.55f, PuzzleGame.height * 1.09f, PuzzleGame.width * 0.07f, PuzzleGame.width * 0.08f, 1);

                        if (isComplete) {
                            // Only a completed level stores its rating.
                            // The stored rating only ever rises, so a weaker replay keeps the earlier best.
                            if (star > PuzzleGame.starar[PuzzleGame.currentLevel])
                                PuzzleGame.starar[PuzzleGame.currentLevel] = star;
                            // currentLevel is zero-based, as the +1 in the label shows. With
                            // levelOpen 5, finishing currentLevel 5 gives 6 > 5 and raises
                            // levelOpen to 6, while replaying an earlier level leaves it
                            // unchanged.
                            if (PuzzleGame.currentLevel + 1 > PuzzleGame.levelOpen)
                                PuzzleGame.levelOpen++;
                            // Keeps the unlocked count at no more than 215.
                            if (PuzzleGame.levelOpen >215) {
                                PuzzleGame.levelOpen = 215;
                            }
                            isParticle=true;
                            // Loads the effect from internal/particle/cmp1 and takes its images
                            // from the particle folder.
                            effect = new ParticleEffect();
                            effect.load(Gdx.files.internal("particle/cmp1"), Gdx.files.internal("particle"));
                            effect.getEmitters().first();
                            // The scale follows the screen width, e.g. a width of 480 gives 0.96.
                            effect.scaleEffect(PuzzleGame.width * 0.002f);
                            effect.setPosition(PuzzleGame.width * 0.26f, PuzzleGame.height * 0.62f);
                            effect.start();

                        } else if (isFail) {
                            System.out.println(" 0 star so level fail going for buttons");
                            // A failed level shows no particle effect and goes straight on to
                            // comingButtons.
                            comingButtons();

                        }
                    }
                })));

            }
        })));

    }

}
