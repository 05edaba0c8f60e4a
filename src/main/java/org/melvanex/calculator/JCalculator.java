package org.melvanex.calculator;

import org.melvanex.model.Board;

public abstract class JCalculator {
	
	public final String name;

    public JCalculator(String name) {
        this.name = name;
    }
    
    /**
     * Does nothing by default; subclasses may override it.
     */
    public void reset() {
    	
    }

	public abstract Double evaluate(Board board);

    /**
     * Tells whether the move that made the board was played by the given player, "White" or
     * "Black"; an empty player stands for both.
     */
    protected static boolean playedBy(Board board, String player) {
        return player.isEmpty() || player.startsWith(board.getMovedPiece().substring(0, 1));
    }
}
