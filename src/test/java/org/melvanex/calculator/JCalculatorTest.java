/*
 * Checks the Java calculators against boards replayed from the sample PGN file. Each test parses a
 * game, turns it into boards with ParserTest.boards, and either evaluates single boards or feeds a
 * run of them through last.
 */
package org.melvanex.calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.melvanex.model.Board;
import org.melvanex.parse.Parser;
import org.melvanex.parse.ParserTest;

class JCalculatorTest {

    /**
     * The file is parsed afresh on each call; index 0 is game 1.
     */
    private static List<Board> sampleGame(int index) throws IOException {
        return ParserTest.boards(Parser.parseGames("src/test/resources/sample.pgn").get(index));
    }

    /**
     * reset comes first because the checks and pawn counters keep their totals between calls; with
     * no boards the result stays NaN.
     */
    private static double last(JCalculator calculator, List<Board> boards) {
        calculator.reset();
        double value = Double.NaN;
        for (Board board : boards) {
            value = calculator.evaluate(board);
        }
        return value;
    }

    @Test
    void countsEachColoursChecks() throws IOException {
        List<Board> game = sampleGame(0);
        JCalculator black = new JCalculatorChecks("Black");
        assertEquals("BlackChecks", black.name);
        assertEquals(2.0, last(black, game));
        assertEquals(0.0, last(new JCalculatorChecks("White"), game));
        // 11... Qxd2+ counts from 0 again after reset
        assertEquals(1.0, last(black, game.subList(21, 22)));
    }

    @Test
    void timesTheMoversMoves() throws IOException {
        List<Board> game = sampleGame(0);
        // Board 2 is White's second move, so the calculator for both sides matches White's 4.5
        // seconds while Black's gives 0.0.
        assertEquals(4.5, new JCalculatorMoveTime("").evaluate(game.get(2)));
        assertEquals(4.5, new JCalculatorMoveTime("White").evaluate(game.get(2)));
        assertEquals(0.0, new JCalculatorMoveTime("Black").evaluate(game.get(2)));
        assertEquals(2.0, new JCalculatorMoveTime("Black").evaluate(game.get(1)));
        // Board 9 is Black's fifth move, whose NaN from Game.next is passed through unchanged.
        assertTrue(Double.isNaN(new JCalculatorMoveTime("Black").evaluate(game.get(9))));
        assertEquals("WhiteMoveTime", new JCalculatorMoveTime("White").name);
    }

    @Test
    void countsPawnMovesOfBothSides() throws IOException {
        JCalculator pawns = new JCalculatorPawnMovement();
        List<Board> game = sampleGame(1);
        // Game 2 holds eight pawn moves by both sides together.
        assertEquals(8.0, last(pawns, game));
        // castling and piece moves add nothing
        assertEquals(4.0, last(pawns, sampleGame(0).subList(0, 13)));
        assertEquals(1.0, last(pawns, game.subList(0, 1)));
    }

    @Test
    void measuresEachMovesDistance() throws IOException {
        List<Board> game = sampleGame(0);
        JCalculator all = new JCalculatorMoveDistance();
        JCalculator white = new JCalculatorWhiteMoveDistance();
        JCalculator black = new JCalculatorBlackMoveDistance();
        assertEquals(2.0, all.evaluate(game.get(0)));
        // A one-by-two jump gives hypot(1, 2) = √5.
        assertEquals(Math.sqrt(5), all.evaluate(game.get(2)));
        // The king goes from file 4 to file 2, so hypot(-2, 0) = 2; the rook's move is not
        // measured.
        assertEquals(2.0, white.evaluate(game.get(12)));   // O-O-O: the king's two squares
        assertEquals(0.0, white.evaluate(game.get(1)));
        assertEquals(2.0, black.evaluate(game.get(1)));
        // Each colour's calculator gives 0.0 on the other colour's boards in place of their
        // distance.
        assertEquals(0.0, black.evaluate(game.get(0)));
        assertEquals(List.of("MoveDistance", "WhiteMoveDistance", "BlackMoveDistance"), List.of(all.name, white.name, black.name));
    }
}
