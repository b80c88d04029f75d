/*
 * Stores the running game and the best score in one private preferences file. saveBoard writes the
 * cells as one comma-separated string plus the score, and loadBoard rebuilds a Board from them.
 * clearSave drops both but keeps the best score. Every write uses apply, so it is queued rather
 * than finished when the call returns.
 */
package ui.game2048;

import android.content.Context;
import android.content.SharedPreferences;

import gamelogic.Board;

/** Keeps the running 2048 game in the preferences so that it survives leaving the screen. */
public class GameStorage {
    private static final String PREFS = "game2048";
    private static final String KEY_BOARD = "board";
    private static final String KEY_SCORE = "score";
    private static final String KEY_BEST = "best";

    private final SharedPreferences preferences;

    public GameStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveBoard(Board board) {
        StringBuilder cells = new StringBuilder();
        // Cells go row by row, with a comma before every value but the first, so the string holds
        // Board.SIZE squared values in row-major order.
        for (int row = 0; row < Board.SIZE; row++) {
            for (int col = 0; col < Board.SIZE; col++) {
                if (cells.length() > 0) {
                    cells.append(',');
                }
                cells.append(board.valueAt(row, col));
            }
        }
        preferences.edit().putString(KEY_BOARD, cells.toString()).putInt(KEY_SCORE, board.getScore()).apply();
    }

    /** The saved board, or null when no game is saved. */
    public Board loadBoard() {
        String cells = preferences.getString(KEY_BOARD, null);
        if (cells == null) {
            return null;
        }
        String[] values = cells.split(",");
        Board board = new Board();
        // Index i maps back to row i / SIZE and column i % SIZE; with a SIZE of 4, the seventh
        // value (i = 6) lands in row 1, column 2. A value that is not an integer makes parseInt
        // throw.
        for (int i = 0; i < values.length; i++) {
            board.setValue(i / Board.SIZE, i % Board.SIZE, Integer.parseInt(values[i]));
        }
        board.setScore(preferences.getInt(KEY_SCORE, 0));
        return board;
    }

    /**
     * The best-score key is left in place, so it outlives a cleared game.
     */
    public void clearSave() {
        preferences.edit().remove(KEY_BOARD).remove(KEY_SCORE).apply();
    }

    public int getBestScore() {
        return preferences.getInt(KEY_BEST, 0);
    }

    public void saveBestScore(int score) {
        preferences.edit().putInt(KEY_BEST, score).apply();
    }
}
