package org.melvanex.calculator;

import org.melvanex.model.Board;

/**
 * Counts the checks one colour has given so far in the game.
 */
public class JCalculatorChecks extends JCalculator {

    private final String colour;

    private double checks;

    /**
     * @param colour "White" or "Black"
     */
    public JCalculatorChecks(String colour) {
        super(colour + "Checks");
        this.colour = colour;
    }

    /**
     * Starts the count again at 0.
     */
    @Override
    public void reset() {
        checks = 0;
    }

    /**
     * Gives the count, the board's move included.
     */
    @Override
    public Double evaluate(Board board) {
        if (board.isCheck() && playedBy(board, colour)) {
            checks++;
        }
        return checks;
    }
}
