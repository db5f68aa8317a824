/*
 * Settles the puzzle board after pieces are removed: slidecalc pulls pieces down into empty cells,
 * filling drops new random pieces in from the top, and the last new piece re-checks the board once
 * its drop ends. The board is the shared int grid PuzzleGame.matrix, where -2 marks an empty cell,
 * -10 a blocking cell whose empty neighbour below is only fed diagonally, and 0 or more a piece
 * type. alimage holds one Image per cell, found through alpos by a key made of the row digits
 * followed by the column digits. Each move in the grid swaps the two Images in alimage so the list
 * keeps matching the matrix, then animates the moved Image to its cell. The two methods call each
 * other until no empty cell is left. The level type then chooses between the game-over panel, a
 * new hint, an automatic move or PassOrFail.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import java.util.ArrayList;

/**
 * All board state lives in static fields, so every instance shares the same lists and flags.
 */
public class GamePlay extends InputAdapter implements Screen {

    /**
     * One Image per board cell, stored at the same index as that cell's key in alpos; the swaps
     * below keep the Image under a cell's index equal to the one shown for that cell.
     */
    private static ArrayList<Image> alimage = new ArrayList<Image>();
    /**
     * Cell keys built as row + "" + column, e.g. row 3, column 4 gives "34"; found with indexOf,
     * and decoded later with ch[0] - 48 and ch[1] - 48, which reads a single digit for each.
     */
    private static ArrayList<String> alpos = new ArrayList<String>();
    /**
     * Keys of the cells for a move to play, copied from the hint for automatic moves and cleared
     * when the last refilled piece lands.
     */
    private static ArrayList<String> alcurrent = new ArrayList<String>();
    /**
     * Record of each vertical pull made by slidecalc: alshift gets the destination key and
     * alshiftimg the Image moved there; both are cleared when the last refilled piece lands.
     */
    private static ArrayList<Image> alshiftimg = new ArrayList<Image>();
    private static ArrayList<String> alshift = new ArrayList<String>();
    /**
     * isShift is true from the start of slidecalc until the settle check finds no empty cell;
     * isGameOver switches the settle check to its automatic-move and PassOrFail branches;
     * isPetLevelComplete is the win test for level types 3 and 7.
     */
    private static boolean isShift, isGameOver, isPetLevelComplete, isHint;
    /**
     * The game-over panel and automatic moves are only triggered here while this group has no
     * children.
     */
    private static Group groupInfoPanel;
    /**
     * Keys of the cells picked by the last hint search; slidecalc stops their animations and
     * empties the list before anything moves.
     */
    private static ArrayList<String> alhint = new ArrayList<String>();
    /**
     * Their sizes drive the win checks: level types below 2 need alChocolate empty, 4 and 6 need
     * both empty, and 5 needs alDoubleLayer at least as long as alChocolate.
     */
    public static ArrayList<String> alChocolate = new ArrayList<String>();
    public static ArrayList<String> alDoubleLayer = new ArrayList<String>();
    /**
     * Set to the current time in milliseconds each time a hint is searched for after the board
     * settles while play goes on.
     */
    public static long hintTime;
    /**
     * Piece type of the first cell of an automatic move, read from the matrix just before touchUp
     * is called.
     */
    private static int image;

    /**
     * Makes one gravity pass over the board and then calls filling. Rows are scanned from bottom
     * to top, so a cell emptied by a pull lies above the current row and is handled later in the
     * same pass, which closes a column of gaps in one sweep. Row 0 is never pulled into because
     * every branch needs i > 0; its gaps are left to filling.
     */
    public void slidecalc() {
        // The hint reset has to run before the swaps below, while alimage still maps each hinted
        // key to the Image that carries the hint animation.
        for (int i = 0; i < alhint.size(); i++) {
            alimage.get(alpos.indexOf(alhint.get(i))).clearActions();
            alimage.get(alpos.indexOf(alhint.get(i)))
                    .setRotation(0f);
        }
        isHint = false;
        alhint.clear();
        isShift = true;
        // Shared across cells: set once the upward search has climbed at least one row, kept only
        // if that search ends on a piece, and reset after each pull.
        boolean isAdd = false;
        for (int i = PuzzleGame.row - 1; i >= 0; i--) {
            for (int j = 0; j < PuzzleGame.col; j++) {
                if (PuzzleGame.matrix[i][j] == -2) {
                    // An empty cell under a -10 cell is fed diagonally, upper-right first, then
                    // upper-left: the piece value moves down, its old cell becomes -2, and the two
                    // Images are swapped so the list still matches the matrix.
                    if (i > 0 && PuzzleGame.matrix[i - 1][j] == -10 && j + 1 < PuzzleGame.col && PuzzleGame.matrix[i - 1][j + 1] >= 0) {
                        PuzzleGame.matrix[i][j] = PuzzleGame.matrix[i - 1][j + 1];
                        PuzzleGame.matrix[i - 1][j + 1] = -2;
                        Image img = alimage.get(alpos.indexOf((i - 1) + "" + (j + 1)));
                        alimage.set(alpos.indexOf((i - 1) + "" + (j + 1)), alimage.get(alpos.indexOf(i + "" + j)));
                        alimage.set(alpos.indexOf(i + "" + j), img);
                        // Moves over 0.4 s to the cell's screen point x = j * block + gap, y =
                        // drawHeight - i * block - gap; e.g. block 80, gap 10 and drawHeight 800
                        // put cell (2, 3) at (250, 630).
                        alimage.get(alpos.indexOf(i + "" + j)).addAction(
                                Actions.moveTo(j * PuzzleGame.block + PuzzleGame.gap, PuzzleGame.drawHeight - i
                                        * PuzzleGame.block - PuzzleGame.gap, 0.4f, Interpolation.swingOut));
                    } else if (i > 0 && PuzzleGame.matrix[i - 1][j] == -10 && j > 0 && PuzzleGame.matrix[i - 1][j - 1] >= 0) {
                        PuzzleGame.matrix[i][j] = PuzzleGame.matrix[i - 1][j - 1];
                        PuzzleGame.matrix[i - 1][j - 1] = -2;
                        Image img = alimage.get(alpos.indexOf((i - 1) + "" + (j - 1)));
                        alimage.set(alpos.indexOf((i - 1) + "" + (j - 1)), alimage.get(alpos.indexOf(i + "" + j)));
                        alimage.set(alpos.indexOf(i + "" + j), img);
                        alimage.get(alpos.indexOf(i + "" + j)).addAction(
                                Actions.moveTo(j * PuzzleGame.block + PuzzleGame.gap, PuzzleGame.drawHeight - i
                                        * PuzzleGame.block - PuzzleGame.gap, 0.4f, Interpolation.swingOut));
                    } else if (PuzzleGame.matrix[i][j] == -2 && i > 0 && PuzzleGame.matrix[i - 1][j] != -10) {
                        int copyi = i;
                        // copyi climbs past every negative cell, empty or blocking, until it
                        // reaches a piece; e.g. for an empty row 3 with rows 1 and 2 empty and a
                        // piece in row 0, copyi stops at 0. If row 0 is negative too, isAdd is
                        // reset and the gap is left to filling.
                        while (PuzzleGame.matrix[copyi][j] < 0) {
                            if (copyi > 0) {
                                copyi--;
                                isAdd = true;
                            } else {
                                isAdd = false;
                                break;
                            }
                        }
                        if (isAdd) {
                            // Records the pull, swaps the source and destination Images, and
                            // animates the Image now at (i, j) over 0.65 s.
                            alshift.add(i + "" + j);
                            alshiftimg.add(alimage.get(alpos.indexOf(copyi
                                    + "" + j)));
                            alimage.set(alpos.indexOf(copyi + "" + j), alimage.get(alpos.indexOf(i + "" + j)));
                            alimage.set(alpos.indexOf(i + "" + j),
                                    alshiftimg.get(alshiftimg.size() - 1));
                            alimage.get(alpos.indexOf(i + "" + j)).addAction(Actions
                                    .sequence(Actions.moveTo(j * PuzzleGame.block + PuzzleGame.gap,
                                                    PuzzleGame.drawHeight - i * PuzzleGame.block - PuzzleGame.gap, 0.65f,
                                                    Interpolation.swingOut)));
                            // Because copyi < i, the source cell emptied here is reached later in
                            // this bottom-up pass and can be filled from further up.
                            PuzzleGame.matrix[i][j] = PuzzleGame.matrix[copyi][j];
                            PuzzleGame.matrix[copyi][j] = -2;
                            isAdd = false;
                        }
                    }
                }
            }
        }
        // Refill starts at once, so the 0.4 and 0.65 s moves above are still running while the new
        // pieces fall.
        filling();
    }

    /**
     * Drops a new random piece into each empty cell except one sitting directly under a -10 cell,
     * which slidecalc feeds diagonally. The first loop only counts the qualifying cells, so the
     * second loop knows which one is last and gives only that piece the settle check after its 0.7
     * s drop. If no cell qualifies, this call schedules no settle check.
     */
    public void filling() {
        int normalFillingCount = 0;
        for (int i = PuzzleGame.row - 1; i >= 0; i--) {
            for (int j = 0; j < PuzzleGame.col; j++) {
                if ((!(i > 0 && PuzzleGame.matrix[i][j] == -2 && PuzzleGame.matrix[i - 1][j] == -10)) && PuzzleGame.matrix[i][j] == -2) {
                    normalFillingCount++;
                }
            }
        }
        // Must use the same test as the counting loop, or the counter would reach 0 early or not
        // at all and the settle check would run at the wrong time or never.
        for (int i = PuzzleGame.row - 1; i >= 0; i--) {
            for (int j = 0; j < PuzzleGame.col; j++) {
                if ((!(i > 0 && PuzzleGame.matrix[i][j] == -2 && PuzzleGame.matrix[i - 1][j] == -10)) && PuzzleGame.matrix[i][j] == -2) {
                    // Piece types 0 to 4; the atlas region name is "close" followed by that
                    // number.
                    int n = LevelMatrix.random.nextInt(5);
                    PuzzleGame.matrix[i][j] = n;
                    TextureRegion imgreg = PuzzleGame.atlasPlay.findRegion("close" + n);
                    imgreg.getTexture().setFilter(
                            Texture.TextureFilter.Linear,
                            Texture.TextureFilter.Linear);
                    int index = alpos.indexOf(i + "" + j);
                    // The Image starts at its column's x and at y = drawHeight, gap above row 0's
                    // position, so it falls in from the top; clearActions drops any action still
                    // on this Image before the new drop is added.
                    alimage.get(index).setPosition(j * PuzzleGame.block + PuzzleGame.gap, PuzzleGame.drawHeight);
                    alimage.get(index).clearActions();
                    alimage.get(index).setVisible(true);
                    alimage.get(index).setDrawable(new SpriteDrawable(new Sprite(imgreg)));
                    // Counts the remaining cells down; e.g. with 3 to fill, the first two get a
                    // plain drop and the third reaches 0 and carries the check.
                    normalFillingCount--;
                    if (normalFillingCount > 0) {
                        alimage.get(alpos.indexOf(i + "" + j)).addAction(
                                Actions.sequence(Actions.moveTo(
                                        j * PuzzleGame.block + PuzzleGame.gap,
                                        PuzzleGame.drawHeight - i * PuzzleGame.block - PuzzleGame.gap, 0.7f,
                                        Interpolation.swingOut)));
                    } else {
                        // the last filled piece checks the board once its drop animation ends
                        alimage.get(alpos.indexOf(i + "" + j)).addAction(
                                Actions.sequence(
                                        Actions.moveTo(j * PuzzleGame.block + PuzzleGame.gap,
                                                PuzzleGame.drawHeight - i * PuzzleGame.block - PuzzleGame.gap,
                                                0.7f, Interpolation.swingOut),
                                        Actions.run(new Runnable() {

                                            // Runs when the last refilled piece lands; every
                                            // refill drop added in the same call lasts 0.7 s, so
                                            // those have landed as well.
                                            @Override
                                            public void run() {
                                                alcurrent.clear();
                                                alshift.clear();
                                                alshiftimg.clear();
                                                // Looks for any empty cell that is left, e.g. one
                                                // under a -10 cell that filling skipped; the inner
                                                // break ends the column loop and the outer else ends
                                                // the row loop.
                                                boolean isMore = false;
                                                for (int i = 0; i < PuzzleGame.row; i++) {
                                                    if (!isMore) {
                                                        for (int j = 0; j < PuzzleGame.col; j++) {
                                                            if (PuzzleGame.matrix[i][j] == -2) {
                                                                isMore = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                }
                                                // Board settled: the level type picks what comes
                                                // next, and a level type with no branch here leads
                                                // to nothing further.
                                                if (!isMore) {
                                                    isShift = false;
                                                    System.out.println("shifting & filling is done");
                                                    // Level types 0 and 1: winning needs the target
                                                    // score and an empty alChocolate.
                                                    if (PuzzleGame.levelType < 2) {
                                                        if (!isGameOver && PuzzleGame.score >= PuzzleGame.targetScore && alChocolate.size() == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves > 0) {
                                                            hint(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (isGameOver && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                                            hint(true);
                                                            for (int i = 0; i < alhint.size(); i++) {
                                                                alcurrent.add(alhint.get(i));
                                                            }
                                                            char[] ch = alcurrent.get(0).toCharArray();
                                                            image = PuzzleGame.matrix[ch[0] - 48][ch[1] - 48];
                                                            alhint.clear();
                                                            touchUp();
                                                        } else if (isGameOver && PuzzleGame.moves == 0) {
                                                            PassOrFail();
                                                        }
                                                    } else if (PuzzleGame.levelType == 2) {
                                                        // for time
                                                        if (!isGameOver && (PuzzleGame.score >= PuzzleGame.targetScore) && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && (PuzzleGame.score < PuzzleGame.targetScore) && PuzzleGame.timeLeft > 0) {
                                                            hint(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (!isGameOver && (PuzzleGame.timeLeft <= 0) && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        }
                                                    } else if (PuzzleGame.levelType == 3) {
                                                        // for pets
                                                        if (!isGameOver && isPetLevelComplete && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves > 0 && !isPetLevelComplete) {
                                                            hint(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (isGameOver && isPetLevelComplete && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                                            hint(true);
                                                            for (int i = 0; i < alhint.size(); i++) {
                                                                alcurrent.add(alhint.get(i));
                                                            }
                                                            char[] ch = alcurrent.get(0).toCharArray();
                                                            image = PuzzleGame.matrix[ch[0] - 48][ch[1] - 48];
                                                            alhint.clear();
                                                            touchUp();
                                                        } else if (isGameOver && PuzzleGame.moves == 0) {
                                                            PassOrFail();
                                                        }
                                                    } else if (PuzzleGame.levelType == 4) {
                                                        // Winning needs both alChocolate and alDoubleLayer
                                                        // empty.
                                                        if (!isGameOver && ((alChocolate.size() == 0) && (alDoubleLayer.size() == 0)) && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves > 0) {
                                                            hint(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (isGameOver && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                                            hint(true);
                                                            for (int i = 0; i < alhint.size(); i++) {
                                                                alcurrent.add(alhint.get(i));
                                                            }
                                                            char[] ch = alcurrent.get(0).toCharArray();
                                                            image = PuzzleGame.matrix[ch[0] - 48][ch[1] - 48];
                                                            alhint.clear();
                                                            touchUp();
                                                        } else if (isGameOver && PuzzleGame.moves == 0) {
                                                            PassOrFail();
                                                        }
                                                    } else if (PuzzleGame.levelType == 5) {
                                                        // Wins when alDoubleLayer has at least as many
                                                        // entries as alChocolate, e.g. 3 against 3; two
                                                        // empty lists also count as a win.
                                                        if (!isGameOver && (alDoubleLayer.size() >= alChocolate.size()) && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves > 0) {
                                                            hint(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (isGameOver && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                                            hint(true);
                                                            for (int i = 0; i < alhint.size(); i++) {
                                                                alcurrent.add(alhint.get(i));
                                                            }
                                                            char[] ch = alcurrent.get(0).toCharArray();
                                                            image = PuzzleGame.matrix[ch[0] - 48][ch[1] - 48];
                                                            alhint.clear();
                                                            touchUp();
                                                        } else if (isGameOver && PuzzleGame.moves == 0) {
                                                            PassOrFail();
                                                        }
                                                    } else if (PuzzleGame.levelType == 6) {
                                                        // uses the obstacle-aware hint search
                                                        if (!isGameOver && ((alChocolate.size() == 0) && (alDoubleLayer.size() == 0)) && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves > 0) {
                                                            hintObs(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (isGameOver && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                                            hintObs(true);
                                                            for (int i = 0; i < alhint.size(); i++) {
                                                                alcurrent.add(alhint.get(i));
                                                            }
                                                            char[] ch = alcurrent.get(0).toCharArray();
                                                            image = PuzzleGame.matrix[ch[0] - 48][ch[1] - 48];
                                                            alhint.clear();
                                                            touchUp();
                                                        } else if (isGameOver && PuzzleGame.moves == 0) {
                                                            PassOrFail();
                                                        }
                                                    } else if (PuzzleGame.levelType == 7) {
                                                        // Same as level type 3, except the hint branch no
                                                        // longer needs isPetLevelComplete to be false, so a
                                                        // complete pet level with a non-empty groupInfoPanel
                                                        // still gets a hint.
                                                        if (!isGameOver && isPetLevelComplete && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves == 0 && groupInfoPanel.getChildren().size == 0) {
                                                            gameOverPanel();
                                                        } else if (!isGameOver && PuzzleGame.moves > 0) {
                                                            hint(true);
                                                            hintTime = System.currentTimeMillis();
                                                        } else if (isGameOver && PuzzleGame.moves > 0 && groupInfoPanel.getChildren().size == 0) {
                                                            hint(true);
                                                            for (int i = 0; i < alhint.size(); i++) {
                                                                alcurrent.add(alhint.get(i));
                                                            }
                                                            char[] ch = alcurrent.get(0).toCharArray();
                                                            image = PuzzleGame.matrix[ch[0] - 48][ch[1] - 48];
                                                            alhint.clear();
                                                            touchUp();
                                                        } else if (isGameOver && PuzzleGame.moves == 0) {
                                                            PassOrFail();
                                                        }
                                                    }
                                                } else if (isMore) {
                                                    // Gaps remain: another gravity pass runs and calls
                                                    // filling again, so the cycle repeats until no -2
                                                    // cell is left or filling finds nothing to drop.
                                                    slidecalc();
                                                }
                                            }
                                        })));
                    }
                }
            }
        }
    }
}
