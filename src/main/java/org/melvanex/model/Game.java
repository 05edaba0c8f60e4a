package org.melvanex.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * One game of a PGN file: its moves, replayed one at a time from the start position, and the
 * values that calculators record for each position.
 */
public class Game {

    private final int id;

    private final List<String> moves;

    private final List<Double> clocks;

    private final double base;

    private final double increment;

    private final Map<String, List<Double>> varData = new LinkedHashMap<>();

    private Board board = new Board();

    private int played;

    /**
     * Makes a game from its moves and the clock reading after each.
     *
     * @param id the game's number in its file, from 1
     * @param timeControl the TimeControl tag, "base+increment" or "base" in seconds, or null
     * @param moves the main line's moves in SAN
     * @param clocks the mover's clock in seconds after each move, NaN where none was given
     */
    public Game(int id, String timeControl, List<String> moves, List<Double> clocks) {
        this.id = id;
        this.moves = moves;
        this.clocks = clocks;
        String[] parts = timeControl != null && timeControl.matches("\\d+(\\+\\d+)?") ? timeControl.split("\\+") : new String[0];
        base = parts.length > 0 ? Double.parseDouble(parts[0]) : Double.NaN;
        increment = parts.length > 1 ? Double.parseDouble(parts[1]) : 0;
    }

    /**
     * Gives the game's number in its file, from 1.
     */
    public int getId() {
        return id;
    }

    /**
     * Plays the next move and gives the board after it, with the seconds the mover spent: the
     * mover's previous reading (the time control's base before its first move) less this reading,
     * plus the increment.
     *
     * @throws NoSuchElementException once every move is played
     * @throws IllegalArgumentException naming the game when a move fits no piece
     */
    public Board next() {
        if (played >= moves.size()) {
            throw new NoSuchElementException("Game " + id + " has no more moves");
        }
        double previous = played < 2 ? base : clocks.get(played - 2);
        try {
            board = board.play(moves.get(played), previous - clocks.get(played) + increment);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Game " + id + ": " + e.getMessage(), e);
        }
        played++;
        return board;
    }

    /**
     * Appends a value to the series kept under a name.
     */
    public void addVariable(String name, Double value) {
        varData.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    /**
     * Gives each name's values in play order, names in the order first added.
     */
    public Map<String, List<Double>> getVarData() {
        return varData;
    }
}
