/*
 * Draws each frame of the puzzle screen: it clears to black, draws the stage, and then, while the
 * bar image is visible and the level is neither complete nor failed, draws the top panel and the
 * level number over it. The panel shows score, target, and moves or time, plus a goal counter
 * chosen by PuzzleGame.levelType (0 to 7). For level type 2 the same pass counts timeLeft down
 * from the wall clock and opens the game-over panel once. When isSprite is set, render plays a
 * clear animation over every cell in alcurrent and adds score; when the animation ends it marks
 * those cells in PuzzleGame.matrix, drops cleared chocolate and double-layer entries with their
 * images, and calls slidecalc. After a completed level it plays a star-by-star particle sequence
 * and then calls comingButtons. render only ever clears isSprite and isParticle and only reads
 * alcurrent and sprTextValue, so other code has to set them before a frame can pick them up.
 */
package com.ci.puzzlepetsline;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;

/**
 * A libGDX Screen that is also an InputAdapter, so it can serve as an input processor. render
 * below is the per-frame entry point, and most of its state is static, so it is shared by every
 * instance.
 */
public class GamePlay extends InputAdapter
  implements Screen
{
  /**
   * Drawn first in each frame. Its batch is reused for all the overlay drawing, and it is acted on
   * last.
   */
  Stage stage;
  /**
   * Clear animation for ordinary cells. Its key frame index also sets how far each cell grows and
   * how high the "+N" text rises.
   */
  Animation animSprite;
  /**
   * Clear animation used in level types 4 and 6 for cells found in alChocolate or alDoubleLayer.
   */
  Animation animDouble;
  /**
   * Seconds into the current clear animation. It is reset to zero when the animation finishes, so
   * the next clear starts at frame 0.
   */
  static float animSprDelta = 0.0F;
  /**
   * Advances only in level types 4 and 6 and is reset together with animSprDelta.
   */
  static float animdoubeDelta = 0.0F;
  /**
   * Keys of the cells being cleared. Render reads the first character as the row and the second as
   * the column, so "34" is row 3, column 4.
   */
  private static ArrayList<String> alcurrent = new ArrayList<String>();
  /**
   * While true, render plays the clear animation and adds score. It is set false once animSprite
   * finishes.
   */
  private static boolean isSprite = false;
  /**
   * Points per cleared cell. They are shown as "+N" above each cell and spread into the score over
   * ten frames.
   */
  private static int sprTextValue;
  /**
   * Counts the frames whose score share has been added, from 0 up to 10, and resets to 0 with each
   * finished animation.
   */
  private static int tempScoreCounter = 0;
  /**
   * Number of stars already shown in the completion sequence. It is compared against
   * PuzzleGame.starar for the current level.
   */
  private static int particleCounter = 0;
  /**
   * The stars created in the completion sequence are added to this group.
   */
  private static Group groupGameOver;
  private static boolean isComplete;
  private static boolean isFail;
  ParticleEffect effect;
  private static boolean isParticle = false;
  /**
   * Pet kinds of the level goal, one per index, kept parallel with alPetTarget and alPetDisplay.
   * Each value picks the atlas region "close" + value. Type 3 draws one to three entries, and type
   * 7 reads index 0, so it needs at least one.
   */
  public static ArrayList<Integer> alPetHowMany = new ArrayList<Integer>();
  public static ArrayList<Integer> alPetTarget = new ArrayList<Integer>();
  public static ArrayList<Integer> alPetCurrent = new ArrayList<Integer>();
  public static ArrayList<Integer> alPetDisplay = new ArrayList<Integer>();
  /**
   * Cell keys in the same row-column form as alcurrent. They are index-aligned with alChocoImg,
   * and every removal below takes the same index from both lists.
   */
  public static ArrayList<String> alChocolate = new ArrayList<String>();
  public static ArrayList<Image> alChocoImg = new ArrayList<Image>();

  /**
   * Index-aligned with alDoubleLayerImg in the same way as the chocolate lists. Types 4 and 6
   * count its size as a goal, and type 5 compares its size with that of alChocolate.
   */
  public static ArrayList<String> alDoubleLayer = new ArrayList<String>();
  public static ArrayList<Image> alDoubleLayerImg = new ArrayList<Image>();

  /**
   * The top panel text is drawn only while this image is visible.
   */
  public static Image imgBar;
  /**
   * The timed game over waits until this group has no children.
   */
  private static Group groupInfoPanel;
  /**
   * Latched true so that the timed game-over panel opens only once.
   */
  private static boolean isGameOver;
  /**
   * Gates the hint drawing and the timed game over.
   */
  private static boolean isTouchEnable = false;

  @Override
  public void render(float delta)
  {
    // Clears with opaque black before the stage draws, so nothing from the previous frame remains.
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    this.stage.draw();
    // The top panel is hidden once isComplete or isFail is set, so the result screen draws without
    // it.
    if ((imgBar.isVisible()) && (!isComplete) && (!isFail))
    {
      this.stage.getBatch().begin();
      // The fonts live on PuzzleGame and are shared, so filter and scale are set again each frame.
      // The end of this method leaves fontNumber at 0.0015 whenever a clear animation plays.
      PuzzleGame.fontLight.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      PuzzleGame.fontLight.setColor(Color.WHITE);
      // Scale follows screen width: at width 720 the factor 0.0027 gives 1.944, so text size
      // tracks the device.
      PuzzleGame.fontLight.setScale(PuzzleGame.width * 0.0027F, PuzzleGame.width * 0.0027F);

      PuzzleGame.fontNumber.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0025F, PuzzleGame.width * 0.0025F);
      // Every position is a fraction of PuzzleGame.width and height. Labels sit at 1.08 of the
      // height, with their numbers just below.
      PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Score", PuzzleGame.width * 0.1F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);

      // When PuzzleGame.ratio is under 0.57 the numbers sit slightly lower (1.007 against 1.015 of
      // the height). The same threshold is applied to every number in the panel.
      if (PuzzleGame.ratio < 0.57F)
      {
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.score + "", PuzzleGame.width * 0.1F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
      }
      else
      {
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.score + "", PuzzleGame.width * 0.1F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
      }

      System.out.println(PuzzleGame.ratio < 0.57F);
      PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Target", PuzzleGame.width * 0.5F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
      // Each level type gets its own right-hand counter and centre goal. Type 0 shows target score
      // and moves, 1 chocolate left, 2 target and time, 3 pet counts, 4 and 6 two tile counts, 5 a
      // double-layer ratio, and 7 a caged pet count.
      if (PuzzleGame.levelType == 0)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.targetScore + "", PuzzleGame.width * 0.5F, PuzzleGame.height * 1.0F, 0.0F, BitmapFont.HAlignment.CENTER);

          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.targetScore + "", PuzzleGame.width * 0.5F, PuzzleGame.height * 1.01F, 0.0F, BitmapFont.HAlignment.CENTER);

          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

      }
      else if (PuzzleGame.levelType == 1)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        // In type 1 a patch and a chocolate icon replace the target score, and the number under
        // them is the count of chocolate cells still on the board.
        this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("objectpatch"), PuzzleGame.width * 0.42F, PuzzleGame.height * 0.888F, PuzzleGame.block * 0.7F, PuzzleGame.block * 0.7F);
        this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("choco"), PuzzleGame.width * 0.434F, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

        // Once the list empties the count reads 0 and the tick is drawn over the icon.
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), alChocolate.size() + "", PuzzleGame.width * 0.47F, PuzzleGame.height * 0.99F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (alChocolate.size() == 0)
        {
          this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.435F, PuzzleGame.height * 0.9F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
        }
      }
      else if (PuzzleGame.levelType == 2)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Time", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.targetScore + "", PuzzleGame.width * 0.5F, PuzzleGame.height * 1.0F, 0.0F, BitmapFont.HAlignment.CENTER);
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.timeLeft + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.targetScore + "", PuzzleGame.width * 0.5F, PuzzleGame.height * 1.01F, 0.0F, BitmapFont.HAlignment.CENTER);
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.timeLeft + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        if ((!PuzzleGame.isPause) && (!isGameOver))
        {
          // Whole seconds since PuzzleGame.time, truncated. With totalTime 60 and 12.8 s elapsed,
          // diff is 12 and timeLeft becomes 48. timeLeft is written only while the result is zero
          // or more, so it stops at 0 and does not go negative.
          long diff = (System.currentTimeMillis() - PuzzleGame.time) / 1000L;
          if (PuzzleGame.totalTime - diff >= 0L)
            PuzzleGame.timeLeft = (int)(PuzzleGame.totalTime - diff);
        }
        // A time-out ends the game only when no info panel is open and touch is enabled.
        // isGameOver is set before gameOverPanel, so later frames skip this branch.
        if ((!isGameOver) && (groupInfoPanel.getChildren().size == 0) && (PuzzleGame.timeLeft == 0) && (isTouchEnable))
        {
          isGameOver = true;
          gameOverPanel();
          System.out.println("game over of time from render");
        }
      }
      else if (PuzzleGame.levelType == 3)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        // Icon and text positions depend on the number of goal pets. A list that holds none, or
        // more than three, draws no pet goal.
        if (alPetHowMany.size() == 1)
        {
          this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("close" + String.valueOf(alPetHowMany.get(0))), PuzzleGame.width * 0.464F, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

          PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), String.valueOf(alPetDisplay.get(0)) + "/" + String.valueOf(alPetTarget.get(0)), PuzzleGame.width * 0.5F, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

          // The tick shows once the shown count reaches the target; it stays for counts above
          // it.
          if (alPetDisplay.get(0) >= alPetTarget.get(0))
          {
            this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.47F, PuzzleGame.height * 0.87F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
          }
        }
        else if (alPetHowMany.size() == 2)
        {
          PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

          // Two pets are spaced 0.23 of the width apart: icons at 0.355 and 0.585 of the width,
          // text 0.03 of the width to the right of each.
          for (int i = 0; i < alPetHowMany.size(); i++)
          {
            this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("close" + String.valueOf(alPetHowMany.get(i))), PuzzleGame.width * 0.355F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

            PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), String.valueOf(alPetDisplay.get(i)) + "/" + String.valueOf(alPetTarget.get(i)), PuzzleGame.width * 0.385F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

            if (alPetDisplay.get(i) >= alPetTarget.get(i))
            {
              this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.36F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.86F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
            }
          }
        }
        else if (alPetHowMany.size() == 3)
        {
          PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

          for (int i = 0; i < alPetHowMany.size(); i++)
          {
            // Three pets are spaced 0.15 of the width apart, so the icons land at 0.32, 0.47 and
            // 0.62 of the width.
            this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("close" + String.valueOf(alPetHowMany.get(i))), PuzzleGame.width * 0.32F + PuzzleGame.width * 0.15F * i, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

            PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), String.valueOf(alPetDisplay.get(i)) + "/" + String.valueOf(alPetTarget.get(i)), PuzzleGame.width * 0.35F + PuzzleGame.width * 0.15F * i, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

            if (alPetDisplay.get(i) >= alPetTarget.get(i))
            {
              this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.325F + PuzzleGame.width * 0.15F * i, PuzzleGame.height * 0.86F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
            }
          }
        }

      }
      else if (PuzzleGame.levelType == 4)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

        // Slot 0 shows the remaining chocolate count and slot 1 the remaining double-layer count.
        // Each slot gets its own tick when its list is empty.
        for (int i = 0; i < 2; i++)
        {
          this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("choco"), PuzzleGame.width * 0.355F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);
          if (i == 0)
          {
            PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), alChocolate.size() + "", PuzzleGame.width * 0.385F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

            if (alChocolate.size() == 0)
            {
              this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.36F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.86F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
            }

          }
          else if (i == 1)
          {
            PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), alDoubleLayer.size() + "", PuzzleGame.width * 0.385F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

            if (alDoubleLayer.size() == 0)
            {
              this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.36F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.86F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
            }
          }
        }
      }
      else if (PuzzleGame.levelType == 5)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("tiles"), PuzzleGame.width * 0.464F, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

        PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

        // Shown as double-layer count over chocolate count, for example "3/5". The tick appears
        // once the first size reaches the second.
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), alDoubleLayer.size() + "/" + alChocolate.size(), PuzzleGame.width * 0.5F, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

        if (alDoubleLayer.size() >= alChocolate.size())
        {
          this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.47F, PuzzleGame.height * 0.87F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
        }

      }
      else if (PuzzleGame.levelType == 6)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

        // Same two-slot layout as type 4, with ice-box icons: the cracked box counts alChocolate
        // and the whole box counts alDoubleLayer.
        for (int i = 0; i < 2; i++)
        {
          if (i == 0)
          {
            this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("boxicecrack"), PuzzleGame.width * 0.355F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

            PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), alChocolate.size() + "", PuzzleGame.width * 0.385F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

            if (alChocolate.size() == 0)
            {
              this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.36F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.86F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
            }

          }
          else if (i == 1)
          {
            this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("boxice"), PuzzleGame.width * 0.355F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

            PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), alDoubleLayer.size() + "", PuzzleGame.width * 0.385F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

            if (alDoubleLayer.size() == 0)
            {
              this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.36F + PuzzleGame.width * 0.23F * i, PuzzleGame.height * 0.86F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
            }
          }
        }
      }
      else if (PuzzleGame.levelType == 7)
      {
        PuzzleGame.fontLight.drawMultiLine(this.stage.getBatch(), "Moves", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.08F, 0.0F, BitmapFont.HAlignment.CENTER);
        if (PuzzleGame.ratio < 0.57F)
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.007F, 0.0F, BitmapFont.HAlignment.CENTER);
        }
        else
        {
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.moves + "", PuzzleGame.width * 0.9F, PuzzleGame.height * 1.015F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

        // The pet icon and the cage are drawn at the same spot, so the cage overlays the first
        // goal pet.
        this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("close" + String.valueOf(alPetHowMany.get(0))), PuzzleGame.width * 0.464F, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

        this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("cage"), PuzzleGame.width * 0.464F, PuzzleGame.height * 0.897F, PuzzleGame.block * 0.5F, PuzzleGame.block * 0.5F);

        PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0017F, PuzzleGame.width * 0.0017F);

        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), String.valueOf(alPetDisplay.get(0)) + "/" + String.valueOf(alPetTarget.get(0)), PuzzleGame.width * 0.5F, PuzzleGame.height * 0.95F, 0.0F, BitmapFont.HAlignment.CENTER);

        if (alPetDisplay.get(0) >= alPetTarget.get(0))
        {
          this.stage.getBatch().draw(PuzzleGame.atlasPlay.findRegion("right"), PuzzleGame.width * 0.47F, PuzzleGame.height * 0.87F, PuzzleGame.block / 2.0F, PuzzleGame.block / 2.0F);
        }

      }

      // currentLevel counts from zero, so 0 is shown as level 1.
      PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0023F, PuzzleGame.width * 0.0023F);
      if (PuzzleGame.ratio < 0.57F)
      {
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), "Level", PuzzleGame.width * 0.12F, PuzzleGame.height * 0.23F, 0.0F, BitmapFont.HAlignment.CENTER);
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.currentLevel + 1 + "", PuzzleGame.width * 0.12F, PuzzleGame.height * 0.195F, 0.0F, BitmapFont.HAlignment.CENTER);
      }
      else
      {
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), "Level", PuzzleGame.width * 0.12F, PuzzleGame.height * 0.235F, 0.0F, BitmapFont.HAlignment.CENTER);
        PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), PuzzleGame.currentLevel + 1 + "", PuzzleGame.width * 0.12F, PuzzleGame.height * 0.2F, 0.0F, BitmapFont.HAlignment.CENTER);
      }

      this.stage.getBatch().end();
    }

    // Runs even when the top panel is hidden, so a clear already under way keeps animating and
    // finishing.
    this.stage.getBatch().begin();
    if (isSprite)
    {
      // Over ten frames each frame adds sprTextValue times the cell count, divided by ten with
      // integer division. For example, 20 points over 3 cells adds 6 per frame, 60 in all. With 15
      // points the share is 4 per frame, so 40 is added.
      if (tempScoreCounter < 10)
      {
        tempScoreCounter += 1;
        PuzzleGame.score += sprTextValue * alcurrent.size() / 10;
      }
      // Frame time drives the animation, so it runs at the same speed at any frame rate.
      animSprDelta += Gdx.graphics.getDeltaTime();
      if ((PuzzleGame.levelType == 4) || (PuzzleGame.levelType == 6))
        animdoubeDelta += Gdx.graphics.getDeltaTime();
      PuzzleGame.fontNumber.setScale(PuzzleGame.width * 0.0015F, PuzzleGame.width * 0.0015F);
      // Until the animation ends, every cell in alcurrent is drawn each frame. The cleanup in the
      // else branch runs on the first frame after it ends.
      if (!this.animSprite.isAnimationFinished(animSprDelta))
      {
        for (int k = 0; k < alcurrent.size(); k++)
        {
          // each entry holds the cell's row and column digits
          char[] cc = alcurrent.get(k).toCharArray();

          // The key is rebuilt from its first two digits, so "34" looks up "34" in both lists.
          // Only types 4 and 6 use the double animation.
          if (((PuzzleGame.levelType == 4) || (PuzzleGame.levelType == 6)) && ((alChocolate.contains(cc[0] - '0' + "" + (cc[1] - '0'))) || (alDoubleLayer.contains(cc[0] - '0' + "" + (cc[1] - '0')))))
          {
            // The cell is drawn at column times block plus gap across and at drawHeight minus row
            // times block minus gap up. Each key frame widens it by 0.2 block while moving it left
            // by 0.1 block, so it grows around its centre. For example, frame 3 with a block of
            // 100 gives x minus 30 and width 160.
            this.stage.getBatch().draw(this.animDouble.getKeyFrame(animdoubeDelta), (cc[1] - '0') * PuzzleGame.block + PuzzleGame.gap - this.animDouble.getKeyFrameIndex(animdoubeDelta) * PuzzleGame.block * 0.1F, PuzzleGame.drawHeight - (cc[0] - '0') * PuzzleGame.block - PuzzleGame.gap - this.animDouble.getKeyFrameIndex(animdoubeDelta) * PuzzleGame.block * 0.05F, PuzzleGame.block + this.animDouble.getKeyFrameIndex(animdoubeDelta) * PuzzleGame.block * 0.2F, PuzzleGame.block + this.animDouble.getKeyFrameIndex(animdoubeDelta) * PuzzleGame.block * 0.1F);
          }
          else
          {
            this.stage.getBatch().draw(this.animSprite.getKeyFrame(animSprDelta), (cc[1] - '0') * PuzzleGame.block + PuzzleGame.gap - this.animSprite.getKeyFrameIndex(animSprDelta) * PuzzleGame.block * 0.1F, PuzzleGame.drawHeight - (cc[0] - '0') * PuzzleGame.block - PuzzleGame.gap - this.animSprite.getKeyFrameIndex(animSprDelta) * PuzzleGame.block * 0.05F, PuzzleGame.block + this.animSprite.getKeyFrameIndex(animSprDelta) * PuzzleGame.block * 0.2F, PuzzleGame.block + this.animSprite.getKeyFrameIndex(animSprDelta) * PuzzleGame.block * 0.1F);
          }

          // The "+N" text starts half a block plus 0.07 of the height above the cell and rises
          // 0.15 block per key frame of animSprite.
          PuzzleGame.fontNumber.drawMultiLine(this.stage.getBatch(), "+" + sprTextValue, (cc[1] - '0') * PuzzleGame.block + PuzzleGame.gap + PuzzleGame.block * 0.5F, PuzzleGame.drawHeight - (cc[0] - '0') * PuzzleGame.block - PuzzleGame.gap + this.animSprite.getKeyFrameIndex(animSprDelta) * PuzzleGame.block * 0.15F + PuzzleGame.block * 0.5F + PuzzleGame.height * 0.07F, 0.0F, BitmapFont.HAlignment.CENTER);
        }

      }
      else
      {
        // All per-clear state is reset here, before any list changes, so the next clear begins
        // fresh.
        animSprDelta = 0.0F;
        isSprite = false;
        tempScoreCounter = 0;
        animdoubeDelta = 0.0F;
        // In type 6 a cell still in either tile list is skipped and keeps its matrix value. Every
        // other cleared cell is set to -2 before slidecalc runs.
        for (int k = 0; k < alcurrent.size(); k++)
        {
          if ((PuzzleGame.levelType == 6) && (
            (alChocolate.contains(alcurrent.get(k))) || (alDoubleLayer.contains(alcurrent.get(k)))))
          {
            continue;
          }

          char[] cc = alcurrent.get(k).toCharArray();
          PuzzleGame.matrix[(cc[0] - '0')][(cc[1] - '0')] = -2;
        }

        // Type 1 removes each cleared chocolate cell and removes its image from the stage. The
        // index comes from alChocolate, so the two lists stay aligned.
        if (PuzzleGame.levelType == 1)
        {
          for (int i = 0; i < alcurrent.size(); i++)
          {
            if (!alChocolate.contains(alcurrent.get(i)))
              continue;
            int index = alChocolate.indexOf(alcurrent.get(i));
            alChocoImg.get(index).remove();
            alChocoImg.remove(index);
            alChocolate.remove(index);
          }
        } else if ((PuzzleGame.levelType == 4) || (PuzzleGame.levelType == 6))
        {
          // In types 4 and 6 a cell found in both lists keeps its chocolate entry this round. This
          // loop has to run before the double-layer loop: otherwise that cell would already be
          // gone from alDoubleLayer and would lose both layers in one clear.
          for (int i = 0; i < alcurrent.size(); i++)
          {
            if ((!alChocolate.contains(alcurrent.get(i))) || (alDoubleLayer.contains(alcurrent.get(i))))
              continue;
            int index = alChocolate.indexOf(alcurrent.get(i));
            alChocoImg.get(index).remove();
            alChocoImg.remove(index);
            alChocolate.remove(index);
          }

          // Every cleared cell loses its double-layer entry and image, including cells that keep
          // their chocolate entry above.
          for (int i = 0; i < alcurrent.size(); i++)
          {
            if (!alDoubleLayer.contains(alcurrent.get(i)))
              continue;
            int index = alDoubleLayer.indexOf(alcurrent.get(i));
            alDoubleLayerImg.get(index).remove();
            alDoubleLayerImg.remove(index);
            alDoubleLayer.remove(index);
          }
        }
        System.out.println("sprite is finished");
        // Called only after the matrix and the tile lists are updated, so it works on the board
        // after the clear.
        slidecalc();
      }
    }
    this.stage.getBatch().end();

    this.stage.getBatch().begin();
    // Runs in every frame while isParticle is set, whether or not the level is complete. New stars
    // are added only after the effect has finished and the level is complete.
    if (isParticle)
    {
      this.effect.update(Gdx.graphics.getDeltaTime());
      this.effect.draw(this.stage.getBatch());
      if ((this.effect.isComplete()) && (isComplete))
      {
        System.out.println(particleCounter + "   " + (particleCounter - 1 < PuzzleGame.starar[PuzzleGame.currentLevel]) + "   " + PuzzleGame.starar[PuzzleGame.currentLevel]);
        // Adds one star each time the effect finishes, until starar for the current level is
        // reached. For example, with 3 stars the counter goes 0, 1, 2, 3, and the stars land at
        // 0.165, 0.395 and 0.625 of the width.
        if (particleCounter < PuzzleGame.starar[PuzzleGame.currentLevel])
        {
          particleCounter += 1;
          TextureRegion reg = PuzzleGame.atlasPlay.findRegion("star");
          reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
          Image imgStar = new Image(reg);
          imgStar.setSize(PuzzleGame.width * 0.22F, PuzzleGame.width * 0.22F);

          imgStar.setOrigin(PuzzleGame.width * 0.11F, PuzzleGame.width * 0.11F);
          groupGameOver.addActor(imgStar);
          // The middle star (counter 2) is placed higher, at 1.38 of the height instead of 1.33,
          // and the effect is moved to the next slot at the matching height.
          if (particleCounter - 1 == 1)
          {
            imgStar.setPosition(PuzzleGame.width * 0.165F + PuzzleGame.width * 0.23F * (particleCounter - 1), PuzzleGame.height * 1.38F);

            this.effect.setPosition(PuzzleGame.width * 0.26F + PuzzleGame.width * 0.23F * particleCounter, PuzzleGame.height * 0.62F);
          }
          else
          {
            imgStar.setPosition(PuzzleGame.width * 0.165F + PuzzleGame.width * 0.23F * (particleCounter - 1), PuzzleGame.height * 1.33F);

            this.effect.setPosition(PuzzleGame.width * 0.26F + PuzzleGame.width * 0.23F * particleCounter, PuzzleGame.height * 0.66F);
          }

          // The effect restarts at the next slot while stars remain. After the last star,
          // isParticle is turned off so comingButtons runs only once.
          if (particleCounter < PuzzleGame.starar[PuzzleGame.currentLevel]) {
            this.effect.reset();
          } else {
            isParticle = false;
            System.out.println(" particle has been finished going for button");
            comingButtons();
          }
        }
      }

    }

    this.stage.getBatch().end();
    // Hints are drawn only while touch is enabled, after every batch above has ended.
    if (isTouchEnable)
    {
      drawHint();
    }
    // Acting comes last: an action that changes the screen disposes this stage through hide, and
    // nothing may draw with it after that.
    this.stage.act();
  }
}
