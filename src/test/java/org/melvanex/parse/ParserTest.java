/*
 * Tests the PGN parser by replaying games into boards and checking pieces, move data, clock times
 * and errors. Replay goes through boards, so index i of a result is the board after ply i+1, and
 * parse replays one game written to a temporary file. Squares are given as x from file a as 0 and
 * y from rank 1 as 0.
 */
package org.melvanex.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.melvanex.model.Board;
import org.melvanex.model.Game;

public class ParserTest {

    /**
     * Relative path, resolved against the working directory, so the tests expect to run from the
     * project root.
     */
    static final String SAMPLE = "src/test/resources/sample.pgn";

    @TempDir
    Path dir;

    /** Replays a game to its end and gives the board after each move. */
    public static List<Board> boards(Game game) {
        List<Board> boards = new ArrayList<>();
        // The game signals its end by throwing, so the exception is the loop's exit; a game that
        // throws at once gives an empty list.
        while (true) {
            try {
                boards.add(game.next());
            } catch (NoSuchElementException e) {
                return boards;
            }
        }
    }

    private static List<Board> sampleGame(int index) throws IOException {
        return boards(Parser.parseGames(SAMPLE).get(index));
    }

    private List<Board> parse(String pgn) throws IOException {
        // Every call writes the same file name, so a later call in one test overwrites the earlier
        // game.
        Path file = dir.resolve("t.pgn");
        Files.writeString(file, pgn);
        return boards(Parser.parseGames(file.toString()).get(0));
    }

    /**
     * Matches one exported tuple exactly; a piece of the same name on another square does not
     * count.
     */
    private static boolean has(Board board, String name, int x, int y) {
        return board.exportPiecesToList().contains(List.of(name, x, y));
    }

    @Test
    void readsEveryGameAndItsPositions() throws IOException {
        List<Game> games = Parser.parseGames(SAMPLE);
        assertEquals(2, games.size());
        assertEquals(List.of(1, 2), List.of(games.get(0).getId(), games.get(1).getId()));
        assertEquals(28, boards(games.get(0)).size());
        List<Board> second = boards(games.get(1));
        assertEquals(12, second.size());
        // r1bq1k2/1pp1p2p/p1n2n2/3p4/8/8/PPPP1PPP/RNBQKBNR, rank by rank from a1
        assertEquals(List.of(List.of("WR", 0, 0), List.of("WN", 1, 0), List.of("WB", 2, 0), List.of("WQ", 3, 0),
                List.of("WK", 4, 0), List.of("WB", 5, 0), List.of("WN", 6, 0), List.of("WR", 7, 0),
                List.of("WP", 0, 1), List.of("WP", 1, 1), List.of("WP", 2, 1), List.of("WP", 3, 1),
                List.of("WP", 5, 1), List.of("WP", 6, 1), List.of("WP", 7, 1), List.of("BP", 3, 4),
                List.of("BP", 0, 5), List.of("BN", 2, 5), List.of("BN", 5, 5), List.of("BP", 1, 6),
                List.of("BP", 2, 6), List.of("BP", 4, 6), List.of("BP", 7, 6), List.of("BR", 0, 7),
                List.of("BB", 2, 7), List.of("BQ", 3, 7), List.of("BK", 5, 7)), second.get(11).exportPiecesToList());
    }

    @Test
    void castlesOnBothSidesInEitherNotation() throws IOException {
        List<Board> game = sampleGame(0);
        // Index 7 is Black's fourth move: king on g8 and rook on f8 after kingside castling.
        assertTrue(has(game.get(7), "BK", 6, 7) && has(game.get(7), "BR", 5, 7));
        assertTrue(has(game.get(12), "WK", 2, 0) && has(game.get(12), "WR", 3, 0));
        // Queenside castling is reported as a king move from e1 to c1.
        assertEquals("WK", game.get(12).getMovedPiece());
        assertEquals(List.of(4, 0, 2, 0), List.of(game.get(12).getFromX(), game.get(12).getFromY(),
                game.get(12).getToX(), game.get(12).getToY()));
        // Same opening written with digit zeros; indexes 6 and 7 are each side's fourth move.
        List<Board> zeros = parse("1. Nf3 Nf6 2. g3 g6 3. Bg2 Bg7 4. 0-0 0-0 *");
        assertTrue(has(zeros.get(6), "WK", 6, 0) && has(zeros.get(6), "WR", 5, 0));
        assertTrue(has(zeros.get(7), "BK", 6, 7) && has(zeros.get(7), "BR", 5, 7));
    }

    @Test
    void capturesEnPassantAndPromotes() throws IOException {
        List<Board> game = sampleGame(1);
        // After White's third move the pawn stands on f6 and the f5 pawn is gone; 31 pieces means
        // one capture so far.
        assertTrue(has(game.get(4), "WP", 5, 5));
        assertFalse(has(game.get(4), "BP", 5, 4));
        assertEquals(31, game.get(4).exportPiecesToList().size());
        assertTrue(has(game.get(8), "WQ", 7, 7));
        // The promoted piece is still reported as the pawn that moved.
        assertEquals("WP", game.get(8).getMovedPiece());
        List<Board> plain = parse("1. Nf3 Nf6 2. g3 g6 3. Bg2 Bg7 4. O-O O-O 5. b4 c6 6. b5 Qc7 7. bxc6 Na6 8. cxb7 Kh8 9. bxa8Q *");
        // Index 16 is the seventeenth ply, bxa8Q: a queen on a8 and nothing left on b7.
        assertTrue(has(plain.get(16), "WQ", 0, 7));
        assertFalse(has(plain.get(16), "WP", 1, 6));
    }

    @Test
    void picksThePieceNamedOrTheOneNotPinned() throws IOException {
        List<Board> game = sampleGame(0);
        // 4. Ne2: the c3 knight is pinned by Bb4, so the g1 knight moves
        assertTrue(has(game.get(6), "WN", 4, 1) && has(game.get(6), "WN", 2, 2));
        assertFalse(has(game.get(6), "WN", 6, 0));
        // 9... Rfd8 and 10. Rhe1
        assertTrue(has(game.get(17), "BR", 3, 7) && has(game.get(17), "BR", 0, 7));
        assertTrue(has(game.get(18), "WR", 4, 0) && has(game.get(18), "WR", 3, 0));
        // From x 7 shows that the h-file rook moved while the one on d1 stayed.
        assertEquals(7, game.get(18).getFromX());
    }

    @Test
    void timesMovesFromClockReadings() throws IOException {
        // Each time is the previous reading minus the current one plus two, with 300 before the
        // first move; a missing reading on either side gives NaN.
        List<Board> game = sampleGame(0);
        assertEquals(1.0, game.get(0).getMoveSeconds());   // base 300 - 301 + 2
        assertEquals(4.5, game.get(2).getMoveSeconds());   // 301 - 298.5 + 2
        assertTrue(Double.isNaN(game.get(9).getMoveSeconds()));   // no reading
        assertTrue(Double.isNaN(game.get(11).getMoveSeconds()));  // no previous reading
        assertEquals(12.0, game.get(13).getMoveSeconds());
        assertTrue(Double.isNaN(sampleGame(1).get(0).getMoveSeconds()));
        assertTrue(game.get(21).isCheck());
        assertFalse(game.get(20).isCheck());
    }

    @Test
    void failsOnBadMovesAndFiles() throws IOException {
        Path file = dir.resolve("bad.pgn");
        Files.writeString(file, "[Event \"x\"]\n1. e4 Nd4 *");
        Game game = Parser.parseGames(file.toString()).get(0);
        // Parsing succeeds and e4 replays; the bad move fails only when its turn is replayed, and
        // the message names both the move and the game number.
        game.next();
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, game::next);
        assertTrue(bad.getMessage().contains("Nd4") && bad.getMessage().contains("Game 1"), bad.getMessage());
        Game done = Parser.parseGames(SAMPLE).get(1);
        assertEquals(12, boards(done).size());
        assertThrows(NoSuchElementException.class, done::next);
        // A missing file fails with IOException from parseGames itself, not when a game is read.
        assertThrows(IOException.class, () -> Parser.parseGames(dir.resolve("missing.pgn").toString()));
    }
}
