/*
 * Builds and animates the panel that shows a level's objective before play starts. getTargetPanel
 * refills the shared static group with a backdrop, panel art, a level banner, star slots, the
 * level number and an objective line picked by PuzzleGame.levelType. All of it is laid out one
 * screen width to the right of the group's origin. The group then slides left onto the screen, and
 * only after that an ok button is added. Tapping it pulses the button, slides the group off to the
 * right, then starts music, enables touch, shows a hint and stamps the hint time, plus the start
 * time for timed levels. The static lists and PuzzleGame's level fields must already hold the
 * current level's data.
 */
package com.ci.puzzlepetsline;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;

/**
 * The panel group, the touch flag and the objective lists are static, so the nested Runnables and
 * listeners below read and write them without an instance.
 */
public class GamePlay extends InputAdapter implements Screen {
    /**
     * Holds every actor of the objective panel; it is cleared and rebuilt on each getTargetPanel
     * call, so it must be non-null before that call.
     */
    private static Group groupTarget;
    /**
     * Wall-clock time in milliseconds, set when the panel is dismissed, right after the hint is
     * shown.
     */
    public static long hintTime;
    /**
     * Set to true only at the end of the ok-tap sequence, once the panel has left the screen.
     */
    private static boolean isTouchEnable;
    /**
     * Backdrop texture from the latest getTargetPanel call; each call replaces it with a new
     * Texture.
     */
    Texture texture;
    /**
     * Each entry is a number appended to "close" to pick a pet region; for level types 3 and 7
     * entries pair by index with alPetTarget.
     */
    public static ArrayList<Integer> alPetHowMany = new ArrayList<Integer>();
    /**
     * Count shown under each pet for level type 3; for type 7, index 0 is the count shown after
     * "Free".
     */
    public static ArrayList<Integer> alPetTarget = new ArrayList<Integer>();
    /**
     * Only its size is read here, as the count in the objective text for level types 1, 4, 5 and
     * 6.
     */
    public static ArrayList<String> alChocolate = new ArrayList<String>();


    /**
     * Every x coordinate adds one PuzzleGame.width, so with the group at x 0 the panel sits just
     * off the right edge until the final slide moves the group to -width. With width 480, panel
     * art at x 480 + 72 = 552 ends up at 552 - 480 = 72 on screen.
     */
    public void getTargetPanel() {
        // Clearing drops the actors from a previous call. Resetting the position undoes the x =
        // width left by the last dismissal slide, which would otherwise shift the new layout.
        groupTarget.clear();
        groupTarget.setPosition(0, 0);
        // The transparent image spans a full screen at the off-screen slot, so it covers the whole
        // screen once the group slides in.
        texture = new Texture(Gdx.files.internal("images/transparent.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image img = new Image(texture);
        img.setSize(PuzzleGame.width, PuzzleGame.height);
        img.setPosition(PuzzleGame.width, 0);
        groupTarget.addActor(img);
        TextureRegion regRes = PuzzleGame.atlasPlay.findRegion("readypanel");
        // The filter is set on the atlas page texture behind the region, so every region on that
        // page renders with linear filtering from then on.
        regRes.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgRes = new Image(regRes);
        // The panel is 70% of the screen wide and starts 15% in, so it is centred: 0.15 + 0.7 +
        // 0.15 = 1.
        imgRes.setSize(PuzzleGame.width * 0.7f, PuzzleGame.height * 0.55f);
        imgRes.setPosition(PuzzleGame.width + PuzzleGame.width * 0.15f, PuzzleGame.height * 0.25f);
        groupTarget.addActor(imgRes);
        TextureRegion regLevel = PuzzleGame.atlasPlay.findRegion("readylevel");
        regLevel.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgLevel = new Image(regLevel);
        imgLevel.setSize(PuzzleGame.width * 0.45f, PuzzleGame.height * 0.085f);
        // The banner is 45% wide at a 27.5% offset, also centred, since 0.275 * 2 + 0.45 = 1.
        imgLevel.setPosition(PuzzleGame.width + PuzzleGame.width * 0.275f, PuzzleGame.height * 0.735f);
        groupTarget.addActor(imgLevel);
        // Three empty star slots sit 0.2 width apart from 1.21 width, which is 0.21, 0.41 and 0.61
        // of the screen after the slide. The middle slot (i = 1) sits lower, at 57% height instead
        // of 60%.
        for (int i = 0; i < 3; i++) {
            TextureRegion regDull = PuzzleGame.atlasPlay.findRegion("dull");
            regDull.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgDull = new Image(regDull);
            imgDull.setSize(PuzzleGame.width * 0.18f, PuzzleGame.width * 0.18f);
            groupTarget.addActor(imgDull);
            if (i != 1) {
                imgDull.setPosition(PuzzleGame.width * 1.21f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.6f);
            } else {
                imgDull.setPosition(PuzzleGame.width * 1.21f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.57f);
            }
        }
        // Earned stars use the same sizes and positions as the slots and are added later, so they
        // draw on top of them. For example, starar[currentLevel] = 2 fills the first two slots.
        for (int i = 0; i < PuzzleGame.starar[PuzzleGame.currentLevel]; i++) {
            TextureRegion regDull = PuzzleGame.atlasPlay.findRegion("star");
            regDull.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgDull = new Image(regDull);
            imgDull.setSize(PuzzleGame.width * 0.18f, PuzzleGame.width * 0.18f);
            groupTarget.addActor(imgDull);
            if (i != 1) {
                imgDull.setPosition(PuzzleGame.width * 1.21f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.6f);
            } else {
                imgDull.setPosition(PuzzleGame.width * 1.21f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.57f);
            }
        }
        // The label's x, y and size shrink slightly as the level number gains digits. Level 12
        // (currentLevel 11) takes the two-digit branch, and from level 1000 on no level text is
        // drawn.
        if (PuzzleGame.currentLevel + 1 < 10) {
            drawText("Level " + (PuzzleGame.currentLevel + 1), PuzzleGame.width + PuzzleGame.width * 0.34f, PuzzleGame.height * 0.76f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.currentLevel + 1 < 100) {
            drawText("Level " + (PuzzleGame.currentLevel + 1), PuzzleGame.width + PuzzleGame.width * 0.335f, PuzzleGame.height * 0.76f, PuzzleGame.width * 0.055f, PuzzleGame.width * 0.055f, 2);
        } else if (PuzzleGame.currentLevel + 1 < 1000) {
            drawText("Level " + (PuzzleGame.currentLevel + 1), PuzzleGame.width + PuzzleGame.width * 0.33f, PuzzleGame.height * 0.765f, PuzzleGame.width * 0.05f, PuzzleGame.width * 0.05f, 2);
        }
        // Each branch writes the objective in the middle of the panel and a limit line below it.
        // Types 0 and 2 show targetScore; type 2 shows totalTime seconds instead of totalMoves.
        if (PuzzleGame.levelType == 0) {
            drawText("Score " + PuzzleGame.targetScore, PuzzleGame.width + PuzzleGame.width * 0.3f, PuzzleGame.height * 0.48f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);

            drawText("in ", PuzzleGame.width + PuzzleGame.width * 0.45f, PuzzleGame.height * 0.425f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            drawText(PuzzleGame.totalMoves + " Moves ", PuzzleGame.width + PuzzleGame.width * 0.32f, PuzzleGame.height * 0.37f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 1) {
            // The count is alChocolate's size, followed by a choco icon at 1.62 width, which is
            // 0.62 of the screen after the slide.
            drawText("clear " + alChocolate.size(), PuzzleGame.width + PuzzleGame.width * 0.25f, PuzzleGame.height * 0.48f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            TextureRegion reg = PuzzleGame.atlasPlay.findRegion("choco");
            reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco = new Image(reg);
            imgChoco.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco);
            imgChoco.setPosition(PuzzleGame.width * 1.62f, PuzzleGame.height * 0.46f);

            drawText("in ", PuzzleGame.width + PuzzleGame.width * 0.45f, PuzzleGame.height * 0.425f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            drawText(PuzzleGame.totalMoves + " moves ", PuzzleGame.width + PuzzleGame.width * 0.32f, PuzzleGame.height * 0.37f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 2) {
            drawText("score " + PuzzleGame.targetScore, PuzzleGame.width + PuzzleGame.width * 0.3f, PuzzleGame.height * 0.48f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            drawText("in ", PuzzleGame.width + PuzzleGame.width * 0.45f, PuzzleGame.height * 0.425f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            drawText(PuzzleGame.totalTime + " seconds ", PuzzleGame.width + PuzzleGame.width * 0.28f, PuzzleGame.height * 0.37f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 3) {
            // One pet icon is drawn per alPetHowMany entry, with its alPetTarget count beneath.
            // Both lists are read at the same index, so alPetTarget needs at least as many
            // entries.
            for (int i = 0; i < alPetHowMany.size(); i++) {
                TextureRegion regPet = PuzzleGame.atlasPlay.findRegion("close" + String.valueOf(alPetHowMany.get(i)));
                regPet.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Image imgPet = new Image(regPet);
                imgPet.setSize(PuzzleGame.block * 1.1f, PuzzleGame.block * 1.1f);
                groupTarget.addActor(imgPet);
                // The start x depends on the pet count so the row stays near the centre. With 3
                // pets the icons sit at 1.23, 1.43 and 1.63 width; with 2 at 1.32 and 1.52; with 1
                // at 1.42. Each count sits 0.04 width right of its icon.
                if (alPetHowMany.size() == 3) {
                    imgPet.setPosition(PuzzleGame.width * 1.23f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.45f);
                    drawText("" + String.valueOf(alPetTarget.get(i)), PuzzleGame.width * 1.27f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.425f, PuzzleGame.width * 0.04f, PuzzleGame.width * 0.04f, 2);
                } else if (alPetHowMany.size() == 2) {
                    imgPet.setPosition(PuzzleGame.width * 1.32f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.45f);
                    drawText("" + String.valueOf(alPetTarget.get(i)), PuzzleGame.width * 1.36f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.425f, PuzzleGame.width * 0.04f, PuzzleGame.width * 0.04f, 2);
                } else if (alPetHowMany.size() == 1) {
                    imgPet.setPosition(PuzzleGame.width * 1.42f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.45f);
                    drawText("" + String.valueOf(alPetTarget.get(i)), PuzzleGame.width * 1.46f + PuzzleGame.width * 0.2f * i, PuzzleGame.height * 0.425f, PuzzleGame.width * 0.04f, PuzzleGame.width * 0.04f, 2);
                }
            }
            // Type 3 puts "in" and the move count on a single line, unlike the two-line layout of
            // other types.
            drawText("in " + PuzzleGame.totalMoves + " moves ", PuzzleGame.width + PuzzleGame.width * 0.265f, PuzzleGame.height * 0.37f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 4) {
            // The doublechoco region is added after the choco region at the same spot, so it draws
            // on top of it.
            drawText("Clear " + alChocolate.size() + " double", PuzzleGame.width + PuzzleGame.width * 0.22f, PuzzleGame.height * 0.51f, PuzzleGame.width * 0.05f, PuzzleGame.width * 0.05f, 2);
            TextureRegion reg = PuzzleGame.atlasPlay.findRegion("choco");
            reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco = new Image(reg);
            imgChoco.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco);
            imgChoco.setPosition(PuzzleGame.width * 1.42f, PuzzleGame.height * 0.42f);
            TextureRegion reg1 = PuzzleGame.atlasPlay.findRegion("doublechoco");
            reg1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco1 = new Image(reg1);
            imgChoco1.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco1);
            imgChoco1.setPosition(PuzzleGame.width * 1.42f, PuzzleGame.height * 0.42f);
            drawText(" in " + PuzzleGame.totalMoves + " moves ", PuzzleGame.width + PuzzleGame.width * 0.23f, PuzzleGame.height * 0.37f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 5) {
            // Same layout as type 1, but with the tiles region and the lower lines placed slightly
            // lower.
            drawText("Insert " + alChocolate.size(), PuzzleGame.width + PuzzleGame.width * 0.23f, PuzzleGame.height * 0.48f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            TextureRegion reg = PuzzleGame.atlasPlay.findRegion("tiles");
            reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco = new Image(reg);
            imgChoco.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco);
            imgChoco.setPosition(PuzzleGame.width * 1.64f, PuzzleGame.height * 0.46f);

            drawText("in ", PuzzleGame.width + PuzzleGame.width * 0.45f, PuzzleGame.height * 0.415f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            drawText(PuzzleGame.totalMoves + " moves ", PuzzleGame.width + PuzzleGame.width * 0.32f, PuzzleGame.height * 0.35f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 6) {
            drawText("Free " + alChocolate.size(), PuzzleGame.width + PuzzleGame.width * 0.28f, PuzzleGame.height * 0.48f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            // The ice-crack box is added after close0 at the same position, so it overlays the
            // pet.
            TextureRegion reg1 = PuzzleGame.atlasPlay.findRegion("close0");
            reg1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco1 = new Image(reg1);
            imgChoco1.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco1);
            imgChoco1.setPosition(PuzzleGame.width * 1.62f, PuzzleGame.height * 0.46f);
            TextureRegion reg = PuzzleGame.atlasPlay.findRegion("boxicecrack");
            reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco = new Image(reg);
            imgChoco.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco);
            imgChoco.setPosition(PuzzleGame.width * 1.62f, PuzzleGame.height * 0.46f);
            drawText("in ", PuzzleGame.width + PuzzleGame.width * 0.45f, PuzzleGame.height * 0.415f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);

            drawText(PuzzleGame.totalMoves + " moves ", PuzzleGame.width + PuzzleGame.width * 0.32f, PuzzleGame.height * 0.355f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        } else if (PuzzleGame.levelType == 7) {
            // Reads index 0 of both pet lists, so each must have at least one entry for this type,
            // or ArrayList.get throws IndexOutOfBoundsException. The cage is then layered over the
            // pet chosen by alPetHowMany.get(0).
            drawText("Free " + String.valueOf(alPetTarget.get(0)), PuzzleGame.width + PuzzleGame.width * 0.275f, PuzzleGame.height * 0.48f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
            TextureRegion reg1 = PuzzleGame.atlasPlay.findRegion("close" + String.valueOf(alPetHowMany.get(0)));
            reg1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco1 = new Image(reg1);
            imgChoco1.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco1);
            imgChoco1.setPosition(PuzzleGame.width * 1.62f, PuzzleGame.height * 0.46f);
            TextureRegion reg = PuzzleGame.atlasPlay.findRegion("cage");
            reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgChoco = new Image(reg);
            imgChoco.setSize(PuzzleGame.block, PuzzleGame.block);
            groupTarget.addActor(imgChoco);
            imgChoco.setPosition(PuzzleGame.width * 1.62f, PuzzleGame.height * 0.46f);
            drawText("in ", PuzzleGame.width + PuzzleGame.width * 0.45f, PuzzleGame.height * 0.415f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);

            drawText(PuzzleGame.totalMoves + " moves ", PuzzleGame.width + PuzzleGame.width * 0.32f, PuzzleGame.height * 0.355f, PuzzleGame.width * 0.06f, PuzzleGame.width * 0.06f, 2);
        }


        // Slides the group from x 0 to -width over 1.5 seconds with swing easing, bringing the
        // panel on screen. The ok button is created only in the run step after the move, so it
        // cannot be tapped mid-slide.
        groupTarget.addAction(Actions.sequence(Actions.moveTo(-PuzzleGame.width, 0, 1.5f, Interpolation.swing),
                Actions.run(new Runnable() {
                    public void run() {
                        TextureRegion regok = PuzzleGame.atlasPlay.findRegion("readyok");
                        regok.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        final Image imgok = new Image(regok);
                        imgok.setSize(PuzzleGame.width * 0.3f, PuzzleGame.height * 0.085f);
                        // The origin is the image's centre (half of 0.3 width and 0.085 height),
                        // so the tap pulse scales around the middle.
                        imgok.setOrigin(PuzzleGame.width * 0.15f, PuzzleGame.height * 0.0425f);
                        // At 1.35 width with 0.3 width size, the button spans 0.35 to 0.65 of the
                        // screen after the slide, centred below the panel.
                        imgok.setPosition(PuzzleGame.width * 1.35f, PuzzleGame.height * 0.225f);
                        groupTarget.addActor(imgok);
                        imgok.addListener(new InputListener() {
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                // The button shrinks by 0.25 and restores, 0.15 seconds each way,
                                // so the slide-out starts 0.3 seconds after the tap.
                                imgok.addAction(Actions.sequence(Actions.scaleBy(-0.25f, -0.25f, 0.15f),
                                        Actions.scaleBy(0.25f, 0.25f, 0.15f),
                                        Actions.run(new Runnable() {
                                            public void run() {
                                                // Moving the group to +width pushes the panel, laid
                                                // out from width to 2 width, past the right edge.
                                                // The next getTargetPanel resets this position.
                                                groupTarget.addAction(Actions.sequence(Actions.moveTo(PuzzleGame.width, 0, 1.0f, Interpolation.swing),
                                                        Actions.run(new Runnable() {
                                                            public void run() {
                                                                // Music starts only when PuzzleGame.isMusic is false
                                                                // and the track is not already playing, so an
                                                                // already running track is not restarted.
                                                                if (!PuzzleGame.isMusic) {
                                                                    if(!PuzzleGame.music.isPlaying()) {
                                                                        PuzzleGame.music.play();
                                                                    }
                                                                }
                                                                // Touch is enabled, the hint shown and hintTime
                                                                // stamped only after the panel has fully slid away.
                                                                isTouchEnable = true;
                                                                GamePlay.hint(true);
                                                                hintTime = System.currentTimeMillis();
                                                                // For type 2 levels, PuzzleGame.time is taken here
                                                                // at dismissal rather than when the panel first
                                                                // appears.
                                                                if (PuzzleGame.levelType == 2) {
                                                                    PuzzleGame.time = System.currentTimeMillis();
                                                                }
                                                            }
                                                        })
                                                ));
                                            }
                                        })));
                                // Returning true marks the touch as handled by this listener.
                                return true;
                            }
                        });
                    }
                })
        ));
    }
}
