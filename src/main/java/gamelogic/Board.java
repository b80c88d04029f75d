/*
 * Holds the 2048 grid as exponents plus a running score. slide moves every line in place and
 * records each moved tile and each merged cell. canMove tries a slide on a clone, and spawnTile
 * drops a new tile on a random empty cell. slide adds no tile itself; spawning one is a separate
 * call.
 */
package gamelogic;

import com.solvenix.dogefut23.game2048.logic.SwipeType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The 4x4 board of the 2048 game. A cell holds an exponent (1 is the first tile, 0 is empty);
 * merging two tiles of exponent e makes one of e + 1 and scores 2^(e + 1).
 */
public class Board {
    public static final int SIZE = 4;

    private int[][] cells = new int[SIZE][SIZE];
    private int score;
    /**
     * SecureRandom picks the spawn cell; each clone gets its own generator.
     */
    private Random random = new SecureRandom();

    public int valueAt(int row, int col) {
        return cells[row][col];
    }

    public void setValue(int row, int col, int value) {
        cells[row][col] = value;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxExponent() {
        // Starts at 0, so an empty board reports 0.
        int max = 0;
        for (int[] row : cells) {
            for (int value : row) {
                max = Math.max(max, value);
            }
        }
        return max;
    }

    /** Puts a new tile (exponent 1, or 2 when twoTile) on a random empty cell; null when full. */
    public Position spawnTile(boolean twoTile) {
        List<Position> empty = new ArrayList<>();
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                if (cells[row][col] == 0) {
                    empty.add(new Position(row, col));
                }
            }
        }
        if (empty.isEmpty()) {
            return null;
        }
        Position position = empty.get(random.nextInt(empty.size()));
        cells[position.row][position.col] = twoTile ? 2 : 1;
        return position;
    }

    public boolean canMove(SwipeType swipeType) {
        // Slides a copy so this board and its score stay untouched. Any tile that changes cell
        // counts as a possible move, whether or not it merges.
        return clone().slide(swipeType).merges.size() > 0;
    }

    /** Slides and merges every line towards the swipe's side. */
    public SwipeResult slide(SwipeType swipeType) {
        SwipeResult result = new SwipeResult();
        for (int line = 0; line < SIZE; line++) {
            // target is the next free index counted from the wall. It never passes i, so writes
            // land only on cells already read or emptied.
            int target = 0;
            boolean targetMerged = false;
            for (int i = 0; i < SIZE; i++) {
                int[] from = cell(swipeType, line, i);
                int value = cells[from[0]][from[1]];
                if (value == 0) {
                    continue;
                }
                int[] previous = target > 0 ? cell(swipeType, line, target - 1) : null;
                int[] to;
                if (previous != null && !targetMerged && cells[previous[0]][previous[1]] == value) {
                    to = previous;
                    cells[to[0]][to[1]] = value + 1;
                    // Merging two exponent-1 tiles (two 2s) adds 1 << 2 = 4, the new tile's face
                    // value.
                    score += 1 << (value + 1);
                    targetMerged = true;
                    result.moves.add(new Position(to[0], to[1]));
                } else {
                    to = cell(swipeType, line, target++);
                    cells[to[0]][to[1]] = value;
                    targetMerged = false;
                }
                // A tile that stays put records nothing; the cell it left is cleared only after
                // its destination is written.
                if (to[0] != from[0] || to[1] != from[1]) {
                    cells[from[0]][from[1]] = 0;
                    result.merges.add(new TileMerge(from[0], from[1], to[0], to[1], value));
                }
            }
        }
        return result;
    }

    /** The cell at the given index of a line, counted from the side the tiles slide to. */
    private static int[] cell(SwipeType swipeType, int line, int index) {
        // Index 0 is the cell nearest the wall the tiles slide towards; any swipe type other than
        // the three named counts from the bottom row up.
        switch (swipeType) {
            case SWIPE_LEFT:
                return new int[]{line, index};
            case SWIPE_RIGHT:
                return new int[]{line, SIZE - 1 - index};
            case SWIPE_UP:
                return new int[]{index, line};
            default:
                return new int[]{SIZE - 1 - index, line};
        }
    }

    @Override
    public Board clone() {
        Board board = new Board();
        for (int row = 0; row < SIZE; row++) {
            // Each row array is copied so sliding the clone leaves this board's cells unchanged.
            board.cells[row] = cells[row].clone();
        }
        board.score = score;
        return board;
    }
}
