package org.melvanex.calculator;

import org.melvanex.model.Board;

/**
 * Gives the straight-line distance in squares that each move covers.
 */
public class JCalculatorMoveDistance extends JCalculator {

    private final String player;

    /**
     * Measures the moves of both sides, as MoveDistance.
     */
    public JCalculatorMoveDistance() {
        this("");
    }

    /**
     * @param player "White" or "Black", whose moves alone are measured, or "" for both
     */
    protected JCalculatorMoveDistance(String player) {
        super(player + "MoveDistance");
        this.player = player;
    }

    /**
     * Gives the distance from the from square to the to square of the board's move, or 0.0 when
     * the move is the other player's.
     */
    @Override
    public Double evaluate(Board board) {
        if (!playedBy(board, player)) {
            return 0.0;
        }
        return Math.hypot(board.getToX() - board.getFromX(), board.getToY() - board.getFromY());
    }
}
