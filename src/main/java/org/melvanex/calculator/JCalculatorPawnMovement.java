package org.melvanex.calculator;

import org.melvanex.model.Board;

/**
 * Counts the pawn moves made so far in the game by both sides.
 */
public class JCalculatorPawnMovement extends JCalculator {

    private double pawnMoves;

    /**
     * Names the calculator PawnMovement.
     */
    public JCalculatorPawnMovement() {
        super("PawnMovement");
    }

    /**
     * Starts the count again at 0.
     */
    @Override
    public void reset() {
        pawnMoves = 0;
    }

    /**
     * Gives the count, the board's move included.
     */
    @Override
    public Double evaluate(Board board) {
        if (board.getMovedPiece().endsWith("P")) {
            pawnMoves++;
        }
        return pawnMoves;
    }
}
