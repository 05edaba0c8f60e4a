package org.melvanex.calculator;

/**
 * Gives the distance each of Black's moves covers, 0.0 on the other colour's moves.
 */
public class JCalculatorBlackMoveDistance extends JCalculatorMoveDistance {

    /**
     * Names the calculator BlackMoveDistance.
     */
    public JCalculatorBlackMoveDistance() {
        super("Black");
    }
}
