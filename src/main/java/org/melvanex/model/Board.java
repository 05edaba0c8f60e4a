package org.melvanex.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A chess position, with the facts of the move that made it. Squares are held as [x][y], x the
 * file (a to h as 0 to 7) and y the rank (1 to 8 as 0 to 7); each holds a piece name, colour W or
 * B followed by one of P N B R Q K, or null when empty.
 */
public class Board {

    /** SAN of a move other than castling: piece, file, rank, capture, target, promotion. */
    private static final Pattern SAN = Pattern.compile("([NBRQK])?([a-h])?([1-8])?x?([a-h])([1-8])=?([NBRQ])?");

    private static final int[][] KNIGHT = { { 1, 2 }, { 2, 1 }, { 2, -1 }, { 1, -2 }, { -1, -2 }, { -2, -1 }, { -2, 1 }, { -1, 2 } };

    private static final int[][] STRAIGHT = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };

    private static final int[][] DIAGONAL = { { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };

    private final String[][] squares = new String[8][8];

    private boolean whiteToMove = true;

    private String movedPiece;

    private int fromX, fromY, toX, toY;

    private boolean check;

    private double moveSeconds = Double.NaN;

    /**
     * Sets up the standard start position, White to move.
     */
    public Board() {
        String back = "RNBQKBNR";
        for (int x = 0; x < 8; x++) {
            squares[x][0] = "W" + back.charAt(x);
            squares[x][1] = "WP";
            squares[x][6] = "BP";
            squares[x][7] = "B" + back.charAt(x);
        }
    }

    /**
     * Copies the pieces and the side to move of another board.
     */
    private Board(Board board) {
        for (int x = 0; x < 8; x++) {
            squares[x] = board.squares[x].clone();
        }
        whiteToMove = board.whiteToMove;
    }

    /**
     * Plays a SAN move for the side to move and returns the board after it, which records the
     * move's facts; this board is left as it was.
     *
     * @param san the move, with any check and annotation suffixes
     * @param seconds the seconds the mover spent on the move, NaN when unknown
     * @throws IllegalArgumentException when no piece of the side to move can play the move
     */
    Board play(String san, double seconds) {
        Board next = new Board(this);
        String colour = whiteToMove ? "W" : "B";
        String move = san.replaceAll("[+#!?]+$", "");
        next.check = san.contains("+") || san.contains("#");
        next.moveSeconds = seconds;
        next.whiteToMove = !whiteToMove;
        int rank = whiteToMove ? 0 : 7;
        if (move.matches("[O0]-[O0](-[O0])?")) {
            boolean queenSide = move.length() > 3;
            next.move(4, rank, queenSide ? 2 : 6, rank);
            next.move(queenSide ? 0 : 7, rank, queenSide ? 3 : 5, rank);
            next.record(colour + "K", 4, rank, queenSide ? 2 : 6, rank);
            return next;
        }
        Matcher m = SAN.matcher(move);
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a move: " + san);
        }
        String type = m.group(1) == null ? "P" : m.group(1);
        int toX = m.group(4).charAt(0) - 'a';
        int toY = m.group(5).charAt(0) - '1';
        // a pawn named by no file moves along its own file
        int file = m.group(2) != null ? m.group(2).charAt(0) - 'a' : type.equals("P") ? toX : -1;
        List<int[]> found = new ArrayList<>();
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if ((colour + type).equals(squares[x][y])
                        && (file < 0 || x == file)
                        && (m.group(3) == null || y == m.group(3).charAt(0) - '1')
                        && reaches(x, y, toX, toY) && !leavesKingAttacked(x, y, toX, toY)) {
                    found.add(new int[] { x, y });
                }
            }
        }
        if (found.size() != 1 || colour.equals(colour(toX, toY))) {
            throw new IllegalArgumentException("No single " + colour + type + " can play " + san);
        }
        int fromX = found.get(0)[0];
        int fromY = found.get(0)[1];
        if (type.equals("P") && fromX != toX && squares[toX][toY] == null) {
            next.squares[toX][fromY] = null;
        }
        next.move(fromX, fromY, toX, toY);
        if (m.group(6) != null) {
            next.squares[toX][toY] = colour + m.group(6);
        }
        next.record(colour + type, fromX, fromY, toX, toY);
        return next;
    }

    /**
     * Lists the pieces, one [name, x, y] per piece, x and y as Integers.
     */
    public List<List<Object>> exportPiecesToList() {
        List<List<Object>> pieces = new ArrayList<>();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                if (squares[x][y] != null) {
                    pieces.add(List.of(squares[x][y], x, y));
                }
            }
        }
        return pieces;
    }

    /**
     * Gives the name of the piece moved to make this board (the king for castling), null on the
     * start board.
     */
    public String getMovedPiece() {
        return movedPiece;
    }

    /**
     * Gives the file the move started from.
     */
    public int getFromX() {
        return fromX;
    }

    /**
     * Gives the rank the move started from.
     */
    public int getFromY() {
        return fromY;
    }

    /**
     * Gives the file the move went to.
     */
    public int getToX() {
        return toX;
    }

    /**
     * Gives the rank the move went to.
     */
    public int getToY() {
        return toY;
    }

    /**
     * Tells whether the SAN of the move marks check or mate.
     */
    public boolean isCheck() {
        return check;
    }

    /**
     * Gives the seconds the mover spent on the move, NaN when unknown.
     */
    public double getMoveSeconds() {
        return moveSeconds;
    }

    /**
     * Notes the facts of the move that made this board.
     */
    private void record(String piece, int fromX, int fromY, int toX, int toY) {
        movedPiece = piece;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    /**
     * Moves whatever stands on one square to another, replacing what stood there.
     */
    private void move(int fromX, int fromY, int toX, int toY) {
        squares[toX][toY] = squares[fromX][fromY];
        squares[fromX][fromY] = null;
    }

    /**
     * Gives the colour letter of the piece on a square, null when it is empty.
     */
    private String colour(int x, int y) {
        return squares[x][y] == null ? null : squares[x][y].substring(0, 1);
    }

    /**
     * Tells whether the piece on a square can move to another by its way of moving, the squares
     * between being empty; a pawn pushes onto an empty square and captures diagonally.
     */
    private boolean reaches(int fromX, int fromY, int toX, int toY) {
        String piece = squares[fromX][fromY];
        int dx = toX - fromX;
        int dy = toY - fromY;
        switch (piece.charAt(1)) {
            case 'P':
                int ahead = piece.charAt(0) == 'W' ? 1 : -1;
                if (dx == 0) {
                    int start = ahead == 1 ? 1 : 6;
                    return squares[toX][toY] == null
                            && (dy == ahead || (dy == 2 * ahead && fromY == start && squares[fromX][fromY + ahead] == null));
                }
                return Math.abs(dx) == 1 && dy == ahead;
            case 'N':
                return Math.abs(dx * dy) == 2;
            case 'K':
                return Math.max(Math.abs(dx), Math.abs(dy)) == 1;
            case 'B':
                return Math.abs(dx) == Math.abs(dy) && clear(fromX, fromY, toX, toY);
            case 'R':
                return (dx == 0 || dy == 0) && clear(fromX, fromY, toX, toY);
            default:
                return (dx == 0 || dy == 0 || Math.abs(dx) == Math.abs(dy)) && clear(fromX, fromY, toX, toY);
        }
    }

    /**
     * Tells whether the squares strictly between two squares on a line are empty.
     */
    private boolean clear(int fromX, int fromY, int toX, int toY) {
        int stepX = Integer.signum(toX - fromX);
        int stepY = Integer.signum(toY - fromY);
        for (int x = fromX + stepX, y = fromY + stepY; x != toX || y != toY; x += stepX, y += stepY) {
            if (squares[x][y] != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells whether moving a piece would leave its own king attacked.
     */
    private boolean leavesKingAttacked(int fromX, int fromY, int toX, int toY) {
        Board after = new Board(this);
        String colour = colour(fromX, fromY);
        after.move(fromX, fromY, toX, toY);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if ((colour + "K").equals(after.squares[x][y])) {
                    return after.attacked(x, y, colour.equals("W") ? "B" : "W");
                }
            }
        }
        return false;
    }

    /**
     * Tells whether a piece of the given colour attacks a square.
     */
    private boolean attacked(int x, int y, String by) {
        int pawnY = y + (by.equals("W") ? -1 : 1);
        if (has(x - 1, pawnY, by + "P") || has(x + 1, pawnY, by + "P")) {
            return true;
        }
        for (int[] d : KNIGHT) {
            if (has(x + d[0], y + d[1], by + "N")) {
                return true;
            }
        }
        return slides(x, y, STRAIGHT, by, "R") || slides(x, y, DIAGONAL, by, "B");
    }

    /**
     * Tells whether the first piece met from a square along any of the directions is the king
     * next to it, or a queen or the given sliding piece of the given colour.
     */
    private boolean slides(int x, int y, int[][] directions, String by, String slider) {
        for (int[] d : directions) {
            for (int step = 1, i = x + d[0], j = y + d[1]; i >= 0 && i < 8 && j >= 0 && j < 8; step++, i += d[0], j += d[1]) {
                if (squares[i][j] != null) {
                    String piece = squares[i][j];
                    if (piece.equals(by + "Q") || piece.equals(by + slider) || (step == 1 && piece.equals(by + "K"))) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Tells whether a square on the board holds the given piece.
     */
    private boolean has(int x, int y, String piece) {
        return x >= 0 && x < 8 && y >= 0 && y < 8 && piece.equals(squares[x][y]);
    }
}
