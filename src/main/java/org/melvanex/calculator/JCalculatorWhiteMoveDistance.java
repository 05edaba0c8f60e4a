package org.melvanex.calculator;

/**
 * Gives the distance each of White's moves covers, 0.0 on the other colour's moves.
 */
public class JCalculatorWhiteMoveDistance extends JCalculatorMoveDistance {

    /**
     * Names the calculator WhiteMoveDistance.
     */
    public JCalculatorWhiteMoveDistance() {
        super("White");
    }
}
