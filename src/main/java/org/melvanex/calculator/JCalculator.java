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
}
