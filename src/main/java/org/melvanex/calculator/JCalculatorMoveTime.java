package org.melvanex.calculator;

import org.melvanex.model.Board;

/**
 * Gives the seconds a player spent on each move.
 */
public class JCalculatorMoveTime extends JCalculator {

    private final String player;

    /**
     * @param player "White", "Black", or "" for both
     */
    public JCalculatorMoveTime(String player) {
        super(player + "MoveTime");
        this.player = player;
    }

    /**
     * Gives the seconds the mover spent on the board's move, NaN when unknown, or 0.0 when the
     * move is the other player's.
     */
    @Override
    public Double evaluate(Board board) {
        return playedBy(board, player) ? board.getMoveSeconds() : 0.0;
    }
}
